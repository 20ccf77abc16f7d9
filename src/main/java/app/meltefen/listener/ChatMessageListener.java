package app.meltefen.listener;

import app.meltefen.activity.ChatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Socket callback. Views may only be changed on the UI thread, so the payload is passed to
 * ChatIncomingMessageRunnable through runOnUiThread.
 */
public final class ChatMessageListener implements h.a.c.a_2.a_3 {
    public final ChatActivity activity;

    public ChatMessageListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void a(Object[] objArr) {
        ChatActivity chatActivity = this.activity;
        int i = ChatActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(chatActivity, "this$0");
        chatActivity.runOnUiThread(new ChatIncomingMessageRunnable(objArr, chatActivity));
    }
}
