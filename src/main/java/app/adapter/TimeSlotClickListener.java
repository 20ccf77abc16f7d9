/*
 * Handles a tap on a time slot. It records the position and the slot's string in shared statics,
 * marks the tapped view as selected and refreshes the adapter.
 */
package app.adapter;

import android.view.View;

import app.common.AppConstants;
import app.meltefen.R;

public final class TimeSlotClickListener implements View.OnClickListener {
    public final int position;
    public final TimeSlotAdapter adapter;
    public final TimeSlotAdapter.TimeSlotViewHolder holder;

    public TimeSlotClickListener(int position, TimeSlotAdapter adapter, TimeSlotAdapter.TimeSlotViewHolder holder) {
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Both statics are set before the refresh, so the rebind already sees the new selection.
        AppConstants.selectedTimeSlotPosition = position;
        String queryParameter = adapter.items.get(position);
        AppConstants.dateTimeSlot = queryParameter;
        // The tapped view is highlighted at once; notifyDataSetChanged then rebinds every row so
        // the others can update too.
        holder.timeText.setBackgroundResource(R.drawable.time_slot_bg_elected);
        adapter.notifyDataSetChanged();
    }
}
