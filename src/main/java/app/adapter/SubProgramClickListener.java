/*
 * Opens MySubProgramDetailActivity for one meal-plan day, passing the day as "title" and the
 * breakfast, lunch, snacks and dinner fields as same-named extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.MealPlanDay;
import app.meltefen.activity.MySubProgramDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubProgramClickListener implements View.OnClickListener {
    public final ProgramDetailAdapter adapter;
    public final MealPlanDay model;

    public SubProgramClickListener(ProgramDetailAdapter programDetailAdapter, MealPlanDay mealPlanDay) {
        this.adapter = programDetailAdapter;
        this.model = mealPlanDay;
    }

    @Override
    public final void onClick(View view) {
        ProgramDetailAdapter adapter = this.adapter;
        MealPlanDay model = this.model;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        // All five values are read from the MealPlanDay when the tap happens and added under fixed
        // string keys.
        adapter.context.startActivity(new Intent(adapter.context, MySubProgramDetailActivity.class).putExtra("title", model.day)
                .putExtra("breakfast", model.breakfast).putExtra("lunch", model.lunch).putExtra("snacks", model.snacks)
                .putExtra("dinner", model.dinner));
    }
}
