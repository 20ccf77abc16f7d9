/*
 * OK-button handler used after a successful shopping list update: it closes the dialog, then has
 * ShoppingListActivity load its list again.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import app.meltefen.activity.ShoppingListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShoppingListReloadListener implements DialogInterface.OnClickListener {
    public final ShoppingListActivity activity;

    public ShoppingListReloadListener(ShoppingListActivity shoppingListActivity) {
        this.activity = shoppingListActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNull(dialogInterface);
        // The dialog is dismissed before the reload; a null dialog makes the check above throw
        // NullPointerException, so nothing reloads.
        dialogInterface.dismiss();
        ShoppingListActivity shoppingListActivity = this.activity;
        int defaultValue = ShoppingListActivity.defaultValue;
        shoppingListActivity.loadShoppingList();
    }
}
