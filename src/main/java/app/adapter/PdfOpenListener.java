/*
 * Opens the PDF link of a file through whatever app handles a VIEW intent for that URI when a
 * dialog button is clicked.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.model.PdfFile;

import kotlin.jvm.internal.Intrinsics;

public final class PdfOpenListener implements DialogInterface.OnClickListener {
    public final PdfAdapter adapter;
    public final PdfFile model;

    public PdfOpenListener(PdfAdapter pdfAdapter, PdfFile pdfFile) {
        this.adapter = pdfAdapter;
        this.model = pdfFile;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PdfAdapter adapter = this.adapter;
        PdfFile model = this.model;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        Context context = adapter.context;
        Intrinsics.checkNotNull(context);
        String pdf = model.pdf;
        // A null pdf field throws UninitializedPropertyAccessException before any intent is built.
        if (pdf == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdf");
            throw null;
        }
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(pdf)));
    }
}
