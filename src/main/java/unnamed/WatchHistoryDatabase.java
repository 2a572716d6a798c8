package unnamed;

import android.content.Context;

/**
 * The videos opened, in the same columns as the downloads.
 */
public class WatchHistoryDatabase extends DatabaseHelper {
    public WatchHistoryDatabase(Context context) {
        super(context, "watch_history.db");
    }
}
