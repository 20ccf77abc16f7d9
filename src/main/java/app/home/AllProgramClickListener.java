/*
 * Click handler that opens AllProgramActivity and passes the owning HomeFragment's allPrograms
 * under the "list" extra.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.AllProgramActivity;

public final class AllProgramClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public AllProgramClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The list is read when the click happens, so the new screen gets whatever programs the
        // fragment holds at that moment.
        owner.startActivity(
                new Intent(owner.requireActivity(), AllProgramActivity.class)
                        .putExtra("list", owner.allPrograms)
        );
    }
}
