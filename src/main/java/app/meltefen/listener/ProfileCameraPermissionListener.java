/*
 * Click listener for the profile photo control. When storage read, storage write and camera
 * permissions are all granted, it opens the image chooser's source dialog. Otherwise it first
 * shows an explanation dialog whose OK button is handled by ProfilePermissionListener, while
 * Cancel only closes it. The checks use the application context, which holds the same grants as
 * the activity.
 */
package app.meltefen.listener;

import android.content.pm.PackageManager;
import android.view.View;


import app.common.ImageChooser;
import app.meltefen.R;
import app.meltefen.activity.ProfileActivity;

public final class ProfileCameraPermissionListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        ProfileActivity activity = this.activity;
        int readPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = androidx.core.content.ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA");
        // If any one of the three permissions is missing, the explanation dialog appears, even
        // when the other two are granted.
        if (!(readPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED
                && cameraPermission == PackageManager.PERMISSION_GRANTED)) {
            // Ask before requesting the missing permissions
            String message = activity.getResources().getString(R.string.cameraPermission);
            ProfilePermissionListener okListener = new ProfilePermissionListener(activity);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(activity.getResources().getString(R.string.ok), okListener);
            String cancelText = activity.getResources().getString(R.string.cancel);
            // A null listener makes the negative button only dismiss the dialog.
            builder.setNegativeButton(cancelText, null);
            builder.create().show();
        } else {
            // The chooser belongs to the activity, so the photo flow continues there.
            ImageChooser chooser = activity.imageChooser;
            chooser.showImageSourceDialog();
        }
    }

    public ProfileCameraPermissionListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
