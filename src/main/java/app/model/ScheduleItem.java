/*
 * Holds a scheduled entry's title, date, time and description as strings, and is Serializable.
 */
package app.model;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class ScheduleItem implements Serializable {
    @NotNull
    public String title;
    @NotNull
    public String date;
    @NotNull
    public String time;
    @NotNull
    public String description;

    public ScheduleItem(@NotNull String title, @NotNull String date, @NotNull String time, @NotNull String description) {
        super();
        this.title = title;
        this.date = date;
        this.time = time;
        this.description = description;
    }

    /**
     * Leaves all four fields null, so callers using this constructor must assign them before
     * reading.
     */
    public ScheduleItem() {
    }
}
