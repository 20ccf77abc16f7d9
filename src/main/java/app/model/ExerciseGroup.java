/*
 * Groups exercise videos under a title. Each ExerciseVideo keeps a video string, its type and a
 * PDF image string. Both classes implement Serializable, and ArrayList does too, so a group and
 * its videos serialize together.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ExerciseGroup implements Serializable {
    @NotNull
    public String title = "";
    @NotNull
    public ArrayList<ExerciseVideo> videos;


    public ExerciseGroup(@NotNull String title, @NotNull String image, @NotNull String pdf_name,
                         @NotNull ArrayList<ExerciseVideo> videos) {
        super();
        this.title = title;
        // The caller's list is stored as given, not copied, so later changes to that list show in
        // the group.
        this.videos = videos;
    }

    public static final class ExerciseVideo implements Serializable {
        @NotNull
        public String video = "";
        @NotNull
        public String type = "";
        @NotNull
        public String pdfImage = "";

        public ExerciseVideo(@NotNull String id, @NotNull String sport_id, @NotNull String video, @NotNull String isType,
                             @NotNull String pdf_name, @NotNull String pdf_img) {
            super();
            this.video = video;
            type = isType;
            pdfImage = pdf_img;
        }
    }
}
