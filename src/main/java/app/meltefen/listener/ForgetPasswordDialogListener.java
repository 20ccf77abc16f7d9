/*
 * Handles a button on a dialog from the forget-password screen. The dialog is closed first, then
 * the screen's back dispatcher runs, which by default leaves the screen. Which button was pressed
 * is ignored.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import app.meltefen.activity.ForgetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordDialogListener implements DialogInterface.OnClickListener {

    public final ForgetPasswordActivity activity;

    public ForgetPasswordDialogListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
