/*
 * Dismisses the dialog that fired the click and nothing else. With no fields, one shared instance
 * is enough for every prompt.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissPromptListener implements DialogInterface.OnClickListener {
    public static final DismissPromptListener instance = new DismissPromptListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }
}
