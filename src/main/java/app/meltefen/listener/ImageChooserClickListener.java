/*
 * Opens the picture chooser for an ImageView on AddRecipeActivity, but only when read-storage,
 * write-storage and camera permissions are all granted. Otherwise it shows an explanation dialog
 * whose OK button runs PickImageDialogListener. With the permissions in place, it records the
 * target ImageView on the activity and shows a chooser dialog built from the activity's
 * ImageChooser, whose radio group handles the choice.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.meltefen.R;
import app.meltefen.activity.AddRecipeActivity;
import app.common.ImageChooser;
import app.common.SecondChooserCheckedListener;

import kotlin.jvm.internal.Intrinsics;

public final class ImageChooserClickListener implements View.OnClickListener {
    public final AddRecipeActivity activity;
    public final ImageView imageView;

    public ImageChooserClickListener(AddRecipeActivity addRecipeActivity, ImageView imageView) {
        this.activity = addRecipeActivity;
        this.imageView = imageView;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        AddRecipeActivity activity = this.activity;
        ImageView imageView = this.imageView;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(imageView, "$imageView");
        Intrinsics.checkNotNullParameter(activity, "context");
        // checkSelfPermission returns 0 for a granted permission, so the test below passes only
        // when all three are granted; one missing permission is enough to show the explanation.
        int readPermission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
        if (Intrinsics.areEqual(Boolean.valueOf(readPermission == 0 && writePermission == 0 && cameraPermission == 0), Boolean.FALSE)) {
            // Explain why the permissions are needed before asking for them
            String message = activity.getResources().getString(R.string.cameraPermission);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.cameraPermission)");
            PickImageDialogListener okListener = new PickImageDialogListener(activity);
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(okListener, "okListener");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(activity.getResources().getString(R.string.ok), okListener);
            // Cancel has no listener, so it only closes the dialog and no permission request is
            // made.
            builder.setNegativeButton(activity.getResources().getString(R.string.cancel), null);
            builder.create().show();
        } else {
            // The target view is stored in the activity's recipeImageView before the chooser
            // opens; the chooser itself is not given the view.
            activity.recipeImageView = imageView;
            ImageChooser imageChooser = activity.permissionManager;
            Intrinsics.checkNotNull(imageChooser);
            // The dialog is built on the chooser's own context, which must be set or checkNotNull
            // throws.
            Context context = imageChooser.context;
            Intrinsics.checkNotNull(context);
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.image_file_chooser_dialog);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // ColorDrawable(0) is fully transparent, so only the layout's own drawing is visible
            // around the content.
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            ((RadioGroup) dialog.findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new SecondChooserCheckedListener(imageChooser, dialog));
        }
    }
}
