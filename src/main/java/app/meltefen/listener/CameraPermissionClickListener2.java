/*
 * On click, checks that the storage read, storage write and camera permissions are all granted. If
 * any is missing, an alert explains the need, and its OK button hands over to
 * StoragePermissionClickListener. If all are granted, the ImageChooser held by the activity opens
 * its image source dialog directly. In both cases the clicked ImageView is stored in the
 * activity's ingredientImageView.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.common.ImageChooser;
import app.meltefen.R;
import app.meltefen.activity.AddIngredientActivity;

import androidx.core.content.ContextCompat;

/**
 * OnClickListener for camera/gallery permission check in AddIngredientActivity.
 */
public final class CameraPermissionClickListener2 implements View.OnClickListener {

    public final AddIngredientActivity activity;
    public final ImageView imageView;

    public CameraPermissionClickListener2(AddIngredientActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        AddIngredientActivity context = this.activity;
        ImageView imageView = this.imageView;
        int i = AddIngredientActivity.ZERO;
        int readPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.CAMERA");
        // 0 is PackageManager.PERMISSION_GRANTED. A single permission that is not granted sends
        // the user through the explanation dialog instead of the chooser.
        boolean allPermissionsGranted = (readPermission == 0 && writePermission == 0 && cameraPermission == 0);
        // Kept on both paths: after the permissions are asked, the source dialog opens from onRequestPermissionsResult.
        context.ingredientImageView = imageView;
        if (!allPermissionsGranted) {
            String message = context.getResources().getString(R.string.cameraPermission);
            StoragePermissionClickListener storagePermissionClickListener = new StoragePermissionClickListener(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton(context.getResources().getString(R.string.ok), storagePermissionClickListener);
            String cancelText = context.getResources().getString(R.string.cancel);
            // A null listener still closes the dialog on cancel, and no permission is requested in
            // that case.
            builder.setNegativeButton(cancelText, null);
            builder.create().show();
        } else {
            context.ingredientImageView = imageView;
            ImageChooser imageChooser = context.permissionManager;
            // With all three permissions granted, no request is needed, so the source dialog opens
            // at once.
            imageChooser.showImageSourceDialog();
        }
    }
}
