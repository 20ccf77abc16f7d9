/*
 * Click handler for attaching an image to a recipe. It checks the read-storage, write-storage and
 * camera permissions; when all three are granted it opens the activity's image-source chooser.
 * Otherwise it shows an explanation dialog whose OK button hands off to
 * AddRecipeCameraPermissionListener to request the permissions, while Cancel only closes the
 * dialog.
 */
package app.meltefen.listener;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.common.ImageChooser;
import app.meltefen.R;
import app.meltefen.activity.AddRecipeActivity;
import androidx.core.content.ContextCompat;
import j.k.b.Intrinsics;

public final class AddRecipeAttachClickListener implements View.OnClickListener {
    public final AddRecipeActivity activity;

    public AddRecipeAttachClickListener(AddRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddRecipeActivity this$0 = activity;
        int signum$zero = AddRecipeActivity.ZERO;

        Intrinsics.f(this$0, "this$0");
        Intrinsics.f(this$0, "context");

        final int read = ContextCompat.checkSelfPermission(this$0, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int write = ContextCompat.checkSelfPermission(this$0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final int camera = ContextCompat.checkSelfPermission(this$0, Manifest.permission.CAMERA);

        // All three must be granted; a single denied permission is enough to make this false.
        final boolean permissionGranted = (read == PackageManager.PERMISSION_GRANTED)
                && (write == PackageManager.PERMISSION_GRANTED)
                && (camera == PackageManager.PERMISSION_GRANTED);

        if (Intrinsics.a(permissionGranted, false)) {
            String cameraPermission = this$0.getResources().getString(R.string.cameraPermission);
            Intrinsics.e(cameraPermission, "resources.getString(R.string.cameraPermission)");
            AddRecipeCameraPermissionListener addRecipeCameraPermissionListener = new AddRecipeCameraPermissionListener(this$0);

            Context context_1 = (Context) this$0;
            Intrinsics.f(context_1, "context");
            Intrinsics.f(cameraPermission, "message");
            Intrinsics.f(addRecipeCameraPermissionListener, "okListener");

            // The dialog is built on the activity itself, so it is shown in that activity's
            // window.
            AlertDialog.Builder builder_1 = new AlertDialog.Builder(context_1);
            builder_1.setMessage(cameraPermission);
            // OK passes control to AddRecipeCameraPermissionListener, which makes the actual
            // permission request.
            builder_1.setPositiveButton(this$0.getResources().getString(R.string.ok), (DialogInterface.OnClickListener) addRecipeCameraPermissionListener);
            String cancel = this$0.getResources().getString(R.string.cancel);
            // A null listener on the negative button means pressing Cancel only dismisses the
            // dialog and requests nothing.
            builder_1.setNegativeButton(cancel, null);
            AlertDialog alertDialog = builder_1.create();
            alertDialog.show();
        } else {
            // permissionManager holds the ImageChooser that shows the image-source dialog; it has
            // to be set on the activity before the user can tap attach.
            ImageChooser imageChooser = this$0.permissionManager;
            Intrinsics.c(imageChooser);
            imageChooser.showImageSourceDialog();
        }
    }
}
