/*
 * Callback for one updated entry and for a loaded month list.
 */
package app.common;

import java.util.List;

public interface DataCallback {
    public abstract void onEntryUpdated(String s, int i, boolean b);
    public abstract void onMonthsLoaded(List<String> list);
}
