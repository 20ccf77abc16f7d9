/*
 * Dismisses the dialog whose button was clicked, whichever button it was; a null dialog makes
 * checkNotNull throw first.
 */
package app.adapter;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public DialogCloseListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNull(dialogInterface);
        dialogInterface.dismiss();
    }
}
