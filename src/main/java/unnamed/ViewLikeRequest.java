/*
 * Gson body for the save-viewlike call, filled through three setters. Default Gson omits unset
 * strings, and an unset video_id is sent as 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ViewLikeRequest {

    @SerializedName("phone_id")
    private String phoneId;

    @SerializedName("video_id")
    private int videoId;

    @SerializedName("type")
    private String type;

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
