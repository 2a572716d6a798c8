/*
 * Serializable pair of a video's title and path, which lets it go into an Intent or Bundle as an
 * extra; both stay null until set.
 */
package unnamed;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
