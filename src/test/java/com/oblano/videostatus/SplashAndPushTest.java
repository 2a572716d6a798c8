/*
 * Robolectric tests for the splash screen's storage permission flow and device registration, and
 * for the push service that turns a JSON message into a notification. Each test builds
 * SplashActivity or the NotificationCustomize service against the backend from AppTestSupport. It
 * then checks the started intent, the screen text or the backend's registration map. The push
 * helper starts the service with the message as a string extra and waits until exactly one
 * notification is posted, so each push test posts only one message. tearDown turns the network
 * back on because one test switches it off.
 */
package com.oblano.videostatus;

import static com.oblano.videostatus.AppTestSupport.screenText;
import static com.oblano.videostatus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.oblano.videostatus.category.MainActivity;
import com.oblano.videostatus.videodetails.VideoDetailsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import unnamed.PreferenceUtils;
import unnamed.VideoListResponse;

@RunWith(RobolectricTestRunner.class)
public class SplashAndPushTest {
    /**
     * Backend from AppTestSupport; its registrations map is read to check that the device was
     * registered.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
    }

    @After
    public void tearDown() {
        // Restores the network after the offline test so later tests do not start offline.
        AppTestSupport.setNetwork(true);
    }

    @Test
    public void withoutPermissionSplashAsksAndOpensMainOnGrant() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The permission request must already have been made during setup, and the same request
        // code is fed back on the next line so the activity treats the result as its own.
        assertEquals(105, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(105, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted result leads straight to MainActivity, read from the next intent the activity
        // started.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionIsShown() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(105, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // waitFor keeps polling because the denial text need not appear at once.
        waitFor(() -> screenText(splash).contains(splash.getString(R.string.permission_denied)));
    }

    @Test
    public void resumeStoresThePushIdAndRegistersTheDevice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The push id is stored under this preference file and key during setup; the empty default
        // makes the length check fail if nothing was stored.
        String pushId = PreferenceUtils.getString(splash, "register_id", "register_fid", "");
        assertTrue(pushId.length() > 0);
        String device = Settings.Secure.getString(splash.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The backend keys registrations by the device's ANDROID_ID, and a null id is looked up as
        // the empty string; the test passes once the stored push id is mapped to that key.
        waitFor(() -> pushId.equals(backend.registrations.get(device == null ? "" : device)));
    }

    @Test
    public void offlineRegistrationOffersRetry() {
        AppTestSupport.setNetwork(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the network off, the text is already there right after setup, so there is no wait;
        // the check expects the no-internet string and the RETRY label in exactly this joined
        // form.
        assertTrue(screenText(splash).contains(splash.getString(R.string.no_internet) + " | RETRY"));
    }

    /** Delivers the push message to NotificationCustomize and returns the notification it posts. */
    private static Notification push(JSONObject message) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent delivery = new Intent().putExtra("message", message.toString());
        // startCommand delivers the message intent with flags 0 and start id 1.
        Robolectric.buildService(NotificationCustomize.class, delivery).create().startCommand(0, 1);
        // Waits until exactly one notification exists; if a second one were posted, this condition
        // would never be met.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /**
     * Builds the base message with title, text and empty icon and image fields; type 0 leaves the
     * "type" key out, and any other value is written under it.
     */
    private static JSONObject message(int type) throws Exception {
        JSONObject message = new JSONObject().put("title", "New video").put("message", "Watch it now")
                .put("v_icon", "").put("v_image", "");
        return type == 0 ? message : message.put("type", type);
    }

    @Test
    public void videoPushOpensItsDetails() throws Exception {
        // Type 2 with the full set of v_ fields is the video push; these fields end up in the
        // VideoItem extra checked below.
        Notification notification = push(message(2).put("v_id", 8).put("v_view", "820").put("v_thumbnail", "/thumbs/diwali_lights.png")
                .put("v_path", "/videos/diwali_lights.mp4").put("v_category", "Festival").put("v_title", "Diwali lights")
                .put("v_size", "2.4 MB").put("image", "/images/diwali.png"));
        assertEquals("New video", shadowOf(notification).getContentTitle());
        // getSavedIntent reads the intent wrapped inside the notification's PendingIntent.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(VideoDetailsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Diwali lights", ((VideoListResponse.VideoItem) opens.getSerializableExtra("noti_video_data")).getTitle());
    }

    @Test
    public void linkPushOpensItsUrl() throws Exception {
        // Type 3 carries a url, which the notification opens with ACTION_VIEW.
        Notification notification = push(message(3).put("url", "http://app.statusapps.example/news"));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("http://app.statusapps.example/news", opens.getDataString());
    }

    @Test
    public void plainPushOpensTheMainScreen() throws Exception {
        // A message with no type key opens MainActivity.
        Notification notification = push(message(0));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
