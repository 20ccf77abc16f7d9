/*
 * A stateless button listener that only dismisses the dialog it fires on.
 */
package app.adapter;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance; ExtraItemClickListener passes it as the listener of its OK
     * button.
     */
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    public DialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNull(dialogInterface);
        dialogInterface.dismiss();
    }
}
