package app.model;

/**
 * One community post as the feed shows it. CommunityFragment fills the text fields from a
 * "posts" row (id, user_name, comment, created_date, heart, profile_img, image_video, caption,
 * isLike, likeCounts, isType); CommunityAdapter shows them and its filter copies them.
 */
public final class Comment {
    public String id;
    public String userName;
    public String comment;
    public String createdDate;
    public String heart;
    public String profileImg;
    public String imageVideo;
    public String caption;
    public String isLike;
    public String likeCounts;
    public String createdTime;
    public String isType;
    // Hides the report button of this row when true
    public Boolean hideMore;
    // Set when the server has deleted the post
    public Boolean deleted;
}
