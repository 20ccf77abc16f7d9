/*
 * Opens HomeMoreDataActivity when a section's read-more control is clicked. It passes "from" =
 * "home" and the section's heading text as "type".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.HomeMoreDataActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReadMoreClickListener implements View.OnClickListener {
    public final SectionAdapter adapter;
    public final SectionAdapter.SectionViewHolder holder;

    @Override
    public final void onClick(View view) {
        SectionAdapter sectionAdapter = adapter;
        SectionAdapter.SectionViewHolder sectionViewHolder = holder;
        Intrinsics.checkNotNullParameter(sectionAdapter, "this$0");
        Intrinsics.checkNotNullParameter(sectionViewHolder, "$holder");
        // The heading is read from the holder at click time, so it names whatever section the
        // holder is bound to at that moment.
        sectionAdapter.context.startActivity(new Intent(sectionAdapter.context, HomeMoreDataActivity.class).putExtra("from", "home").putExtra("type", String.valueOf(sectionViewHolder.headingView.getText())));
    }

    public ReadMoreClickListener(SectionAdapter adapter, SectionAdapter.SectionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
