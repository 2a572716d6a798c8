/*
 * Request body that Gson writes as video_id and phone_id, both fixed when the object is built.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ReportRequest {

    @SerializedName("video_id")
    private int videoId;

    @SerializedName("phone_id")
    private String phoneId;

    public ReportRequest(int videoId, String phoneId) {
        this.videoId = videoId;
        this.phoneId = phoneId;
    }
}
