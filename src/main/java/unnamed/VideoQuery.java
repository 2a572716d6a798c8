/*
 * Request body that Gson writes with every filter and paging field. The fields are primitive ints
 * with no null, so all nine keys are always sent, including those still at their defaults.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of video-list; -1 means any for the category and language filters, and the language
 * filters stay at any unless a caller sets them.
 */
public class VideoQuery {
    /**
     * categoryId starts at 0, not -1, so a caller that wants any category must set -1 itself.
     */
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("language_id")
    private int languageId = -1;
    @SerializedName("sub_language_id")
    private int subLanguageId = -1;
    @SerializedName("sort_by")
    private int sortBy;
    /**
     * start_limit, min_duration, max_duration, user_id and last_created_at also go out as 0 when
     * not set.
     */
    @SerializedName("start_limit")
    private int startLimit;
    @SerializedName("min_duration")
    private int minDuration;
    @SerializedName("max_duration")
    private int maxDuration;
    @SerializedName("user_id")
    private int userId;
    /**
     * This is held as a Java int, so a value above 2,147,483,647 does not fit.
     */
    @SerializedName("last_created_at")
    private int lastCreatedAt;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setSubLanguageId(int subLanguageId) {
        this.subLanguageId = subLanguageId;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public void setStartLimit(int startLimit) {
        this.startLimit = startLimit;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLastCreatedAt(int lastCreatedAt) {
        this.lastCreatedAt = lastCreatedAt;
    }
}
