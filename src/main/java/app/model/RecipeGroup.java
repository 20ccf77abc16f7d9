/*
 * Groups recipe summaries under a title with an expanded flag. Each RecipeSummary keeps a recipe's
 * id, title, header title, image, video, preparation steps and favorite marker as strings. The
 * expanded flag is public and mutable, so it can be flipped on a group that is already built.
 */
package app.model;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class RecipeGroup {
    @NotNull
    public String title;
    @NotNull
    public ArrayList<RecipeSummary> recipes;
    public boolean expanded;

    public RecipeGroup(@NotNull String id, @NotNull String title, @NotNull ArrayList<RecipeSummary> list, boolean expanded) {
        super();
        this.title = title;
        // The list is kept by reference, so the caller's later edits to it show here.
        recipes = list;
        this.expanded = expanded;
    }

    public static final class RecipeSummary {
        @NotNull
        public String id;
        @NotNull
        public String title;
        @NotNull
        public String headerTitle;
        @NotNull
        public String image;
        @NotNull
        public String video = "";
        @NotNull
        public String preparationSteps = "";
        @NotNull
        public String favorite = "";

        public RecipeSummary(@NotNull String id, @NotNull String title, @NotNull String headerTitle, @NotNull String image,
                             @NotNull String isBookmark, @NotNull String favorite, @NotNull String video,
                             @NotNull String preparationSteps) {
            super();
            this.id = id;
            this.headerTitle = headerTitle;
            this.title = title;
            this.image = image;
            // favorite stays the string as given and is not parsed into a boolean.
            this.favorite = favorite;
            this.video = video;
            this.preparationSteps = preparationSteps;
        }
    }
}
