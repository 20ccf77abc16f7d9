/*
 * Shows a plain list of strings, one per row, in a simple text item layout. The adapter only binds
 * the text; it has no click handling or selection.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;

import app.common.AppUtils;

import java.util.List;

public final class WeekRollerAdapter extends RecyclerView.Adapter {

    public final List<String> items;

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        WeekRollerViewHolder suggestedUserViewHolder = (WeekRollerViewHolder) holder;

        // The list is read directly on each bind. Changes to the same list show after the adapter
        // is notified.
        suggestedUserViewHolder.valueText.setText(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, "parent", R.layout.adapter_week_roler_item, parent, false);
        return new WeekRollerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across insertions or removals.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a row's holder for
        // another position.
        return position;
    }

    public WeekRollerAdapter(List<String> arrayList) {
        super();

        this.items = arrayList;
    }

    public final class WeekRollerViewHolder extends RecyclerView.ViewHolder {

        public TextView valueText;

        public WeekRollerViewHolder(View v) {
            super(v);

            View findViewById = v.findViewById(R.id.txtValue);
            this.valueText = (TextView) findViewById;
        }
    }
}
