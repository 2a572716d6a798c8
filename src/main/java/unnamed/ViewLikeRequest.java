package unnamed;

public class ViewLikeRequest {

    @dkg(a = "phone_id")
    private String phoneId;

    @dkg(a = "video_id")
    private int videoId;

    @dkg(a = "type")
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
