/*
 * Click handler for the community screen that opens AddPostActivity, using the owning fragment's
 * host activity as the launch context.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.AddPostActivity;

public final class AddPostClickListener implements View.OnClickListener {
    public final CommunityFragment owner;

    public AddPostClickListener(CommunityFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        Context context = owner.requireActivity();
        context.startActivity(new Intent(context, AddPostActivity.class));
    }
}
