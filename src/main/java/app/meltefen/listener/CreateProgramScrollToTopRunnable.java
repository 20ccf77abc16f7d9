/*
 * Runnable that jumps the activity's recyclerView to its first item with scrollToPosition(0),
 * without a smooth animation; wrapping it as a Runnable lets callers post it to run later.
 */
package app.meltefen.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import app.meltefen.activity.CreateProgramWhatYouLookingFor;
import kotlin.jvm.internal.Intrinsics;

public final class CreateProgramScrollToTopRunnable implements Runnable {
    public final CreateProgramWhatYouLookingFor activity;

    public CreateProgramScrollToTopRunnable(CreateProgramWhatYouLookingFor createProgramWhatYouLookingFor) {
        this.activity = createProgramWhatYouLookingFor;
    }

    @Override
    public final void run() {
        CreateProgramWhatYouLookingFor createProgramWhatYouLookingFor = this.activity;
        // Throws before scrolling if built with a null activity.
        Intrinsics.checkNotNullParameter(createProgramWhatYouLookingFor, "this$0");
        ((RecyclerView)createProgramWhatYouLookingFor.findCachedView(R.id.recyclerView)).scrollToPosition(0);
    }
}
