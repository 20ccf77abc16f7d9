package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.AddRecipeActivity;

import j.k.b.Intrinsics;

public final class AddRecipeBackClickListener implements View.OnClickListener {
    public final AddRecipeActivity activity;

    public AddRecipeBackClickListener(AddRecipeActivity addRecipeActivity) {
        this.activity=addRecipeActivity;
    }

    /**
     * Back button handler. The activity is held as a ComponentActivity, and only its back press is
     * called.
     */
    @Override
    public final void onClick(View view) {
        ComponentActivity addRecipeActivity = this.activity;
        int i10 = AddRecipeActivity.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addRecipeActivity, "this$0");
        addRecipeActivity.onBackPressed();
    }
}
