/*
 * Gson model of one stock-video hit with nested size variants; only userId can be changed after
 * parsing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One stock video of the video list (a hit of the list response). A user id of -11 marks the
 * page-loading placeholder of the grid.
 */
public class StockVideo implements Serializable {
    /**
     * The boxed Integer fields stay null when the JSON omits them, so these getters can return
     * null.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("tags")
    private String tags;
    @SerializedName("duration")
    private Integer duration;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user")
    private String user;
    @SerializedName("videos")
    private Videos videos;

    public Integer getId() {
        return id;
    }

    public String getTags() {
        return tags;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * The only setter, used to mark a hand-built instance as the placeholder row.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUser() {
        return user;
    }

    public Videos getVideos() {
        return videos;
    }

    /** The sizes a video comes in. */
    public static class Videos implements Serializable {
        /**
         * Either size may be null when the hit lacks it, so callers of getMedium or getTiny must
         * check.
         */
        @SerializedName("medium")
        private VideoFile medium;
        @SerializedName("tiny")
        private VideoFile tiny;

        public VideoFile getMedium() {
            return medium;
        }

        public VideoFile getTiny() {
            return tiny;
        }
    }

    /** One size of a video: its file and its thumbnail. */
    public static class VideoFile implements Serializable {
        /**
         * Both strings are kept exactly as the server sent them.
         */
        @SerializedName("url")
        private String url;
        @SerializedName("thumbnail")
        private String thumbnail;

        public String getUrl() {
            return url;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
