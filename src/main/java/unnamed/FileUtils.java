package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * A file URI gives its own path; any other picked URI is copied into the cache folder, and the
     * copy's path is returned (null when it can't be read).
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(context.getCacheDir(), new File(uri.getPath()).getName());
        try {
            copy(context.getContentResolver().openInputStream(uri), copy);
            return copy.getPath();
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }

    public static void copy(InputStream source, File target) throws IOException {
        try (InputStream in = source; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
