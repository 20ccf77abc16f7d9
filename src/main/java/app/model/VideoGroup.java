/*
 * ThumbnailItem keeps a thumbnail's id and image string, both assigned by its constructor. The
 * outer VideoGroup implements Serializable and declares no instance fields, while ThumbnailItem
 * does not implement Serializable.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class VideoGroup implements Serializable {


    public VideoGroup(@NotNull String id, @NotNull String title, @NotNull ArrayList<ThumbnailItem> list) {
        super();
    }

    public static final class ThumbnailItem {
        @NotNull
        public String id;
        @NotNull
        public String image;

        public ThumbnailItem(@NotNull String id, @NotNull String title, @NotNull String image) {
            super();
            this.id = id;
            this.image = image;
        }
    }

}
