/*
 * Handles the choice made in the image source dialog that ImageChooser shows. The gallery option
 * opens the system image picker. Any other option opens the camera, with a file from
 * createImageFile as its output. Results come back to the chooser's Activity under request code 1
 * for the gallery and 2 for the camera.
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

public final class ChooserCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final ImageChooser chooser;
    public final Dialog dialog;

    public ChooserCheckedListener(ImageChooser imagechooser, Dialog dialog) {
        this.chooser = imagechooser;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        ImageChooser imagechooser = chooser;
        Dialog dialog = this.dialog;
        Intrinsics.f(imagechooser, "this$0");
        Intrinsics.f(dialog, "$dialog");
        // Any checked id other than the gallery button is treated as the camera choice.
        if (i == R.id.radioGallery) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // chooser.context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            Activity activity = (Activity) imagechooser.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
            activity.startActivityForResult(intent, 1);
        } else
        {
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            captureIntent.putExtra("android.intent.extra.finishOnCompletion", true);
            Context context = imagechooser.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            // The camera starts only when some app handles the capture intent and the image file
            // was created. Otherwise nothing starts, yet the dialog still closes below.
            if (captureIntent.resolveActivity(context.getPackageManager()) != null)
            {
                File file = imagechooser.createImageFile();
                if (file != null)
                {
                    Context context1 = imagechooser.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context1);
                    // The camera writes into the file behind this content URI, whose path
                    // createImageFile stored in AppConstants.imagePath. The authority must match a
                    // FileProvider the app declares, or getUriForFile throws.
                    captureIntent.putExtra("output", FileProvider.getUriForFile(context1, "app.meltefen.android.fileprovider", file));
                    Activity activity1 = (Activity) imagechooser.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activity1);
                    activity1.startActivityForResult(captureIntent, 2);
                }
            }
        }
        // Closes the dialog for every option, whether or not an activity was started.
        dialog.dismiss();
    }
}
