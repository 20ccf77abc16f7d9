/*
 * Sends each click as a back press to the shopping list activity's OnBackPressedDispatcher, where
 * enabled back callbacks are tried before the default handling.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.ShoppingListActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for ShoppingListActivity. Its only effect is the activity's back
 * press.
 */
public final class ShoppingListBackClickListener implements View.OnClickListener {
    public final ShoppingListActivity activity;

    public ShoppingListBackClickListener(ShoppingListActivity shoppingListActivity) {
        this.activity = shoppingListActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity shoppingListActivity = this.activity;
        int i = ShoppingListActivity.defaultValue;
        // Throws before the dispatcher call if built with a null activity.
        Intrinsics.checkNotNullParameter(shoppingListActivity, "this$0");
        shoppingListActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
