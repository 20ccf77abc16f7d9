/*
 * Opens MyProgramDetailActivity with the id of the WeightEntry held in a shared reference when a
 * program row is tapped.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.MyProgramDetailActivity;
import app.model.WeightEntry;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProgramClickListener implements View.OnClickListener {
    public final AllProgramAdapter adapter;
    /**
     * Ref.ObjectRef is a mutable holder; its element is read only at click time, so it reflects
     * whatever was assigned last.
     */
    public final Ref.ObjectRef model;

    public ProgramClickListener(AllProgramAdapter allProgramAdapter, Ref.ObjectRef objectRef) {
        this.adapter = allProgramAdapter;
        this.model = objectRef;
    }

    @Override
    public final void onClick(View view) {
        AllProgramAdapter adapter = this.adapter;
        Ref.ObjectRef model = this.model;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        // The element is cast to WeightEntry here; any other type throws ClassCastException.
        adapter.context.startActivity(new Intent(adapter.context, MyProgramDetailActivity.class).putExtra("id", ((WeightEntry) model.element).id));
    }
}
