/*
 * Offers the user a dialog for taking an image from the gallery or the camera, and can also open a
 * multi-select content picker directly. A choice in the dialog passes control to
 * ChooserCheckedListener, which calls createImageFile for camera shots. The path of that file is
 * left in the shared AppConstants.imagePath for whatever code handles the result. context must be
 * an Activity for any picker to start.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Window;
import android.widget.RadioGroup;

import app.meltefen.R;


import j.k.b.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public final class ImageChooser {
    public Context context;

    public ImageChooser(Context context1) {
        context = context1;
    }

    /**
     * Names the file IGGIT_ plus a random number from 0 to 9999. createTempFile adds more
     * characters to keep the name unique and the .jpg suffix, and places the file in an IGGIT
     * folder inside the app's external Pictures directory, created first if missing.
     */
    public final File createImageFile() {
        String s = AppUtils.concat("IGGIT_", (new Random()).nextInt(10000));
        Object obj = context;
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
        obj = String.valueOf(((Context) (obj)).getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        obj = new File(AppUtils.concat(((String) (obj)), "/IGGIT"));
        if (!((File) (obj)).exists()) {
            ((File) (obj)).mkdirs();
        }
        Object obj1 = null;
        try {
            File file = File.createTempFile(s, ".jpg", ((File) (obj)));
            s = file.getAbsolutePath();
            Intrinsics.e(((Object) (s)), "image.absolutePath");
            Intrinsics.f(s, "<set-?>");
            // Overwrites the shared path on every successful call, so only the newest file's path
            // is kept.
            AppConstants.imagePath = s;
            obj1 = file;
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        // Null when the file could not be created; the chooser listeners then skip the camera.
        return ((File) (obj1));
    }

    /**
     * Starts the picker under request code 4; with ALLOW_MULTIPLE the result may carry several
     * images.
     */
    public final void openGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.setAction("android.intent.action.GET_CONTENT");
        Object obj = context;
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
        obj = (Activity)obj;
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
        ((Activity) (obj)).startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4);
    }

    public final void showImageSourceDialog() {
        Object obj = context;
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
        Dialog dialog = new Dialog(((Context) (obj)));
        dialog.setContentView(R.layout.image_file_chooser_dialog);
        // A transparent ColorDrawable replaces the default window background behind the dialog
        // layout.
        obj = dialog.getWindow();
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
        ((Window) (obj)).setBackgroundDrawable((new ColorDrawable(0)));
        // The radio group listener is attached after showing; a check in the group then starts the
        // chosen picker and closes the dialog.
        dialog.show();
        ((RadioGroup)dialog.findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new ChooserCheckedListener(this, dialog));
    }
}
