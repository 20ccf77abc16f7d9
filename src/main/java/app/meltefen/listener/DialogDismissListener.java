/*
 * Dialog button handler that closes the dialog it belongs to; it holds no state, so the shared
 * instance and freshly created ones behave alike.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNull(dialogInterface);
        dialogInterface.dismiss();
    }
}
