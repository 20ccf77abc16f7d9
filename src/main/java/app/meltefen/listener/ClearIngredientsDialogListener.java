/*
 * Confirms clearing on AddIngredientActivity: it closes the dialog, removes every child view from
 * lytMain, marks the screen as having no changes, then triggers back navigation.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.meltefen.R;
import app.meltefen.activity.AddIngredientActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClearIngredientsDialogListener implements DialogInterface.OnClickListener {
    public final AddIngredientActivity activity;

    public ClearIngredientsDialogListener(AddIngredientActivity addIngredientActivity) {
        this.activity = addIngredientActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddIngredientActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        ((LinearLayoutCompat) activity.findCachedView(R.id.lytMain)).removeAllViewsInLayout();
        // The flag is reset before onBackPressed, so the back handling runs with the change flag
        // already cleared.
        activity.hasChanges = false;
        activity.onBackPressed();
    }
}
