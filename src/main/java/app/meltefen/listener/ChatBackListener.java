/*
 * Leaves the chat screen by forwarding the click as a back press to the activity.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.ChatActivity;

public final class ChatBackListener implements View.OnClickListener {

    public final ChatActivity activity;

    public ChatBackListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
