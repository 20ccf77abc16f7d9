/*
 * Dialog button handler on the recipe screen that asks the system for the permissions given at
 * construction.
 */
package app.meltefen.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import app.meltefen.activity.AddRecipeActivity;

public final class RequestPermissionsClickListener implements DialogInterface.OnClickListener {
    public final AddRecipeActivity activity;
    public final String[] permissions;

    public RequestPermissionsClickListener(AddRecipeActivity addRecipeActivity, String[] permissions) {
        this.activity = addRecipeActivity;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        String[] permissions = this.permissions;
        // Runtime permission requests exist only from API 23 on; on older versions the click does
        // nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 200 marks the answer when it comes back to the activity's
            // onRequestPermissionsResult.
            activity.requestPermissions(permissions, 200);
        }
    }
}
