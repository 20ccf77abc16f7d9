/*
 * Dialog button listener on the PDF screen that asks for the permission list it was built with,
 * using request code 200.
 */
package app.meltefen.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import app.meltefen.activity.PDFActivity;

import j.k.b.Intrinsics;

public final class PdfPermissionRequestListener implements DialogInterface.OnClickListener {
    public final PDFActivity activity;

    public final String[] permissions;

    public PdfPermissionRequestListener(PDFActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        Activity activity = this.activity;
        String[] strArr = this.permissions;
        int i11 = PDFActivity.START_PAGE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strArr, "$permissions");
        // Activity.requestPermissions exists only from API 23; on older versions permissions are
        // granted at install, so there the click does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(strArr, 200);
        }
    }
}
