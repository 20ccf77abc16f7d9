/*
 * Dialog OK handler that asks the system for every permission in AppConstants.permissions, using
 * request code 200.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.meltefen.activity.AddRecipeActivity;
import app.common.AppConstants;
import kotlin.jvm.internal.Intrinsics;

public final class PickImageDialogListener implements DialogInterface.OnClickListener {
    public final AddRecipeActivity activity;

    public PickImageDialogListener(AddRecipeActivity addRecipeActivity) {
        this.activity = addRecipeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddRecipeActivity activity = this.activity;
        int i = AddRecipeActivity.ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The user's answer arrives later in AddRecipeActivity's onRequestPermissionsResult with
        // code 200, and nothing is opened here.
        ActivityCompat.requestPermissions(activity, AppConstants.permissions, 200);
    }
}
