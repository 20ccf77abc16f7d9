/*
 * When the user accepts the prompt, asks the system for the storage permissions listed in
 * AppConstants on behalf of AddIngredientActivity. The answer comes back through that activity's
 * onRequestPermissionsResult with request code 200. The dialog and button index are ignored.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import app.common.AppConstants;
import app.meltefen.activity.AddIngredientActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final AddIngredientActivity activity;

    public StoragePermissionClickListener(AddIngredientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddIngredientActivity addIngredientActivity = activity;
        Intrinsics.checkNotNullParameter(addIngredientActivity, "this$0");
        androidx.core.app.ActivityCompat.requestPermissions(addIngredientActivity, AppConstants.storagePermissions, 200);
    }
}
