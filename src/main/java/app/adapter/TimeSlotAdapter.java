/*
 * Shows time slots as a selectable list of labels. The selected slot is the static
 * AppConstants.selectedTimeSlotPosition, so the selection is shared by every instance of this
 * adapter. It is not kept per adapter. Binding picks the selected or unselected background from
 * that index. Each label hands its position, this adapter and its holder to TimeSlotClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.meltefen.R;

import app.common.AppUtils;

import java.util.ArrayList;

public final class TimeSlotAdapter extends RecyclerView.Adapter {

    public final ArrayList<String> items;

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        TimeSlotViewHolder suggestedUserViewHolder = (TimeSlotViewHolder) holder;

        String str = this.items.get(position);
        String str2 = str;
        // Only the row whose position equals the static index gets the selected background. A
        // value outside the list highlights nothing.
        if (AppConstants.selectedTimeSlotPosition == position) {
            suggestedUserViewHolder.timeText.setBackgroundResource(R.drawable.time_slot_bg_elected);
        } else {
            suggestedUserViewHolder.timeText.setBackgroundResource(R.drawable.time_slot_bg_unselected);
        }
        suggestedUserViewHolder.timeText.setText(str2);
        // A new listener is made on each bind, so it always holds the position from that bind.
        suggestedUserViewHolder.timeText.setOnClickListener(new TimeSlotClickListener(position, this, suggestedUserViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, "parent", R.layout.adapter_time_slot_item, parent, false);
        return new TimeSlotViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable if slots are added or removed.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are never recycled between different slots.
        return position;
    }

    public TimeSlotAdapter(Context context, ArrayList<String> arrayList) {
        super();

        this.items = arrayList;
    }

    public final class TimeSlotViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;

        public TimeSlotViewHolder(View v) {
            super(v);

            View findViewById = v.findViewById(R.id.txtTime);
            this.timeText = (TextView) findViewById;
        }
    }
}
