/*
 * Holds a weight entry's id, title, date, weight and description as strings, and is Serializable.
 * weight stays text, not a number.
 */
package app.model;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class WeightEntry implements Serializable {
    @NotNull
    public String id;
    @NotNull
    public String title;
    @NotNull
    public String date;
    @NotNull
    public String weight;
    @NotNull
    public String description;

    public WeightEntry(@NotNull String id, @NotNull String title, @NotNull String date, @NotNull String weight, @NotNull String description) {
        super();
        this.id = id;
        this.title = title;
        this.date = date;
        this.weight = weight;
        this.description = description;
    }

    /**
     * Leaves all five fields null, for callers to fill in afterwards.
     */
    public WeightEntry() {
    }
}
