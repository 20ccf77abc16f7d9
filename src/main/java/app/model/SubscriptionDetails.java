/*
 * Holds one subscription's display data as strings: id, amount, time, user image, title and
 * subtitle.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionDetails {
    @NotNull
    public String id;
    @NotNull
    public String amount;
    @NotNull
    public String time;
    @NotNull
    public String userImage;
    @NotNull
    public String subtitle;
    @NotNull
    public String title;

    public SubscriptionDetails(@NotNull String id, @NotNull String subscriptionAmount, @NotNull String subscriptionTime,
                               @NotNull String imageUser, @NotNull String subscriptionTitle, @NotNull String subscriptionSubTitle) {
        super();
        this.id = id;
        amount = subscriptionAmount;
        time = subscriptionTime;
        userImage = imageUser;
        // Parameter order differs from field order: subscriptionTitle fills title and
        // subscriptionSubTitle fills subtitle, after imageUser fills userImage. Callers must
        // therefore pass the title before the subtitle.
        title = subscriptionTitle;
        subtitle = subscriptionSubTitle;
    }
}
