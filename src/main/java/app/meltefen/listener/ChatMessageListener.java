/*
 * Socket event listener that passes each event's arguments, together with the chat activity, to a
 * ChatMessageReceiver run on the main thread, since Android allows view changes only there.
 */
package app.meltefen.listener;

import app.meltefen.activity.ChatActivity;
import io.socket.emitter.Emitter;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageListener implements Emitter.Listener {
    public final ChatActivity activity;

    public ChatMessageListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void call(Object... objArr) {
        ChatActivity chatActivity = this.activity;
        int i = ChatActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(chatActivity, "this$0");
        chatActivity.runOnUiThread(new ChatMessageReceiver(objArr, chatActivity));
    }
}
