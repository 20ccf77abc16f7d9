package app.meltefen.listener;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the dialog and does nothing else. A null dialog throws.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNull(dialogInterface);
        dialogInterface.dismiss();
    }
}
