package unnamed;

public class VideoListRequest {
    @dkg(a = "page")
    private int page;
    public void setPage(int page) {
        this.page = page;
    }
}
