/*
 * Renders a list of ChatMessage objects as chat rows in a RecyclerView. onCreateViewHolder
 * inflates chat_adapter_item for every row, and ChatViewHolder caches four views from it.
 * onBindViewHolder compares each message's senderId with the "id" string from the PreferenceStore.
 * A match gets right-aligned white text on my_chat_bg; any other message gets left-aligned grey
 * text on sender_chat_bg. The list is held by reference, so its owner must notify the adapter
 * after changing it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.common.PreferenceStore;
import app.model.ChatMessage;
import app.meltefen.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChatAdapter extends RecyclerView.Adapter {

    /**
     * Source of the current user's id under the key "id". It is read on every bind, so a changed
     * id restyles a row only when that row is next bound.
     */
    public PreferenceStore sessionManager;
    /**
     * Not copied: getItemCount and onBindViewHolder read this same list, so any edit by its owner
     * must be followed by a notify call.
     */
    public final List<ChatMessage> chatMessages;

    /**
     * The context is checked for null but not stored.
     */
    public ChatAdapter(PreferenceStore preferenceStore, Context context, List<ChatMessage> list) {
        Intrinsics.checkNotNullParameter(preferenceStore, "sessionManager");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "arrayList");
        sessionManager = preferenceStore;
        chatMessages = list;
    }


    /**
     * Using the position as the view type gives every position its own type, so RecyclerView
     * reuses a holder only for that same position. onCreateViewHolder ignores the type and
     * inflates the same layout for all rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return chatMessages.size();
    }

    public final class ChatViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutMyMsg;
        public TextView messageText;
        public TextView messageTime;
        public TextView senderName;

        public ChatViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            //init the widgets
            View findViewById = view.findViewById(R.id.lytMyMsg);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.lytMyMsg)");
            layoutMyMsg = (LinearLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.txtSenderName);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.txtSenderName)");
            senderName = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.txtMsg);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.txtMsg)");
            messageText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.txtMsgTime);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.txtMsgTime)");
            messageTime = (TextView) findViewById4;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        Intrinsics.checkNotNullParameter(chatViewHolder, "holder");
        ChatMessage chatMessage = chatMessages.get(position);
        Log.e("SenderID", String.valueOf(chatMessage.senderId));
        // Intrinsics.areEqual is an equals that tolerates null. A message without a sender id
        // therefore counts as the user's own only if the stored id is also null.
        if (Intrinsics.areEqual(chatMessage.senderId, sessionManager.getString("id"))) {
            // Margins are in pixels: 60 on the left and 20 on the right push
            // own messages to the right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.0f;
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.setMargins(60, 10, 20, 6);
            // One LayoutParams object is given to all four views, so they share the same margins,
            // weight and right gravity.
            chatViewHolder.messageText.setLayoutParams(layoutParams);
            chatViewHolder.messageText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            chatViewHolder.senderName.setLayoutParams(layoutParams);
            chatViewHolder.messageTime.setLayoutParams(layoutParams);
            chatViewHolder.layoutMyMsg.setLayoutParams(layoutParams);
            chatViewHolder.messageText.setBackgroundResource(R.drawable.my_chat_bg);
            // Both branches set gravity, background and text colour on every bind. A holder
            // rebound with a message from the other side therefore never keeps its old look.
            chatViewHolder.messageText.setTextColor(Color.WHITE);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.0f;
            layoutParams.gravity = Gravity.LEFT;
            // Mirrors the own-message margins: 20 px on the left and 60 px on the right keep other
            // people's messages on the left.
            layoutParams.setMargins(20, 10, 60, 6);
            chatViewHolder.messageText.setLayoutParams(layoutParams);
            chatViewHolder.messageText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            chatViewHolder.senderName.setLayoutParams(layoutParams);
            chatViewHolder.messageTime.setLayoutParams(layoutParams);
            chatViewHolder.layoutMyMsg.setLayoutParams(layoutParams);
            chatViewHolder.messageText.setTextColor(Color.GRAY);
            chatViewHolder.messageText.setBackgroundResource(R.drawable.sender_chat_bg);
        }
        // String.valueOf turns a null field into the text "null", which is then passed to
        // capitalize.
        chatViewHolder.messageText.setText(AppUtils.INSTANCE.capitalize(String.valueOf(chatMessage.message)));
        chatViewHolder.senderName.setText(AppUtils.INSTANCE.capitalize(String.valueOf(chatMessage.senderName)));
        chatViewHolder.messageTime.setText(AppUtils.INSTANCE.formatDateTime(chatMessage.time, "0"));
    }

    /**
     * The second argument is the view type, which equals the position here and is not used.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout's own parameters are resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_adapter_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ChatViewHolder(view);
    }
}
