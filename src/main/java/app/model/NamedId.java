/*
 * Pairs an id with a title, both strings assigned in the constructor.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class NamedId {
    @NotNull
    public String id;
    @NotNull
    public String title;

    public NamedId(@NotNull String id, @NotNull String title, boolean title2) {
        super();
        this.id = id;
        this.title = title;
    }
}
