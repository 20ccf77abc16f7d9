// Stand-in for the horizontal calendar's HorizontalLayoutManager (devs.mulham.horizontalcalendar), which no
// registry serves: the horizontal list layout of the calendar strip.
package devs.mulham.horizontalcalendar;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HorizontalLayoutManager extends LinearLayoutManager {
    public HorizontalLayoutManager(Context context, boolean reverseLayout) {
        super(context, HORIZONTAL, reverseLayout);
    }
}
