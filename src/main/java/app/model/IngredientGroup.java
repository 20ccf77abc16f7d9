/*
 * Holds a list of ingredients. Each Ingredient keeps a title, quantity, image, its own id and an
 * ingredientId as separate fields.
 */
package app.model;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class IngredientGroup {
    public ArrayList<Ingredient> ingredients;

    public IngredientGroup(@NotNull String id, @NotNull String title, @NotNull ArrayList<Ingredient> list) {
        // Stores the given list itself, so the group and the caller share it.
        ingredients = list;
    }

    public static final class Ingredient {
        @NotNull
        public String title;
        public Integer quantity;
        @NotNull
        public String image;
        @NotNull
        public String id;
        @NotNull
        public String ingredientId;

        public Ingredient(@NotNull String id, @NotNull String ingradientId, @NotNull String title, int quantity, @NotNull String image) {
            super();
            this.title = title;
            // The int argument is boxed into Integer, so quantity is non-null here even without a
            // @NotNull mark.
            this.quantity = quantity;
            this.image = image;
            this.id = id;
            ingredientId = ingradientId;
        }
    }

}
