/*
 * On a tap on a PDF row, asks the user whether to open or download the file. Each of the three
 * dialog buttons gets its own listener. PdfOpenListener and PdfDownloadClickListener get the same
 * adapter and PdfFile. Cancel uses the shared no-op listener.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.model.PdfFile;
import app.meltefen.R;

import java.util.Objects;

public final class PdfChoiceClickListener implements View.OnClickListener {
    public final PdfAdapter adapter;
    public final PdfFile model;

    @Override
    public final void onClick(View view) {
        PdfAdapter adapter = this.adapter;
        PdfFile model = this.model;
        Context context = adapter.context;
        Objects.requireNonNull(context);
        // Every string is loaded from the adapter's context; a null context makes requireNonNull
        // throw before the dialog is built.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Context titleContext = adapter.context;
        Objects.requireNonNull(titleContext);
        builder.setTitle(titleContext.getResources().getString(R.string.app_name));
        Context messageContext = adapter.context;
        Objects.requireNonNull(messageContext);
        builder.setMessage(messageContext.getResources().getString(R.string.Please_select_an_option));
        Context openContext = adapter.context;
        Objects.requireNonNull(openContext);
        // The positive button opens the file.
        builder.setPositiveButton(openContext.getResources().getString(R.string.toOpen), new PdfOpenListener(adapter, model));
        Context downloadContext = adapter.context;
        Objects.requireNonNull(downloadContext);
        // The negative button downloads the file.
        builder.setNegativeButton(downloadContext.getResources().getString(R.string.toDownload), new PdfDownloadClickListener(adapter, model));
        Context cancelContext = adapter.context;
        Objects.requireNonNull(cancelContext);
        // The dialog closes after any button click, so the neutral button only needs a no-op
        // listener to act as cancel.
        builder.setNeutralButton(cancelContext.getResources().getString(R.string.cancel), NoOpDialogListener.INSTANCE);
        // Back presses and outside taps do not close the dialog, so the user must pick one of the
        // three buttons.
        builder.setCancelable(false);
        builder.show();
    }

    public PdfChoiceClickListener(PdfAdapter pdfAdapter, PdfFile pdfFile) {
        this.adapter = pdfAdapter;
        this.model = pdfFile;
    }
}
