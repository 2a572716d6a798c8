/*
 * Request body that carries one video id, which Gson writes as video_id.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RelatedRequest {

    @SerializedName("video_id")
    private int videoId;

    public RelatedRequest(int videoId) {
        this.videoId = videoId;
    }
}
