package app.meltefen.listener;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.common.ImageChooser;
import app.meltefen.R;
import app.meltefen.activity.ProfileActivity;

public final class ProfileCameraPermissionListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        ProfileActivity activity = this.activity;
        int readPermission = b.i.c.a_2.a(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = b.i.c.a_2.a(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = b.i.c.a_2.a(activity.getApplicationContext(), "android.permission.CAMERA");
        if (!(readPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED
                && cameraPermission == PackageManager.PERMISSION_GRANTED)) {
            // Ask before requesting the missing permissions
            String message = activity.getResources().getString(R.string.cameraPermission);
            ProfilePermissionDialogOkListener okListener = new ProfilePermissionDialogOkListener(activity);
            b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(activity);
            builder.a.f = message;
            builder.b(activity.getResources().getString(R.string.ok), okListener);
            String cancelText = activity.getResources().getString(R.string.cancel);
            AlertController.b_2 params = builder.a;
            params.i = cancelText;
            params.j = null;
            builder.a().show();
        } else {
            ImageChooser chooser = activity.imageChooser;
            chooser.showChooser();
        }
    }

    public ProfileCameraPermissionListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
