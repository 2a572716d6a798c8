// Stand-in for the push service's client (not served by any registry): no push server is reached.
// init keeps its settings, and requestIds answers with this install's own id, generated once and
// kept across starts. Messages reach the app as intents to its NotificationExtenderService.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    public enum DisplayOption { None, InAppAlert, Notification }

    public interface IdsHandler {
        void onIdsAvailable(String registrationId, String refreshedToken);
    }

    private static Builder settings;

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static void requestIds(IdsHandler handler) {
        SharedPreferences preferences = settings.context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String id = preferences.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("install_id", id).apply();
        }
        handler.onIdsAvailable(id, null);
    }

    public static class Builder {
        private final Context context;
        boolean autoPrompt;
        DisplayOption displayOption = DisplayOption.InAppAlert;
        boolean unsubscribeWhenDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setAutoPrompt(boolean autoPrompt) {
            this.autoPrompt = autoPrompt;
            return this;
        }

        public Builder setDisplayOption(DisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder setUnsubscribeWhenDisabled(boolean unsubscribe) {
            this.unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void init() {
            settings = this;
        }
    }
}
