/*
 * Dialog button listener on the PDF screen that asks for the permissions listed in
 * AppConstants.permissions.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import app.common.AppConstants;
import app.meltefen.activity.PDFActivity;

import androidx.core.app.ActivityCompat;
import j.k.b.Intrinsics;

public final class PdfPermissionDialogListener implements DialogInterface.OnClickListener {
    public final PDFActivity activity;

    public PdfPermissionDialogListener(PDFActivity pdfActivity) {
        this.activity=pdfActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        PDFActivity activity = this.activity;
        int startPage = PDFActivity.START_PAGE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
        // The result comes back to PDFActivity's onRequestPermissionsResult with request code 200;
        // ActivityCompat handles older platforms, where no prompt is needed.
        ActivityCompat.requestPermissions(activity, AppConstants.permissions, 200);
    }
}
