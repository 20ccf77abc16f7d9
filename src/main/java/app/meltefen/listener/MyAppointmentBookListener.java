/*
 * Opens BookAppointmentActivity from MyAppointmentActivity with a plain intent and no extras. The
 * current screen stays on the back stack beneath it.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.BookAppointmentActivity;
import app.meltefen.activity.MyAppointmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MyAppointmentBookListener implements View.OnClickListener {
    public final MyAppointmentActivity activity;

    public MyAppointmentBookListener(MyAppointmentActivity myAppointmentActivity) {
        this.activity = myAppointmentActivity;
    }

    @Override
    public final void onClick(View view) {
        MyAppointmentActivity activity = this.activity;
        int i = MyAppointmentActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(activity, "cx");
        // This is a plain startActivity rather than a for-result launch, so nothing is returned to
        // this screen when booking ends.
        activity.startActivity(new Intent(activity, BookAppointmentActivity.class));
    }
}
