/*
 * Gson reads a video list reply into this, turning the data array into a list of VideoItem. Each
 * item holds one video's fields under the same v_* keys that DatabaseHelper uses as column names,
 * so one object can be stored as a row or passed between screens as a Serializable.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoListResponse extends BaseResponse {

    /**
     * Stays null, not empty, when the reply has no data key.
     */
    @SerializedName("data")
    private List<VideoItem> videos;

    public List<VideoItem> getVideos() {
        return videos;
    }

    /**
     * Static nested, so Gson can build it without an outer instance. Serializable lets a whole
     * item go into an Intent extra.
     */
    public static class VideoItem implements Serializable {
        @SerializedName("v_id")
        private int id;
        /**
         * Views and size arrive as strings and are stored as TEXT, so they are shown as the server
         * sent them.
         */
        @SerializedName("v_view")
        private String views;
        @SerializedName("v_thumbnail")
        private String thumbnail;
        @SerializedName("v_path")
        private String path;
        @SerializedName("v_category")
        private String category;
        @SerializedName("v_title")
        private String title;
        @SerializedName("v_size")
        private String size;
        @SerializedName("v_language")
        private String language;
        /**
         * An int whose key is absent from the reply stays 0. That 0 is then written to the INTEGER
         * columns as it is.
         */
        @SerializedName("v_language_id")
        private int languageId;
        @SerializedName("v_video_of_day")
        private int videoOfDay;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public int getLanguageId() {
            return languageId;
        }

        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }

        public int getVideoOfDay() {
            return videoOfDay;
        }

        public void setVideoOfDay(int videoOfDay) {
            this.videoOfDay = videoOfDay;
        }
    }
}
