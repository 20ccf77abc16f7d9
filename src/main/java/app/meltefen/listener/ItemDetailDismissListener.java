/*
 * Shared dialog-button listener whose handler only reads a static constant of ItemDetailActivity,
 * so a press does nothing beyond the dialog's own dismissal.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import app.meltefen.activity.ItemDetailActivity;

public final class ItemDetailDismissListener implements DialogInterface.OnClickListener {
    public static final ItemDetailDismissListener INSTANCE = new ItemDetailDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        int i11 = ItemDetailActivity.DEFAULT_VALUE;
    }
}
