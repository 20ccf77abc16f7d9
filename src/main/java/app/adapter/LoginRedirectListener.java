/*
 * Handles the button on a paged intro screen: the first page moves to the second, and any other
 * page opens the login screen in a fresh task with an empty notificationData extra.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.meltefen.activity.LoginActivity;

public final class LoginRedirectListener implements View.OnClickListener {
    public final int position;
    public final SectionPagerAdapter adapter;

    public LoginRedirectListener(int position, SectionPagerAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The first page moves on to the next one; any other page opens the login screen
        if (position == 0) {
            // The true argument makes the pager scroll smoothly to page 1 instead of jumping.
            adapter.viewPager.setCurrentItem(1, true);
            return;
        }
        Bundle bundle = new Bundle();
        // The empty string is put in on purpose, so the login screen always finds the key in its
        // extras.
        bundle.putString("notificationData", "");
        Context context = adapter.context;
        Intent intent = new Intent(context, LoginActivity.class);
        // These flags start a new task and clear the old one, so the login screen becomes the root
        // and Back cannot return to the intro pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
