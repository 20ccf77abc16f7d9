/*
 * Lists NotificationItem entries as cards with a title and a description. onCreateViewHolder
 * inflates notification_adapter_item, and NotificationViewHolder caches the title, description and
 * card views. onBindViewHolder writes both texts with their first letter upper-cased and makes the
 * card clickable for that item. The list is held by reference.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.NotificationItem;
import app.meltefen.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Not copied, so the owner must notify the adapter after changing it.
     */
    public final List<NotificationItem> notifications;

    public NotificationAdapter(Context context, List<NotificationItem> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "arrayList");
        this.context = context;
        this.notifications = list;
    }

    @Override
    public int getItemViewType(int position) {
        // With the position as the view type, each position has its own type, so a holder is
        // reused only for that same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout card;
        public TextView title;
        public TextView description;

        /**
         * Looks up the three views once, so a missing id fails here rather than during binding.
         */
        public NotificationViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            //init the widgets
            View findViewById = view.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tvTitle)");
            title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvDescription);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tvDescription)");
            description = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.mainCard);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.mainCard)");
            card = (ConstraintLayout) findViewById3;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        Intrinsics.checkNotNullParameter(notificationViewHolder, "holder");
        NotificationItem notificationItem = notifications.get(position);

        TextView textView = notificationViewHolder.title;
        // substring(0, 1) needs a title of at least one character. A null title becomes the text
        // "null" and is shown as "Null".
        String valueOf = String.valueOf(notificationItem.title);
        Intrinsics.checkNotNullParameter(valueOf, "str");
        String str = valueOf.substring(0, 1);
        Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // toUpperCase uses the default locale; for example, "alert" becomes "Alert".
        String upperCase = str.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        String substring = valueOf.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        textView.setText(upperCase + substring);

        // The description may be empty; its first letter is upper-cased only when present.
        TextView textView2 = notificationViewHolder.description;
        String valueOf2 = String.valueOf(notificationItem.description);
        Intrinsics.checkNotNullParameter(valueOf2, "str");
        // For "ok" this gives "O" + "k". For "", min(1, 0) is 0, so both parts are empty and the
        // text is cleared.
        String str2 = valueOf2.substring(0, Math.min(1, valueOf2.length()));
        Intrinsics.checkNotNullExpressionValue(str2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String upperCase2 = str2.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase()");
        String substring2 = valueOf2.substring(Math.min(1, valueOf2.length()));
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
        textView2.setText(upperCase2 + substring2);

        // On every bind, a new listener bound to this adapter and item replaces the previous one.
        notificationViewHolder.card.setOnClickListener(new ExtraItemClickListener(this, notificationItem));

    }

    /**
     * Every row inflates the same layout, whatever view type is passed in. attachToRoot is false
     * because RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_adapter_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new NotificationViewHolder(view);
    }

}
