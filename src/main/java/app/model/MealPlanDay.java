/*
 * Holds one day of a meal plan: the day label plus four string lists for breakfast, lunch, snacks
 * and dinner. Each list is assigned directly from the constructor argument in that same order.
 */
package app.model;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class MealPlanDay {
    @NotNull
    public String day = "";
    @NotNull
    public ArrayList<String> breakfast;
    @NotNull
    public ArrayList<String> lunch;
    @NotNull
    public ArrayList<String> snacks;
    @NotNull
    public ArrayList<String> dinner;

    public MealPlanDay(@NotNull String day, @NotNull ArrayList<String> breakfastList, @NotNull ArrayList<String> lunchList,
                       @NotNull ArrayList<String> snacksList, @NotNull ArrayList<String> dinnerList) {
        super();
        this.day = day;
        breakfast = breakfastList;
        lunch = lunchList;
        snacks = snacksList;
        dinner = dinnerList;
    }
}
