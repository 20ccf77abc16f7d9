/*
 * Handles a tap on the add-post photo control. When read storage, write storage and camera
 * permissions are all granted, it opens the system image picker. Otherwise it shows a dialog whose
 * OK button hands over to PostPermissionClickListener.
 */
package app.meltefen.listener;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.meltefen.R;
import app.meltefen.activity.AddPostActivity;
import app.common.ImageChooser;

public final class AddPostPhotoClickListener implements View.OnClickListener {
    public final AddPostActivity activity;

    public AddPostPhotoClickListener(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddPostActivity activity = this.activity;
        int i = AddPostActivity.NONE;
        int readStorage = ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
        int writeStorage = ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int camera = ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA");

        // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a held permission, so one missing
        // permission out of the three is enough to show the dialog instead of the picker.
        if (!(readStorage == 0 && writeStorage == 0 && camera == 0)) {
            String string = activity.getResources().getString(R.string.cameraPermission);
            PostPermissionClickListener postPermissionClickListener = new PostPermissionClickListener(activity);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(string);
            builder.setPositiveButton(activity.getResources().getString(R.string.ok), postPermissionClickListener);
            String string2 = activity.getResources().getString(R.string.cancel);
            // A null listener on the negative button only dismisses the dialog.
            builder.setNegativeButton(string2, null);
            builder.create().show();
        } else {
            ImageChooser imageChooser = activity.permissionManager;
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The picker is started from the chooser's context with request code 1, and its result
            // returns to that activity; the cast throws ClassCastException if that context is not
            // an Activity.
            Object obj = imageChooser.context;
            ((Activity) obj).startActivityForResult(intent, 1);
        }
    }
}
