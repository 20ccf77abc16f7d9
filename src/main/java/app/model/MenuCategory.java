/*
 * Models an expandable menu category with an id, image, name, expanded flag and sort order. It
 * also holds SelectableOption children, each with a mutable selected flag and a restriction
 * string, and plain id/value Option pairs. Option defines equality by both of its fields, so
 * separately built options match inside collections.
 */
package app.model;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class MenuCategory {
    @NotNull
    public String id;
    @NotNull
    public String image;
    @NotNull
    public String name;
    public boolean expanded;
    public int sortOrder;
    @NotNull
    public ArrayList<SelectableOption> children;
    public ArrayList<Option> options;

    public MenuCategory(@NotNull String id, @NotNull String image, @NotNull String name, boolean expanded, int sortOrder, @NotNull ArrayList<SelectableOption> childList, ArrayList<Option> options) {
        super();
        this.id = id;
        this.image = image;
        this.name = name;
        this.expanded = expanded;
        this.sortOrder = sortOrder;
        children = childList;

        this.options = options;
    }

    public static final class SelectableOption {
        @NotNull
        public String id;
        @NotNull
        public String name;
        @NotNull
        public String image;
        public boolean selected;
        @NotNull
        public String restriction;

        public SelectableOption(@NotNull String parentId, @NotNull String id, @NotNull String name, @NotNull String image,
                                boolean selected, @NotNull String selectedItemIdList, @NotNull String restriction) {
            super();
            this.id = id;
            this.name = name;
            this.image = image;
            this.selected = selected;
            this.restriction = restriction;
        }
    }

    public static final class Option {
        @NotNull
        public String id;
        @NotNull
        public String value;

        public Option(@NotNull String id, @NotNull String value) {
            super();
            this.id = id;
            this.value = value;
        }

        // Options are compared by value: the diet chart removes a selection by building an equal Option
        @Override
        public boolean equals(Object other) {
            // Identity shortcut: an option always equals itself.
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false here without a cast.
            if (!(other instanceof Option)) {
                return false;
            }
            Option option = (Option) other;
            // Both fields must match. For example ("1","Vegan") equals another ("1","Vegan"), but
            // not ("2","Vegan").
            return id.equals(option.id) && value.equals(option.value);
        }

        @Override
        public int hashCode() {
            // Mixes the same two fields that equals compares, so equal options hash alike. For
            // example, id "a" (hash 97) and value "b" (hash 98) give 31*97+98 = 3105.
            return 31 * id.hashCode() + value.hashCode();
        }
    }
}
