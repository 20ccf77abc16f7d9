/*
 * Opens MyProgramDetailActivity for the tapped program, passing the entry's id and title as the
 * "id" and "title" extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.WeightEntry;
import app.meltefen.activity.MyProgramDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramDetailClickListener implements View.OnClickListener {
    public final MyProgramHomeAdapter adapter;
    public final WeightEntry model;

    public ProgramDetailClickListener(MyProgramHomeAdapter myProgramHomeAdapter, WeightEntry weightEntry) {
        this.adapter = myProgramHomeAdapter;
        this.model = weightEntry;
    }

    @Override
    public final void onClick(View view) {
        MyProgramHomeAdapter adapter = this.adapter;
        WeightEntry model = this.model;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        // The entry's fields are read when the tap happens, not when the listener was built, so
        // later changes to this same WeightEntry object are picked up.
        adapter.context.startActivity(new Intent(adapter.context, MyProgramDetailActivity.class).putExtra("id", model.id).putExtra("title", model.title));
    }
}
