/*
 * Shared, stateless dialog button handler, reached through INSTANCE, that only dismisses the
 * dialog.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import app.meltefen.activity.AddIngredientActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleDismissListener implements DialogInterface.OnClickListener {
    public static final SimpleDismissListener INSTANCE = new SimpleDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int zero = AddIngredientActivity.ZERO;
        // Intrinsics.checkNotNull throws NullPointerException when no dialog is passed, so dismiss
        // is never called on null.
        Intrinsics.checkNotNull(dialogInterface);
        dialogInterface.dismiss();
    }
}
