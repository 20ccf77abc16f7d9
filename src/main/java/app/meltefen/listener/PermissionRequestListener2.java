/*
 * Dialog button handler for BookAppointmentActivity that asks the system for the given permissions
 * with request code 200, so the answer reaches that activity's permission result callback under
 * the same code.
 */
package app.meltefen.listener;

import android.content.DialogInterface;
import android.os.Build;

import app.meltefen.activity.BookAppointmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestListener2 implements DialogInterface.OnClickListener {
    public final BookAppointmentActivity activity;
    public final String[] permissions;

    public PermissionRequestListener2(BookAppointmentActivity bookAppointmentActivity, String[] permissions) {
        this.activity = bookAppointmentActivity;
        this.permissions = permissions;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BookAppointmentActivity bookAppointmentActivity = this.activity;
        String[] permissions = this.permissions;
        int initialValue = BookAppointmentActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(bookAppointmentActivity, "this$0");
        Intrinsics.checkNotNullParameter(permissions, "$permissions");
        // Activity.requestPermissions exists from API level 23 on; on older versions the click
        // does nothing, since permissions there are granted at install.
        if (Build.VERSION.SDK_INT >= 23) {
            bookAppointmentActivity.requestPermissions(permissions, 200);
        }
    }
}
