package app.meltefen.listener;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;

import app.common.ImageChooser;
import app.meltefen.R;
import app.meltefen.activity.AddIngredientActivity;

import b.i.c.a_2;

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
        int readPermission = a_2.a(context.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = a_2.a(context.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = a_2.a(context.getApplicationContext(), "android.permission.CAMERA");
        // 0 is PackageManager.PERMISSION_GRANTED; the chooser opens only when read storage, write
        // storage and camera are all granted.
        boolean allPermissionsGranted = (readPermission == 0 && writePermission == 0 && cameraPermission == 0);
        if (!allPermissionsGranted) {
            // Otherwise a dialog shows the cameraPermission text, with OK handled by
            // StoragePermissionClickListener; the chooser is not opened on this path.
            String message = context.getResources().getString(R.string.cameraPermission);
            StoragePermissionClickListener storagePermissionClickListener = new StoragePermissionClickListener(context);
            b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(context);
            builder.a.f = message;
            builder.b(context.getResources().getString(R.string.ok), storagePermissionClickListener);
            String cancelText = context.getResources().getString(R.string.cancel);
            AlertController.b_2 params = builder.a;
            params.i = cancelText;
            params.j = null;
            builder.a().show();
        } else {
            // Set before the source dialog opens, so the activity knows which ImageView the chosen
            // picture belongs to.
            context.ingredientImageView = imageView;
            ImageChooser imageChooser = context.permissionManager;
            imageChooser.showImageSourceDialog();
        }
    }
}
