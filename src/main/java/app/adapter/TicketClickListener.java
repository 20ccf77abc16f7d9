/*
 * Opens the ticket success screen for a subscription when tapped. It copies the subscription's id,
 * amount, time, title, subtitle and user image into extras, along with a type derived from the id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.SubscriptionDetails;
import app.meltefen.activity.TicketSuccessActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TicketClickListener implements View.OnClickListener {
    public final SubscriptionDetails model;
    public final SubscriptionAdapter adapter;

    public TicketClickListener(SubscriptionDetails model, SubscriptionAdapter adapter) {
        this.model = model;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Id "1" maps to type "1", id "2" to type "3", anything else to type "2"
        String str = !Intrinsics.areEqual(this.model.id, "1") ? Intrinsics.areEqual(this.model.id, "2") ? "3" : "2" : "1";
        Context context = this.adapter.context;
        // The raw id is passed along with the derived type; for example id "2" is sent with type
        // "3". The subtitle goes out under "desc" and the user image under "image".
        context.startActivity(new Intent(this.adapter.context, TicketSuccessActivity.class).putExtra("id", this.model.id).putExtra("amount", this.model.amount).putExtra("time", this.model.time).putExtra("title", this.model.title).putExtra("desc", this.model.subtitle).putExtra("image", this.model.userImage).putExtra("type", str));
    }
}
