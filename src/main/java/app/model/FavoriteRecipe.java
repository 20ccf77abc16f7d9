/*
 * Represents a recipe in a favorites list by its id, title and favorite flag.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class FavoriteRecipe {
    @NotNull
    public String id;
    @NotNull
    public String title;
    @NotNull
    public Boolean favorite;

    public FavoriteRecipe(@NotNull String id, @NotNull String recipe_id, @NotNull String title, @NotNull String image,
                          @NotNull String created_date, boolean favorite) {
        super();

        this.id = id;
        this.title = title;
        // The primitive boolean argument is autoboxed into the Boolean field, so favorite is
        // non-null after construction.
        this.favorite = favorite;
    }
}
