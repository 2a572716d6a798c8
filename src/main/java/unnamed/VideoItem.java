package unnamed;

import android.graphics.Bitmap;

/**
 * A video found in the status folder, with the thumbnail taken from its frames.
 */
public class VideoItem {
    private final String title;
    private final String path;
    private final Bitmap thumbnail;

    public VideoItem(String title, String path, Bitmap thumbnail) {
        this.title = title;
        this.path = path;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }
}
