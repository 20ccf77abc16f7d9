/*
 * When the user accepts the prompt, asks the system for the storage permissions listed in
 * AppConstants on behalf of AddRecipeActivity. The answer comes back through that activity's
 * onRequestPermissionsResult with request code 200. Both null checks test the same activity
 * reference, and the dialog and button index are ignored.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import app.common.AppConstants;
import app.meltefen.activity.AddRecipeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionRecipeClickListener implements DialogInterface.OnClickListener {

    public final AddRecipeActivity activity;

    public StoragePermissionRecipeClickListener(AddRecipeActivity addRecipeActivity) {
        this.activity = addRecipeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddRecipeActivity addRecipeActivity = activity;
        Intrinsics.checkNotNullParameter(addRecipeActivity, "this$0");
        Intrinsics.checkNotNullParameter(addRecipeActivity, "context");
        androidx.core.app.ActivityCompat.requestPermissions(addRecipeActivity, AppConstants.storagePermissions, 200);
    }
}
