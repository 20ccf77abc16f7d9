/*
 * Validates the booking form on BookAppointmentActivity and then starts billing. An empty title or
 * an empty date shows its own toast and stops. Otherwise activity.amount is chosen from "from" and
 * two stored preferences, and setupBillingClient is called.
 */
package app.meltefen.listener;

import app.common.AppUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BookAppointmentClickListener2 implements View.OnClickListener {
    public final BookAppointmentActivity activity;

    public BookAppointmentClickListener2(BookAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BookAppointmentActivity this$0 = activity;
        int companion = BookAppointmentActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Each missing field returns before any amount is set or billing starts.
        if (AppUtils.isTextEqual((EditText) this$0.findViewCached(R.id.etTitle), "")) {
            Toast.makeText(this$0, this$0.getResources().getString(R.string.pleaseEnterTitle), Toast.LENGTH_SHORT).show();
            return;
        } else if (Intrinsics.areEqual(((TextView) this$0.findViewCached(R.id.txtDate)).getText(), "")) {
            Toast.makeText(this$0, this$0.getResources().getString(R.string.pleaseEnterDate), Toast.LENGTH_SHORT).show();
            return;
        } else if (!AppUtils.isPrefEqual(this$0.appHelper, "false", "true") || !AppUtils.isPrefEqual(this$0.appHelper, "isPaidUser", "true")) {
            if (Intrinsics.areEqual(this$0.from, "20") || Intrinsics.areEqual(this$0.from, "50")) {
                this$0.amount = !Intrinsics.areEqual(this$0.from, "20") ? 59 : 39;
            }
        } else if (Intrinsics.areEqual(this$0.from, "medical_health")) {
            // Reaching this or the next branch needs both checks to be true, so the ternary gives
            // 39 in both.
            this$0.amount = (!AppUtils.isPrefEqual(this$0.appHelper, "false", "true") ? 59 : 39);
        } else {
            this$0.amount = (!AppUtils.isPrefEqual(this$0.appHelper, "false", "true") ? 59 : 39);
        }
        // Runs after every branch that did not return, using whatever amount the branches left.
        this$0.setupBillingClient();
    }
}
