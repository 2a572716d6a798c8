/*
 * Turns a received push payload into a custom local notification. The overridden hook builds an
 * extender around the payload's additional data, passes it to a(settings), stores a value from
 * that result in NotificationIdStore and returns true. When the extender runs, it calls
 * handleDataMessage. That method picks a target from the integer type field: 2 opens the video
 * details screen with a video item built from the payload, 3 opens a URL through ACTION_VIEW, and
 * an absent or zero type opens the main screen. showNotification adds stack flags to the chosen
 * intent and hands everything to NotificationHelper.
 */
package com.oblano.videostatus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.oblano.videostatus.category.MainActivity;
import com.oblano.videostatus.videodetails.VideoDetailsActivity;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationHelper;
import unnamed.NotificationIdStore;
import unnamed.NotificationReceivedResult;
import unnamed.VideoListResponse;

public class NotificationCustomize extends NotificationExtenderService
{
	private final static String TAG = "NotificationCustomize";
	/**
	 * Overwritten from the payload's image field before each typed notification; it lives on the
	 * service instance, not per call.
	 */
	String imageUrl;
	@Override
	protected boolean a(@NonNull NotificationReceivedResult receivedResult) {


		final JSONObject data = receivedResult.payload.additionalData;
		{
			NotificationExtenderService.a settings = new NotificationExtenderService.a();
			settings.a = new NotificationCompat.Extender()
			{
				@Override
				public NotificationCompat.Builder extend(NotificationCompat.Builder builder)
				{
					try
					{
						// A failure while handling the payload is only printed, so the builder
						// callback still returns normally.
						handleDataMessage(data);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					return null;
				}
			};
			NotificationIdStore.store(a(settings).a);
			return true;
		}
	}
	private void handleDataMessage(JSONObject json) {
		try {
			// A missing type stays 0 and leads to the main-screen notification. Any type other
			// than 0, 2 or 3 matches no case and shows nothing.
			int type = 0;
			if (json.has("type")) {
				type = json.getInt("type");
			}
			if (type != 0) {
				switch (type) {
					case 2:
						// getInt and getString throw JSONException for any missing key, which
						// abandons this notification and is only logged below.
						VideoListResponse.VideoItem item = new VideoListResponse.VideoItem();
						item.setId(json.getInt("v_id"));
						item.setViews(json.getString("v_view"));
						item.setThumbnail(json.getString("v_thumbnail"));
						item.setPath(json.getString("v_path"));
						item.setCategory(json.getString("v_category"));
						item.setTitle(json.getString("v_title"));
						item.setSize(json.getString("v_size"));
						imageUrl = json.getString("image");
						Intent intent = new Intent(getApplicationContext(), VideoDetailsActivity.class);
						intent.putExtra("noti_video_data", item);
						showNotification(getApplicationContext(), json.getString("title"), json.getString("message"), "", imageUrl, json.getString("v_icon"), json.getString("v_image"), intent);
						break;
					case 3:
						Intent webIntent = new Intent(Intent.ACTION_VIEW);
						webIntent.setData(Uri.parse(json.getString("url")));
						// optString yields an empty string when image is absent, unlike the
						// required keys around it.
						imageUrl = json.optString("image");
						showNotification(getApplicationContext(), json.getString("title"), json.getString("message"), "", imageUrl, json.getString("v_icon"), json.getString("v_image"), webIntent);
						break;
				}
			} else {
				Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
				// Only title and message are required here; the link, image, icon and big-image
				// arguments are passed empty.
				showNotification(getApplicationContext(), json.getString("title"), json.getString("message"), "", "", "", "", intent1);
			}
		} catch (JSONException e) {
			Log.d(TAG, "handleDataMessage: " + e.getMessage());
		} catch (Exception e) {
			Log.d(TAG, "handleDataMessage: " + e.getMessage());
		}
	}

	private void showNotification(Context context, String title, String message, String link, String imagePath, String icon, String bigImage, Intent intent) throws ExecutionException, InterruptedException {


			NotificationHelper helper = new NotificationHelper(context);
			// CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity to the
			// top and delivers the intent to it, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			helper.showNotification(title, message, link, intent, imagePath, icon, bigImage);

	}



}
