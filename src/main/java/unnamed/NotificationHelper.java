/*
 * Shows push notifications, optionally with a downloaded picture, and plays the app's notification
 * sound. The constructor creates the notification channel on Android O and later. showNotification
 * then picks a builder for the platform and tries to fetch the main image from the server when a
 * path is given. It falls back to a text-only notification if that fetch fails. Both display
 * methods can also download a large icon and a big picture from full URLs, and every posted
 * notification is followed by playSound. All image downloads block the calling thread until they
 * finish.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.oblano.videostatus.R;

import java.util.concurrent.ExecutionException;

public class NotificationHelper {

    private Context context;

    private SoundPool soundPool;
    AudioAttributes audioAttributes;
    private NotificationManager notificationManager;

    /**
     * The channel is created here, so the constructor alone prepares the helper for posting on
     * Android O and later.
     */
    public NotificationHelper(Context context) {
        this.context = context;

       initChannel();
    }

    /**
     * Returns without posting when message is null or empty. imagePath is a path under the
     * server's public root, and the literal string "null" is treated like an empty path. icon and
     * big_image are full URLs. It can still throw when the icon downloads fail inside
     * notifyWithText or notifyWithPicture, including on the fallback text path.
     */
    public void showNotification(final String title, final String message, String link,
                                 Intent intent, String imagePath, final String icon, final String big_image) throws ExecutionException, InterruptedException {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        // Changes the caller's Intent. CLEAR_TOP with SINGLE_TOP reuses an existing instance of
        // the target activity instead of stacking a new one. NEW_TASK allows starting it from a
        // non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Picks a random id from 1,000,000 to 9,999,999: Math.random() is in [0,1), so 0.5 gives
        // 5,500,000. Distinct ids stop a new notification from replacing an earlier one. The same
        // number is the PendingIntent request code, so under FLAG_UPDATE_CURRENT each notification
        // keeps its own intent extras.
        final int notificationId = (int) (Math.random() * 9000000 + 1000000);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = null;
        // From Android O a notification needs a channel id, so this builder is tied to the channel
        // created in initChannel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = createChannelBuilder();
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        // Points to res/raw/notification. The builder plays it below Android O. From O on the
        // channel is silent and playSound plays it instead.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
        if (!TextUtils.isEmpty(imagePath)) {

            if(!imagePath.equals("null")) {

                    Bitmap bitmap = null;
                    try {
                        // Blocks until Glide has downloaded and decoded the image. A failed load
                        // throws ExecutionException and falls back to the text notification.
                        bitmap = fetchBitmap(context, imagePath);
                        notifyWithPicture(notificationId, bitmap,builder, R.drawable.app_icon, title, message, link, pendingIntent, soundUri, icon, big_image);
                        playSound();
                    } catch (ExecutionException e) {
                        // Without its picture the push is still shown, as text.
                        e.printStackTrace();
                        notifyWithText(notificationId,builder, R.drawable.app_icon, title, message, link, pendingIntent, soundUri, icon, big_image);
                        playSound();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        notifyWithText(notificationId,builder, R.drawable.app_icon, title, message, link, pendingIntent, soundUri, icon, big_image);
                        playSound();
                        // Restores the interrupt flag that catching InterruptedException cleared,
                        // so code further up can still see it.
                        Thread.currentThread().interrupt();
                    }
            }
            else
            {
                notifyWithText(notificationId,builder, R.drawable.app_icon, title, message, link, pendingIntent, soundUri, icon, big_image);
                playSound();
            }

        } else {
            notifyWithText(notificationId,builder, R.drawable.app_icon, title, message, link, pendingIntent, soundUri, icon, big_image);
            playSound();
        }
    }

    /**
     * path is appended to the fixed server root, so "/img/a.jpg" loads from that root's
     * public/img/a.jpg. The bitmap is requested at the full screen size in pixels.
     */
    private Bitmap fetchBitmap(Context context, String path) throws ExecutionException, InterruptedException {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        return Glide.with(context)
                .load("http://app.statusvideos.example/public"+ path)
                .asBitmap()
                .into(screenWidth,screenHeight)
                .get();
    }
    /**
     * Same as fetchBitmap, except that path must be a complete URL and is used unchanged.
     */
    private Bitmap loadBitmap(Context context, String path) throws ExecutionException, InterruptedException {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        return Glide.with(context)
                .load(path)
                .asBitmap()
                .into(screenWidth,screenHeight)
                .get();
    }


    /**
     * The id must match the channel created in initChannel, or the system does not show the
     * notification on Android O and later.
     */
    public NotificationCompat.Builder createChannelBuilder() {
        return new NotificationCompat.Builder(context, "com.oblano.videostatus.ANDROID");
    }

    /**
     * Creates the notification channel on Android O and later.
     */
    private void initChannel() {
        
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                /**Creates an instance of SoundPool*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();

                    soundPool = new SoundPool.Builder()
                            .setAudioAttributes(audioAttributes)
                            .setMaxStreams(6).build();
                } else
                    soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);

                // Creating a channel again with the same id on each construction is allowed, and
                // the system keeps the user's existing settings for it.
                NotificationChannel channel = new NotificationChannel("com.oblano.videostatus.ANDROID",
                        "VideoStatus",
                        NotificationManager.IMPORTANCE_DEFAULT);

                channel.enableLights(true);
                channel.enableVibration(true);

                channel.setLightColor(Color.GREEN);
                // Silent, since playSound plays the app's own sound for each notification.
                channel.setSound(null, null);

                // Private visibility hides the notification's content on a secure lock screen.
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                getNotificationManager().createNotificationChannel(
                        channel
                );
            }

    }

    /**
     * Fetched on first use and cached in the field after that.
     */
    private NotificationManager getNotificationManager() {

        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }




    /**
     * Posts a notification that expands to the full message through BigTextStyle. A non-empty
     * app_icon URL becomes the large icon; otherwise the app icon resource is used. A non-empty
     * big_icon URL replaces the text style with a big picture. Downloads block, and their
     * exceptions reach the caller.
     */
    private void notifyWithText(int id,NotificationCompat.Builder builder, int icon, String title, String message, String url, PendingIntent contentIntent,Uri soundUri,String app_icon,String big_icon) throws ExecutionException, InterruptedException {

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);

        builder.setTicker(title).setWhen(0);

        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentIntent(contentIntent);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setWhen(System.currentTimeMillis());
        // Sets a green LED, 750 ms on and 3000 ms off. On Android O and later the channel's light
        // settings apply instead.
        builder.setLights(Color.GREEN, 750, 3000);
        builder.setSound(soundUri);
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setContentText(message);
        if(app_icon!=null && !app_icon.equals("")){
            builder.setLargeIcon(loadBitmap(context,app_icon));
        }else{
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.app_icon));
        }

        if(big_icon!=null && !big_icon.equals("")){
            // Replaces the BigTextStyle set above, since a builder holds only one style.
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(loadBitmap(context,big_icon)));
        }
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            mNotifyMgr.notify(id, builder.build());
    }

    /**
     * Works like notifyWithText, but expands to the already fetched bitmap, with the title and a
     * plain-text summary. A non-empty big_icon still replaces this style with its own picture.
     */
    private void notifyWithPicture(int id,Bitmap bitmap, NotificationCompat.Builder builder, int icon, String title, String message, String url, PendingIntent contentIntent,Uri soundUri,String app_icon,String big_icon) throws ExecutionException, InterruptedException {

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // Html.fromHtml strips markup, so "<b>Hi</b>" becomes "Hi" in the summary. The collapsed
        // content text keeps the raw message.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());

        bigPictureStyle.bigPicture(bitmap);

        builder.setTicker(title).setWhen(0)
        .setAutoCancel(true)
        .setContentTitle(title)
        .setContentIntent(contentIntent).setWhen(System.currentTimeMillis())
        .setStyle(bigPictureStyle)
        .setLights(Color.GREEN, 750, 3000)
        .setSound(soundUri)
        .setSmallIcon(R.drawable.app_icon)
        .setContentText(message);

        if(app_icon!=null && !app_icon.equals("")){
            builder.setLargeIcon(loadBitmap(context,app_icon));
        }else{
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.app_icon));
        }

        if(big_icon!=null && !big_icon.equals("")){
           builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(loadBitmap(context,big_icon)));
        }
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            mNotifyMgr.notify(id, builder.build());
    }



    /**
     * Plays res/raw/notification through RingtoneManager. Any exception, including a null
     * ringtone, is printed and swallowed, so a failed sound does not stop the caller.
     */
    public void playSound()
    {
        // Below Android O the notification plays this sound itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            Uri notification = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
