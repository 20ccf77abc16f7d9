/*
 * Click handler on AddRecipeActivity that opens the gallery picker only when read-storage,
 * write-storage and camera permissions are all granted. If any one is missing, it shows an alert
 * with the cameraPermission text. The alert's OK button runs StoragePermissionRecipeClickListener,
 * and its Cancel button just closes the dialog. The activity's permissionManager must be set
 * before a click reaches the picker branch, because it is asserted non-null there.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.meltefen.R;
import app.meltefen.activity.AddRecipeActivity;
import app.common.ImageChooser;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionListener implements View.OnClickListener {
    public final AddRecipeActivity activity;

    public CameraPermissionListener(AddRecipeActivity addRecipeActivity) {
        this.activity = addRecipeActivity;
    }

    @Override
    public final void onClick(View view) {
        AddRecipeActivity activity = this.activity;
        int i = AddRecipeActivity.ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(activity, "context");
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission, and each
        // result is compared with 0 below.
        int readStorage = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        int writeStorage = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        int camera = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
        // This condition is true when at least one of the three checks is not granted, for example
        // when storage is granted but camera is denied.
        if (Intrinsics.areEqual((Object) Boolean.valueOf(readStorage == 0 && writeStorage == 0 && camera == 0), (Object) Boolean.FALSE)) {
            String message = activity.getResources().getString(R.string.cameraPermission);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.cameraPermission)");
            StoragePermissionRecipeClickListener storagePermissionRecipeClickListener = new StoragePermissionRecipeClickListener(activity);
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(storagePermissionRecipeClickListener, "okListener");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(activity.getResources().getString(R.string.ok), storagePermissionRecipeClickListener);
            String cancelText = activity.getResources().getString(R.string.cancel);
            // A null listener on the negative button keeps the default behaviour, which only
            // closes the dialog.
            builder.setNegativeButton(cancelText, null);
            builder.create().show();
            return;
        }
        ImageChooser imageChooser = activity.permissionManager;
        Intrinsics.checkNotNull(imageChooser);
        imageChooser.openGalleryPicker();
    }
}
