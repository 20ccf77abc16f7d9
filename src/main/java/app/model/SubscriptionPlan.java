/*
 * Describes a subscription plan by id, title, amount, time, package image and description, all
 * kept as strings.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionPlan {
    @NotNull
    public String id;
    @NotNull
    public String title;
    @NotNull
    public String amount;
    @NotNull
    public String time;
    @NotNull
    public String packageImage;
    @NotNull
    public String description;

    public SubscriptionPlan(@NotNull String id, @NotNull String title, @NotNull String amount, @NotNull String time,
                            @NotNull String package_image, @NotNull String description_en, @NotNull String discount_en) {
        super();

        this.id = id;
        this.title = title;
        this.amount = amount;
        this.time = time;
        packageImage = package_image;
        // description takes description_en and packageImage takes package_image. amount and time
        // stay the raw strings passed in, not parsed numbers.
        description = description_en;
    }
}
