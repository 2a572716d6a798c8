// Stand-in for the push service's received message (not served by any registry); see PushManager.
package unnamed;

import org.json.JSONObject;

public class NotificationReceivedResult {
    public Payload payload;

    public static class Payload {
        /** The message's own data, as sent. */
        public JSONObject additionalData;
    }
}
