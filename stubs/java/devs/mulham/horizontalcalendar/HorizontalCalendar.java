// Stand-in for the horizontal calendar (devs.mulham.horizontalcalendar), which no registry serves: fills a
// HorizontalCalendarView with the dates (or months) of a range, a given number per screen, each showing
// month / day number / weekday; the default date starts selected and centred, and a tapped date becomes
// selected, is centred and is reported to the HorizontalCalendarListener.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

public final class HorizontalCalendar {
    public enum Mode { DAYS, MONTHS }

    private final HorizontalCalendarView calendarView;
    private final Builder builder;
    private final List<Calendar> dates = new ArrayList<>();
    private final DatesAdapter adapter = new DatesAdapter();
    private HorizontalCalendarListener calendarListener;
    private int selectedPosition;

    private HorizontalCalendar(Builder builder) {
        this.builder = builder;
        this.calendarView = builder.activity.findViewById(builder.viewId);
        Calendar cursor = (Calendar) builder.startDate.clone();
        int field = builder.mode == Mode.MONTHS ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
        if (builder.mode == Mode.MONTHS) cursor.set(Calendar.DAY_OF_MONTH, 1);
        while (!after(cursor, builder.endDate)) {
            dates.add((Calendar) cursor.clone());
            cursor.add(field, 1);
        }
        selectedPosition = Math.max(0, positionOf(builder.defaultSelectedDate));
        calendarView.calendar = this;
        calendarView.setLayoutManager(new HorizontalLayoutManager(calendarView.getContext(), false));
        calendarView.setAdapter(adapter);
        // Scrolling only reports onCalendarScroll here; in the library, scrolling also selects the
        // date in the centre of the strip and reports it through onDateSelected, so in this stub
        // only a tap changes the selection.
        calendarView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (calendarListener != null) calendarListener.onCalendarScroll(calendarView, dx, dy);
            }
        });
        calendarView.post(this::centerSelected);
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.calendarListener = listener;
    }

    void onStripResized() {
        adapter.notifyDataSetChanged();
        centerSelected();
    }

    private boolean after(Calendar a, Calendar b) {
        if (builder.mode == Mode.MONTHS) {
            return a.get(Calendar.YEAR) * 12 + a.get(Calendar.MONTH) > b.get(Calendar.YEAR) * 12 + b.get(Calendar.MONTH);
        }
        return a.get(Calendar.YEAR) * 400 + a.get(Calendar.DAY_OF_YEAR) > b.get(Calendar.YEAR) * 400 + b.get(Calendar.DAY_OF_YEAR);
    }

    private int positionOf(Calendar date) {
        if (date == null) return -1;
        for (int i = 0; i < dates.size(); i++) {
            Calendar d = dates.get(i);
            boolean sameMonth = d.get(Calendar.YEAR) == date.get(Calendar.YEAR) && d.get(Calendar.MONTH) == date.get(Calendar.MONTH);
            if (sameMonth && (builder.mode == Mode.MONTHS || d.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH))) return i;
        }
        return -1;
    }

    private int itemWidth() {
        int width = calendarView.getWidth();
        if (width <= 0) return (int) (64 * calendarView.getResources().getDisplayMetrics().density);
        return width / Math.max(1, builder.datesNumberOnScreen);
    }

    private void centerSelected() {
        if (dates.isEmpty()) return;
        LinearLayoutManager manager = (LinearLayoutManager) calendarView.getLayoutManager();
        if (manager != null) manager.scrollToPositionWithOffset(selectedPosition, (calendarView.getWidth() - itemWidth()) / 2);
    }

    private void select(int position) {
        if (position < 0 || position >= dates.size()) return;
        int old = selectedPosition;
        selectedPosition = position;
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(position);
        centerSelected();
        if (calendarListener != null) calendarListener.onDateSelected((Calendar) dates.get(position).clone(), position);
    }

    private final class DatesAdapter extends RecyclerView.Adapter<DatesAdapter.Holder> {
        final class Holder extends RecyclerView.ViewHolder {
            final LinearLayout box;
            final TextView top;
            final TextView middle;
            final TextView bottom;
            final View selector;

            Holder(LinearLayout box) {
                super(box);
                this.box = box;
                top = (TextView) box.getChildAt(0);
                middle = (TextView) box.getChildAt(1);
                bottom = (TextView) box.getChildAt(2);
                selector = box.getChildAt(3);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout box = new LinearLayout(parent.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) (4 * parent.getResources().getDisplayMetrics().density);
            box.setPadding(0, pad, 0, pad);
            float[] sizes = {14f, 24f, 14f};
            for (float size : sizes) {
                TextView text = new TextView(parent.getContext());
                text.setTextSize(size);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine(true);
                box.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ((TextView) box.getChildAt(1)).setTypeface(Typeface.DEFAULT_BOLD);
            View selector = new View(parent.getContext());
            LinearLayout.LayoutParams selectorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad);
            selectorParams.topMargin = pad;
            selectorParams.leftMargin = pad * 2;
            selectorParams.rightMargin = pad * 2;
            box.addView(selector, selectorParams);
            box.setLayoutParams(new RecyclerView.LayoutParams(itemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            Holder holder = new Holder(box);
            box.setOnClickListener(v -> select(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Calendar date = dates.get(position);
            boolean selected = position == selectedPosition;
            ConfigBuilder c = builder.config;
            Locale locale = Locale.getDefault();
            boolean months = builder.mode == Mode.MONTHS;
            ViewGroup.LayoutParams params = holder.box.getLayoutParams();
            params.width = itemWidth();
            holder.box.setLayoutParams(params);
            holder.top.setText(new SimpleDateFormat(months ? "yyyy" : "MMM", locale).format(date.getTime()));
            holder.middle.setText(new SimpleDateFormat(months ? "MMM" : "dd", locale).format(date.getTime()));
            holder.bottom.setText(new SimpleDateFormat(months ? "" : "EEE", locale).format(date.getTime()));
            holder.top.setVisibility(c.showTopText ? View.VISIBLE : View.GONE);
            holder.top.setTextColor(selected ? c.topSelected : c.topNormal);
            holder.middle.setTextColor(selected ? c.middleSelected : c.middleNormal);
            holder.bottom.setTextColor(selected ? c.bottomSelected : c.bottomNormal);
            GradientDrawable bar = new GradientDrawable();
            bar.setColor(c.middleSelected);
            bar.setCornerRadius(holder.selector.getLayoutParams().height / 2f);
            holder.selector.setBackground(bar);
            holder.selector.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }

    public static final class Builder {
        final Activity activity;
        final int viewId;
        Calendar startDate;
        Calendar endDate;
        Calendar defaultSelectedDate;
        Mode mode = Mode.DAYS;
        int datesNumberOnScreen = 5;
        final ConfigBuilder config = new ConfigBuilder(this);

        public Builder(Activity activity, int rootViewId) {
            this.activity = activity;
            this.viewId = rootViewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int count) {
            this.datesNumberOnScreen = count;
            return this;
        }

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder defaultSelectedDate(Calendar date) {
            this.defaultSelectedDate = date;
            return this;
        }

        public ConfigBuilder configure() {
            return config;
        }

        public HorizontalCalendar build() {
            if (startDate == null || endDate == null) throw new IllegalStateException("HorizontalCalendar range is not set");
            if (defaultSelectedDate == null) defaultSelectedDate = Calendar.getInstance();
            return new HorizontalCalendar(this);
        }
    }

    public static final class ConfigBuilder {
        private final Builder builder;
        boolean showTopText = true;
        int topNormal = Color.LTGRAY, topSelected = Color.BLACK;
        int middleNormal = Color.LTGRAY, middleSelected = Color.BLACK;
        int bottomNormal = Color.LTGRAY, bottomSelected = Color.BLACK;

        ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder showTopText(boolean value) {
            this.showTopText = value;
            return this;
        }

        /** Colours of all three texts, normal and selected. */
        public ConfigBuilder textColor(int normal, int selected) {
            topNormal = middleNormal = bottomNormal = normal;
            topSelected = middleSelected = bottomSelected = selected;
            return this;
        }

        public ConfigBuilder colorTextMiddle(int normal, int selected) {
            middleNormal = normal;
            middleSelected = selected;
            return this;
        }

        public Builder end() {
            return builder;
        }
    }
}
