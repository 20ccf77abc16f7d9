package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.model.Comment;
import app.meltefen.R;

import java.util.Objects;

/**
 * Asks before reporting a comment. Yes passes the same comment and row to ConfirmClickListener; no
 * goes to CancelClickListener.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final CommunityAdapter adapter;
    public final Comment model;
    public final int position;

    @Override
    public final void onClick(View view) {
        CommunityAdapter adapter = this.adapter;
        Comment model = this.model;
        int position = this.position;
        Context context = adapter.context;
        // adapter.context is checked before each lookup, so a null context fails before the dialog
        // is built.
        Objects.requireNonNull(context);
        b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(context);
        Context titleContext = adapter.context;
        Objects.requireNonNull(titleContext);
        String title = titleContext.getString(R.string.reportTitle);
        builder.a.d = title;
        Context yesContext = adapter.context;
        Objects.requireNonNull(yesContext);
        // Nothing is reported until the user confirms in this dialog.
        builder.b(yesContext.getString(R.string.yes), new ConfirmClickListener(model, adapter, position));
        Context noContext = adapter.context;
        Objects.requireNonNull(noContext);
        String noText = noContext.getString(R.string.no);
        CancelClickListener cancelListener = new CancelClickListener();
        AlertController.b_2 params = builder.a;
        params.i = noText;
        params.j = cancelListener;
        builder.c();
    }

    public ReportClickListener(CommunityAdapter communityAdapter, Comment cmt, int i) {
        this.adapter = communityAdapter;
        this.model = cmt;
        this.position = i;
    }
}
