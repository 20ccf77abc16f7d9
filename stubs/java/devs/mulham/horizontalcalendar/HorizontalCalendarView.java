// Stand-in for the horizontal calendar's HorizontalCalendarView (devs.mulham.horizontalcalendar), which no
// registry serves: the scrolling strip (a RecyclerView) that HorizontalCalendar fills with dates.
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalCalendarView extends RecyclerView {
    HorizontalCalendar calendar;

    public HorizontalCalendarView(Context context) {
        this(context, null);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHasFixedSize(true);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Item widths depend on the strip's width, so re-lay the dates once it is known.
        if (calendar != null && w != oldw) post(calendar::onStripResized);
    }
}
