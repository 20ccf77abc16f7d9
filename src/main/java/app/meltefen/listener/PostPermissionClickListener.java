/*
 * Dialog button listener on the post-creation screen that requests the permissions in
 * AppConstants.permissions.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import app.common.AppConstants;
import app.meltefen.activity.AddPostActivity;

import androidx.core.app.ActivityCompat;
import j.k.b.Intrinsics;

public final class PostPermissionClickListener implements DialogInterface.OnClickListener {
    public final AddPostActivity activity;

    public PostPermissionClickListener(AddPostActivity addPostActivity) {
        this.activity=addPostActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        AddPostActivity addPostActivity = activity;
        int i11 = AddPostActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addPostActivity, "this$0");
        // The result reaches AddPostActivity's permission-result callback with request code 200;
        // ActivityCompat handles platforms before runtime permissions without a prompt.
        ActivityCompat.requestPermissions(addPostActivity, AppConstants.permissions, 200);
    }
}
