/*
 * Starts a background download of a PDF when the download button of the PDF choice dialog is
 * pressed.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;

import app.model.PdfFile;

import java.util.Objects;

public final class PdfDownloadClickListener implements DialogInterface.OnClickListener {
    public final PdfAdapter adapter;
    public final PdfFile model;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PdfAdapter adapter = this.adapter;
        PdfFile model = this.model;
        Context context = adapter.context;
        Objects.requireNonNull(context);
        String pdf = model.pdf;
        // The task gets two strings: the file's URL and a file name. The name is the constant
        // "mydiet.pdf", so every download from this listener uses the same name.
        new PdfAdapter.PdfDownloadTask(context).execute(new String[]{pdf, "mydiet.pdf"});
    }

    public PdfDownloadClickListener(PdfAdapter pdfAdapter, PdfFile pdfFile) {
        this.adapter = pdfAdapter;
        this.model = pdfFile;
    }
}
