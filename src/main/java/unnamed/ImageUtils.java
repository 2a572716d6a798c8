package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.oblano.videostatus.TheVideoStatusApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static final int MAX_SIDE = 512;

    /**
     * Writes a copy of the image, scaled so that neither side is over 512 pixels, into the cache
     * folder and returns its path; an image that can't be decoded is returned as it is.
     */
    public static String getImagePath(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        File out = new File(TheVideoStatusApp.getInstance().getCacheDir(), "thumb_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
