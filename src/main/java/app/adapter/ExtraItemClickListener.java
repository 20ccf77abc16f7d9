/*
 * Routes a tap on a notification row by its type code. Codes "1" to "5" each open an activity,
 * passing the item's entityId where the target takes one. Any other code shows the title and
 * description in an OK dialog. The context comes from the NotificationAdapter. Exceptions raised
 * while building or starting the intent are logged, not thrown.
 */
package app.adapter;

import android.graphics.Color;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.model.NotificationItem;
import app.meltefen.R;
import app.meltefen.activity.ChatActivity;
import app.meltefen.activity.ItemDetailActivity;
import app.meltefen.activity.MyAppointmentActivity;
import app.meltefen.activity.MyProgramDetailActivity;
import app.meltefen.activity.SubscriptionDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraItemClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationItem model;

    public ExtraItemClickListener(NotificationAdapter notificationAdapter, NotificationItem notificationItem) {
        this.adapter = notificationAdapter;
        this.model = notificationItem;
    }

    @Override
    public final void onClick(View view) {
        NotificationAdapter adapter = this.adapter;
        NotificationItem model = this.model;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        Context context = adapter.context;
        String type = model.type;
        Intrinsics.checkNotNull(type);
        // Both type and id must be non-null; these checks run outside the try block, so a null
        // value throws to the caller instead of being logged.
        Intrinsics.checkNotNull(model.id);
        try {
            Intent intent;
            switch (type) {
                case "1":
                    intent = new Intent(context, ChatActivity.class);
                    break;
                case "2":
                    // Recipe notifications carry the recipe id in entityId and also add
                    // from=Recipes.
                    intent = new Intent(context, ItemDetailActivity.class).putExtra("id", model.entityId).putExtra("from", "Recipes");
                    break;
                case "3":
                    intent = new Intent(context, MyProgramDetailActivity.class).putExtra("id", model.entityId);
                    break;
                case "4":
                    intent = new Intent(context, SubscriptionDetailActivity.class);
                    break;
                case "5": {
                    String date = model.entityId;
                    // entityId is passed through as the date unchanged; unlike
                    // AppointmentClickListener, no reformatting happens here.
                    intent = new Intent(context, MyAppointmentActivity.class).putExtra("date", date);
                    break;
                }
                default: {
                    // Other notifications only show their title and message in a dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    TextView titleView = new TextView(context);
                    // Pads the left, top and right by the 20sdp dimension and the bottom by 0.
                    titleView.setPadding((int) context.getResources().getDimension(R.dimen._20sdp),
                            (int) context.getResources().getDimension(R.dimen._20sdp),
                            (int) context.getResources().getDimension(R.dimen._20sdp), 0);
                    titleView.setTextSize(16.0F);
                    // Style 1 is Typeface.BOLD, applied to the default typeface because null is
                    // passed.
                    titleView.setTypeface(null, 1);
                    titleView.setTextColor(Color.BLACK);
                    titleView.setText(model.title);
                    builder.setMessage(model.description);
                    builder.setCustomTitle(titleView);
                    builder.setPositiveButton(context.getResources().getString(R.string.ok), DialogDismissListener.INSTANCE);
                    builder.show();
                    // Returning here skips the startActivity call below, since intent is never
                    // assigned on this path.
                    return;
                }
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no activity matching the intent, is only logged under the
            // EXTRAS tag.
            Log.e("EXTRAS", "" + e);
        }
    }
}
