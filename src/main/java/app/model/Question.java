/*
 * Holds a question's id and text, taken from the first two constructor arguments.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class Question {
    @NotNull
    public String id;
    @NotNull
    public String question;

    public Question(@NotNull String id, @NotNull String question, boolean question2) {
        super();
        this.id = id;
        this.question = question;
    }
}
