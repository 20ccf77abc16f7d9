/*
 * Dialog button listener that requests the given permissions with request code 200. The activity's
 * permission result callback receives that same code back.
 */
package app.meltefen.listener;

import android.content.DialogInterface;
import android.os.Build;

import app.meltefen.activity.ProfileActivity;

public final class ProfilePermissionRequestListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;
    public final String[] permissions;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Runtime permission requests exist only from API 23; below that, permissions are granted
        // at install, so nothing is done.
        if (Build.VERSION.SDK_INT >= 23) {
            this.activity.requestPermissions(this.permissions, 200);
        }
    }

    public ProfilePermissionRequestListener(ProfileActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }
}
