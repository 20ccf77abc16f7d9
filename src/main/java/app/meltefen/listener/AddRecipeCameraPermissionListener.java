/*
 * Positive-button handler for the add-recipe permission dialog. It requests the shared permission
 * set in AppConstants.permissions with request code 200, so the outcome reaches the activity's
 * permission-result callback.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import app.common.AppConstants;
import app.meltefen.activity.AddRecipeActivity;
import androidx.core.app.ActivityCompat;
import j.k.b.Intrinsics;

public final class AddRecipeCameraPermissionListener implements DialogInterface.OnClickListener {
    public final AddRecipeActivity activity;

    public AddRecipeCameraPermissionListener(AddRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddRecipeActivity this$0 = activity;
        int signum$zero = AddRecipeActivity.ZERO;
        Intrinsics.f(this$0, "this$0");
        Intrinsics.f(this$0, "context");
        // ActivityCompat handles devices below API 23 itself, so no version check is needed here.
        ActivityCompat.requestPermissions(this$0, AppConstants.permissions, 200);
    }
}
