/*
 * Opens the system content picker filtered to videos. It is launched from the context held by the
 * activity's permissionManager, so the result comes back to that activity with request code 5.
 */
package app.meltefen.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.common.ImageChooser;
import app.meltefen.activity.AddRecipeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPickerClickListener  implements View.OnClickListener {

    public final AddRecipeActivity activity;

    @Override
    public final void onClick(View it) {
        ImageChooser chooser = this.activity.permissionManager;
        // permissionManager must be set before the click, or checkNotNull throws
        // NullPointerException.
        Intrinsics.checkNotNull(chooser);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setType("video/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // The chooser's context must be an Activity, because only an Activity can start for a
        // result.
        Activity hostActivity = (Activity)chooser.context;
        Intrinsics.checkNotNull(hostActivity);
        hostActivity.startActivityForResult(intent, 5);
    }

    public VideoPickerClickListener(AddRecipeActivity activity) {
        super();
        this.activity = activity;
    }

}
