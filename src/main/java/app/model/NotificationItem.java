/*
 * Holds a notification's id, title, description, type and entityId as strings. Each field starts
 * as an empty string and is then overwritten by the class's only constructor.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class NotificationItem {
    @NotNull
    public String id = "";
    @NotNull
    public String title = "";
    @NotNull
    public String description = "";
    @NotNull
    public String type = "";
    @NotNull
    public String entityId = "";

    public NotificationItem(@NotNull String id, @NotNull String title, @NotNull String description,
                            @NotNull String icon, @NotNull String type, @NotNull String entityId) {
        super();
        this.id = id;
        this.title = title;
        this.description = description;
        this.type = type;
        this.entityId = entityId;
    }
}
