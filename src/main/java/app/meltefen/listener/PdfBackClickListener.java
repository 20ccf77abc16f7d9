/*
 * Sends a click on the PDF screen's back control through its OnBackPressedDispatcher, letting
 * registered back callbacks run first.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.PDFActivity;

public final class PdfBackClickListener implements View.OnClickListener {

    public final PDFActivity activity;

    public PdfBackClickListener(PDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
