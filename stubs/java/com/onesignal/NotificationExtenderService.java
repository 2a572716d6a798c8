// Stand-in for the push service's extender service (not served by any registry). A push message
// arrives as an intent whose "message" extra holds the message's data as JSON; it is handed to the
// subclass on the service's worker thread. a(settings) runs the subclass's extender on a new
// notification builder and posts what the extender returns.
package com.onesignal;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationReceivedResult;

public abstract class NotificationExtenderService extends IntentService {
    public static final String EXTRA_MESSAGE = "message";
    private static final String CHANNEL = "push";
    private static int nextId = 1;

    /** The settings of one notification: field a is the extender that builds it. */
    public static class a {
        public NotificationCompat.Extender a;
    }

    /** What was displayed: field a is the notification's id. */
    public static class DisplayedResult {
        public int a;
    }

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean a(NotificationReceivedResult receivedResult);

    protected final DisplayedResult a(a settings) {
        DisplayedResult displayed = new DisplayedResult();
        displayed.a = nextId++;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL);
        if (settings.a != null) {
            builder = settings.a.extend(builder);
        }
        if (builder != null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            manager.notify(displayed.a, builder.build());
        }
        return displayed;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            NotificationReceivedResult result = new NotificationReceivedResult();
            result.payload = new NotificationReceivedResult.Payload();
            result.payload.additionalData = new JSONObject(intent.getStringExtra(EXTRA_MESSAGE));
            a(result);
        } catch (JSONException | NullPointerException e) {
            Log.w("NotificationExtender", "A push message without JSON data was dropped", e);
        }
    }
}
