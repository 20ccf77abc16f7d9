/*
 * Turns a list of schedule items into appointment rows for a RecyclerView. onCreateViewHolder
 * inflates the row layout and wraps it in a holder that looks up its views once. onBindViewHolder
 * then fills that holder from the item at the given position. It sets the capitalized title,
 * splits the formatted date into a day and a month-year pair, sets the time and attaches a click
 * listener that carries the item and this adapter. The list is kept by reference, so changes the
 * caller makes to it show up in getItemCount and binding.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.model.ScheduleItem;
import app.meltefen.R;
import kotlin.text.StringsKt;

import java.util.List;

public final class AppointmentAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<ScheduleItem> items;

    public AppointmentAdapter(Context context, List<ScheduleItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = AppUtils.inflate(viewGroup, "parent", R.layout.item_home_appoinment, viewGroup, false);
        return new AppointmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AppointmentViewHolder viewHolder = (AppointmentViewHolder) holder;
        // The position indexes straight into the list, so it must stay below getItemCount.
        ScheduleItem scheduleItem = this.items.get(i);
        TextView textView = viewHolder.title;
        AppUtils appUtils = AppUtils.INSTANCE;
        textView.setText(appUtils.capitalize(String.valueOf(scheduleItem.title)));
        // The formatted date is split on spaces: month, day, year
        String formatDateTime = appUtils.formatDateTime(appUtils.toIsoDate(scheduleItem.date), "1");
        TextView textView2 = viewHolder.date;
        // The day is index 1 of the split, so the formatted string must have at least three
        // space-separated parts, or these get calls throw an index error.
        textView2.setText(StringsKt.split(formatDateTime, new String[]{" "}, false, 0).get(1));
        // Parts 0 and 2 are joined with one space, so the month and year share a single view.
        viewHolder.monthYear.setText(StringsKt.split(formatDateTime, new String[]{" "}, false, 0).get(0) + " " + StringsKt.split(formatDateTime, new String[]{" "}, false, 0).get(2));
        viewHolder.time.setText(scheduleItem.time);
        // The listener gets the adapter as well as the item, so it can reach the adapter's context
        // when tapped.
        viewHolder.container.setOnClickListener(new AppointmentClickListener(scheduleItem, this));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an id follows a row's place and not the item in it.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position reports its own view type, so a holder made for one position is only
        // reused at that same position. onCreateViewHolder ignores the type and always inflates
        // the same layout.
        return i;
    }

    /**
     * Finds the five row views once, when the holder is created; each cast fails if the layout
     * gives one of these ids to a different kind of view.
     */
    public final class AppointmentViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView monthYear;
        public TextView title;
        public TextView time;
        public RelativeLayout container;

        public AppointmentViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvDate);
            this.date = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvMonthYear);
            this.monthYear = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvTitle);
            this.title = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvTime);
            this.time = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.lytMain);
            this.container = (RelativeLayout) findViewById5;
        }
    }
}
