/*
 * Holds a subscription's title, weeks, amount, description and subscribed date. Each starts as an
 * empty string until the constructor replaces it.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class Subscription {
    @NotNull
    public String title = "";
    @NotNull
    public String weeks = "";
    @NotNull
    public String amount = "";
    @NotNull
    public String description = "";
    @NotNull
    public String subscribedDate = "";

    public Subscription(@NotNull String id, @NotNull String title_en, @NotNull String title_fr, @NotNull String package_image,
                        @NotNull String weeks_en, @NotNull String amount_en, @NotNull String discount_en,
                        @NotNull String description_en, @NotNull String status, @NotNull String subscribed_date,
                        @NotNull String expired_date) {
        super();
        // The fields take the _en variants of title, weeks, amount and description, and
        // subscribedDate takes subscribed_date. All values stay raw strings, with no parsing of
        // amounts or dates.
        title = title_en;
        weeks = weeks_en;
        amount = amount_en;
        description = description_en;
        subscribedDate = subscribed_date;
    }
}
