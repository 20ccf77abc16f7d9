/*
 * Requests the given permissions for the add-post screen when a dialog button is pressed.
 */
package app.meltefen.listener;

import android.content.DialogInterface;
import android.os.Build;

import app.meltefen.activity.AddPostActivity;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final AddPostActivity activity;
    public final String[] permissions;

    public PermissionRequestListener(AddPostActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int  which) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime requests exist only from API 23; earlier versions grant permissions at
            // install, so nothing is done. The result arrives in the activity's
            // onRequestPermissionsResult with code 200.
            activity.requestPermissions(permissions, 200);
        }
    }
}
