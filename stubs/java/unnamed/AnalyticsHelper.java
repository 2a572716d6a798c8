// Stand-in for the analytics service (not served by any registry): it sends nothing anywhere and
// only keeps the screen that the app last reported.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AnalyticsHelper {
    private static AnalyticsHelper instance;

    private String currentScreen;

    public static void initialize(Context context) {
        getInstance(context);
    }

    public static synchronized AnalyticsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        currentScreen = screenName;
    }

    public String getCurrentScreen() {
        return currentScreen;
    }
}
