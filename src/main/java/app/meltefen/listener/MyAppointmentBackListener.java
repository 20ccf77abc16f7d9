/*
 * Back-control handler for the appointment screen; it routes the tap through the activity's
 * OnBackPressedDispatcher, so registered back callbacks run before the default finish.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.MyAppointmentActivity;
import j.k.b.Intrinsics;

public final class MyAppointmentBackListener implements View.OnClickListener {
    public final MyAppointmentActivity activity;

    public MyAppointmentBackListener(MyAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyAppointmentActivity this$0 = activity;
        int signum$zero = MyAppointmentActivity.DEFAULT_CODE;
        Intrinsics.f(this$0, "this$0");
        this$0.getOnBackPressedDispatcher().onBackPressed();
    }
}
