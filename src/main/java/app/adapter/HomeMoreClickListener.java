/*
 * Opens HomeMoreDataActivity for a nested list section, tagging the request as coming from
 * "resource".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.HomeMoreDataActivity;

public final class HomeMoreClickListener implements View.OnClickListener {
    public final NestedListAdapter adapter;
    public final NestedListAdapter.NestedViewHolder holder;

    @Override
    public final void onClick(View view) {
        NestedListAdapter adapter = this.adapter;
        NestedListAdapter.NestedViewHolder holder = this.holder;
        // The section title is read from the holder's title view at click time. If the holder has
        // since been rebound to another section, the new title is sent as "type".
        adapter.context.startActivity(new Intent(adapter.context, HomeMoreDataActivity.class).putExtra("from", "resource")
                .putExtra("type", String.valueOf(holder.titleView.getText())));
    }

    public HomeMoreClickListener(NestedListAdapter nestedListAdapter, NestedListAdapter.NestedViewHolder nestedViewHolder) {
        this.adapter = nestedListAdapter;
        this.holder = nestedViewHolder;
    }
}
