/*
 * Gson body for the popular-videos call, holding only the page number, which stays 0 until setPage
 * is called.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class VideoListRequest {
    @SerializedName("page")
    private int page;
    public void setPage(int page) {
        this.page = page;
    }
}
