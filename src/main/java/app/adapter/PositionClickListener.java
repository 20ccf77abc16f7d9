/*
 * On a tap, reports the stored position to the adapter's callBack and then redraws every item.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    public final ImageSelectAdapter adapter;
    public final int position;

    public PositionClickListener(ImageSelectAdapter imageSelectAdapter, int i) {
        this.adapter = imageSelectAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ImageSelectAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.callBack.onPageChanged(position);
        // notifyDataSetChanged rebinds all items, not just the tapped one, after the callback has
        // run.
        adapter.notifyDataSetChanged();
    }
}
