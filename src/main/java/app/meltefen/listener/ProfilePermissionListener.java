/*
 * Starts the system permission request from a dialog button on ProfileActivity; which button was
 * pressed is not read.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.meltefen.activity.ProfileActivity;
import app.common.AppConstants;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button that asks for AppConstants.permissions.
 */
public final class ProfilePermissionListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfilePermissionListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Request code 200 identifies this request when its result reaches the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, AppConstants.permissions, 200);
    }
}
