/*
 * Handles the radio choice the same way as ChooserCheckedListener, but results return under
 * request codes 11 for the gallery and 22 for the camera, so onActivityResult can tell the two
 * pickers' results apart. The gallery option opens the system image picker; any other option asks
 * createImageFile for a file and hands its content URI to the camera.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;

import app.meltefen.R;

import java.io.File;

import j.k.b.Intrinsics;

public final class SecondChooserCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final ImageChooser chooser;
    public final Dialog dialog;

    public SecondChooserCheckedListener(ImageChooser imageChooser, Dialog dialog) {
        chooser = imageChooser;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ImageChooser imageChooser = chooser;
        Dialog dialog = this.dialog;
        Intrinsics.f((Object) imageChooser, "this$0");
        Intrinsics.f((Object) dialog, "$dialog");
        if (i == R.id.radioGallery) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The chooser's context is cast to Activity to start a picker for a result, so it has
            // to be one.
            Activity activity = (Activity) imageChooser.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
            activity.startActivityForResult(intent, 11);
        } else {
            Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
            intent2.putExtra("android.intent.extra.finishOnCompletion", true);
            Context context = imageChooser.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            // Skips the camera when no app can take the capture intent or the file could not be
            // made; no result arrives in those cases.
            if (intent2.resolveActivity(context.getPackageManager()) != null) {
                File createImageFile = imageChooser.createImageFile();
                if (createImageFile != null) {
                    Context context2 = imageChooser.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context2);
                    // The "output" extra points the camera at the new file; the authority string
                    // has to match the app's FileProvider entry or getUriForFile throws.
                    intent2.putExtra("output", FileProvider.getUriForFile(context2, "app.meltefen.android.fileprovider", createImageFile));
                    Activity activity2 = (Activity) imageChooser.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activity2);
                    activity2.startActivityForResult(intent2, 22);
                }
            }
        }
        // Dismissal happens on every choice, including when the camera never starts.
        dialog.dismiss();
    }
}
