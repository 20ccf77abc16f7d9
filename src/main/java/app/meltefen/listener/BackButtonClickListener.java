/*
 * Click handler that sends the tap to the add-ingredient activity's onBackPressed, so the bound
 * view acts like the system Back key.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.AddIngredientActivity;

public final class BackButtonClickListener implements View.OnClickListener {
    public final AddIngredientActivity activity;

    public BackButtonClickListener(AddIngredientActivity addIngredientActivity) {
        this.activity = addIngredientActivity;
    }

    @Override
    public final void onClick(View view) {
        AddIngredientActivity activity = this.activity;
        activity.onBackPressed();
    }
}
