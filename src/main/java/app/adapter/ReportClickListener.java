/*
 * Runs when the report control on a comment row is tapped. A confirmation dialog with the report
 * title is built from the adapter's context. Yes and no buttons are attached, and the row data is
 * carried on to the next listener. Nothing is sent to the server here.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.Comment;
import app.meltefen.R;

import java.util.Objects;

/**
 * Asks before reporting a comment. Yes passes the same comment and row to ConfirmClickListener; no
 * goes to DialogCloseListener.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final CommunityAdapter adapter;
    public final Comment model;
    /**
     * Row index in the adapter, passed on so the callback can update that row.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        CommunityAdapter adapter = this.adapter;
        Comment model = this.model;
        int position = this.position;
        Context context = adapter.context;
        Objects.requireNonNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Context titleContext = adapter.context;
        Objects.requireNonNull(titleContext);
        String title = titleContext.getString(R.string.reportTitle);
        builder.setTitle(title);
        Context yesContext = adapter.context;
        Objects.requireNonNull(yesContext);
        // The confirm listener is created when the dialog is built, so it keeps the comment and
        // position from the time of the tap.
        builder.setPositiveButton(yesContext.getString(R.string.yes), new ConfirmClickListener(model, adapter, position));
        Context noContext = adapter.context;
        Objects.requireNonNull(noContext);
        String noText = noContext.getString(R.string.no);
        // A new close listener is made for each dialog, unlike the shared no-op instance used for
        // the PDF dialog.
        DialogCloseListener cancelListener = new DialogCloseListener();
        builder.setNegativeButton(noText, cancelListener);
        builder.show();
    }

    public ReportClickListener(CommunityAdapter communityAdapter, Comment cmt, int i) {
        this.adapter = communityAdapter;
        this.model = cmt;
        this.position = i;
    }
}
