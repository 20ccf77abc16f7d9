/*
 * Opens AddIngredientActivity from ShoppingListActivity on each click through an explicit intent;
 * no extras are put on the intent, so the new screen receives nothing from the list.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.AddIngredientActivity;
import app.meltefen.activity.ShoppingListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShoppingListAddClickListener implements View.OnClickListener {
    public final ShoppingListActivity activity;

    public ShoppingListAddClickListener(ShoppingListActivity shoppingListActivity) {
        this.activity = shoppingListActivity;
    }

    @Override
    public final void onClick(View view) {
        ShoppingListActivity shoppingListActivity = this.activity;
        int i = ShoppingListActivity.defaultValue;
        Intrinsics.checkNotNullParameter(shoppingListActivity, "this$0");
        // Both checks test the same activity, as listener owner and as intent context.
        Intrinsics.checkNotNullParameter(shoppingListActivity, "cx");
        shoppingListActivity.startActivity(new Intent(shoppingListActivity, AddIngredientActivity.class));
    }
}
