/*
 * Models a titled section of videos with a featured flag and a list of VideoItem entries. Each
 * VideoItem keeps a header title, id, title, image, type, video, preparation steps, bookmark and
 * favorite as strings. It nests VideoClip, which holds a video, a thumbnail and a type. Of these
 * classes, VideoClip alone implements Serializable; VideoSection and VideoItem do not.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class VideoSection {
    @NotNull
    public String title;
    public boolean featured;
    @NotNull
    public ArrayList<VideoItem> items;

    public VideoSection(@NotNull String id, @NotNull String title, boolean featured, @NotNull ArrayList<VideoItem> items) {
        super();
        this.title = title;
        this.featured = featured;
        // The list is stored by reference, so the section and the caller share it.
        this.items = items;
    }

    public static final class VideoItem {
        @NotNull
        public String headerTitle;
        @NotNull
        public String id;
        @NotNull
        public String title;
        @NotNull
        public String image;
        @NotNull
        public String type;
        @NotNull
        public String video;
        @NotNull
        public String preparationSteps;
        @NotNull
        public String bookmark;
        @NotNull
        public String favorite;

        public VideoItem(@NotNull String header_title, @NotNull String id, @NotNull String title_en, @NotNull String image,
                         @NotNull String type, @NotNull String video, @NotNull ArrayList<VideoClip> list,
                         @NotNull String preparation_steps, @NotNull String isBookmark, @NotNull String favorite) {
            super();
            headerTitle = header_title;
            this.id = id;
            // title is filled from title_en and bookmark from isBookmark. The other fields map
            // from arguments with matching names.
            title = title_en;
            this.image = image;
            this.type = type;
            this.video = video;
            preparationSteps = preparation_steps;
            bookmark = isBookmark;
            this.favorite = favorite;
        }

        /**
         * Sets preparationSteps, bookmark and favorite to empty strings and leaves the other six
         * fields null until they are assigned.
         */
        public VideoItem() {
            preparationSteps = "";
            bookmark = "";
            favorite = "";
        }

        public static final class VideoClip implements Serializable {
            @NotNull
            public String video;
            @NotNull
            public String thumbnail;
            @NotNull
            public String type;

            public VideoClip(@NotNull String id, @NotNull String sports_id, @NotNull String video, @NotNull String imageThumb, @NotNull String isType) {
                super();
                this.video = video;
                thumbnail = imageThumb;
                type = isType;
            }
        }
    }
}
