/*
 * Dialog button handler that asks the system for the given permissions on behalf of the
 * add-ingredient activity. Request code 200 is what lets the activity's permission-result callback
 * recognise the answer to this request.
 */
package app.meltefen.listener;

import android.content.DialogInterface;
import android.os.Build;

import app.meltefen.activity.AddIngredientActivity;
import j.k.b.Intrinsics;

public final class AddIngredientPermissionListener implements DialogInterface.OnClickListener {
    public final AddIngredientActivity activity;
    public final String[] permissions;

    public AddIngredientPermissionListener(AddIngredientActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddIngredientActivity this$0 = activity;
        String[] $permissions = permissions;
        int signum$zero = AddIngredientActivity.ZERO;

        Intrinsics.f(this$0, "this$0");
        Intrinsics.f($permissions, "$permissions");

        // Runtime permission requests exist only from Android 6.0 (API 23); on older versions
        // permissions are granted at install, so nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this$0.requestPermissions($permissions, 200);
        }
    }
}
