// Stand-in for the horizontal calendar's HorizontalCalendarListener (devs.mulham.horizontalcalendar), which
// no registry serves: told when the user picks a date and when the strip scrolls.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public abstract class HorizontalCalendarListener {
    public abstract void onDateSelected(Calendar date, int position);

    public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {
    }
}
