/*
 * Handles a click that should open the image gallery on the appointment booking screen. It first
 * checks storage read, storage write and camera permissions; if all are granted it opens the
 * activity's image picker, otherwise it shows a dialog explaining the need and leaves the OK press
 * to BookAppointmentDialogListener.
 */
package app.meltefen.listener;

import android.view.View;


import app.common.ImageChooser;
import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import j.k.b.Intrinsics;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final BookAppointmentActivity activity;

    public CameraPermissionClickListener(BookAppointmentActivity bookAppointmentActivity) {
        this.activity=bookAppointmentActivity;
    }

    @Override
    public final void onClick(View view) {
        BookAppointmentActivity bookAppointmentActivity = activity;
        int i10 = BookAppointmentActivity.INITIAL_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookAppointmentActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookAppointmentActivity, "context");
        // checkSelfPermission returns 0, PERMISSION_GRANTED, for a granted permission.
        int readExternalStorage = ContextCompat.checkSelfPermission(
                bookAppointmentActivity,
                "android.permission.READ_EXTERNAL_STORAGE"
        );
        int writeExternalStorage = ContextCompat.checkSelfPermission(
                bookAppointmentActivity,
                "android.permission.WRITE_EXTERNAL_STORAGE"
        );
        int camera = ContextCompat.checkSelfPermission(bookAppointmentActivity, "android.permission.CAMERA");
        // Comparing the boxed result with Boolean.FALSE is true when any one of the three is
        // missing; for example, camera granted but storage write denied still shows the dialog.
        if (kotlin.jvm.internal.Intrinsics.areEqual(
                (readExternalStorage == 0 && writeExternalStorage == 0 && camera == 0),
                Boolean.FALSE
        )) {
            String message = bookAppointmentActivity.getResources().getString(R.string.cameraPermission);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.cameraPermission)");
            BookAppointmentDialogListener okListener = new BookAppointmentDialogListener(bookAppointmentActivity);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookAppointmentActivity, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(okListener, "okListener");
            AlertDialog.Builder builder = new AlertDialog.Builder(bookAppointmentActivity);
            builder.setMessage(message);
            builder.setPositiveButton(bookAppointmentActivity.getResources().getString(R.string.ok),okListener);
            String cancel = bookAppointmentActivity.getResources().getString(R.string.cancel);
            // A null listener on Cancel means that button only dismisses the dialog.
            builder.setNegativeButton(cancel, null);
            builder.create().show();
            // Returning here keeps the picker from opening on this click.
            return;
        }
        ImageChooser imagePicker = bookAppointmentActivity.imagePicker;
        // imagePicker must be set on the activity by now; a null value makes checkNotNull throw
        // NullPointerException.
        kotlin.jvm.internal.Intrinsics.checkNotNull(imagePicker);
        imagePicker.openGalleryPicker();
    }
}
