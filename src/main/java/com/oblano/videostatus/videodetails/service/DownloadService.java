/*
 * Downloads videos one at a time into a folder on external storage, showing progress in a
 * notification and in local broadcasts. onStartCommand reads the video from the intent, prepares
 * the output file and notification, and hands the URL to a DownloadTask. That task is recorded in
 * the static activeTasks map, keyed by the URL. The task copies the stream on a background thread.
 * onPostExecute then either finishes the download or deletes the partial file, and starts the
 * service again with the next queued video or stops it. The static currentVideo and outputFile are
 * overwritten by each start, so cancelDownload and the helpers act on the video started last.
 */
package com.oblano.videostatus.videodetails.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.oblano.videostatus.R;
import com.oblano.videostatus.TheVideoStatusApp;
import com.oblano.videostatus.videodetails.VideoDetailsActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.ActivityCallbacks;
import unnamed.DatabaseHelper;
import unnamed.NetworkUtils;
import unnamed.VideoListResponse;

public final class DownloadService
        extends IntentService
{

    /**
     * Videos waiting their turn: enqueue appends and onPostExecute removes index 0, so they run in
     * first-in, first-out order.
     */
    private static final ArrayList<VideoListResponse.VideoItem> pendingQueue = new ArrayList<>();
    /**
     * Keyed by the full download URL, the fixed prefix plus the video path; startDownload,
     * finishDownload, cancelDownload and onPostExecute must all build the key the same way or
     * entries are never removed.
     */
    public static final HashMap<String, DownloadTask> activeTasks = new HashMap<>();
    public static VideoListResponse.VideoItem currentVideo;
    DownloadTask currentTask;
    File downloadDir;
    InputStream inputStream;
    OutputStream outputStream;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    public String applicationName;
    static File outputFile;

    public DownloadService() {
        super("Download Service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A fresh task replaces the field on every start, so onDestroy cancels only the newest
        // one.
        this.currentTask = new DownloadTask();
        if(intent != null) {
            currentVideo = (VideoListResponse.VideoItem) intent.getSerializableExtra("video_details");
            this.applicationName = intent.getStringExtra("APPLICATION");
            this.downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/" + this.getResources().getString(R.string.download_folder));
            // mkdir creates only the last folder level and its result is ignored.
            if(!this.downloadDir.exists() && !this.downloadDir.isDirectory()) {
                this.downloadDir.mkdir();
            }

            outputFile = new File(this.downloadDir.getAbsolutePath(), fileName(currentVideo));
            Intent detailsIntent = new Intent(this, VideoDetailsActivity.class);
            detailsIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            detailsIntent.putExtra("noti_video_data", currentVideo);
            // Request code 0 with FLAG_UPDATE_CURRENT means all downloads share one pending
            // intent, whose extra is replaced by the latest video.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, detailsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            this.notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
            this.notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_download).setContentTitle(currentVideo.getTitle()).setContentIntent(contentIntent).setContentText(this.getString(R.string.download_started)).setAutoCancel(true);
            // Id 0 is used by every notify and cancel here, so all downloads share a single
            // notification.
            this.notificationManager.notify(0, this.notificationBuilder.build());
            this.startDownload("http://app.videohost.example/public" + currentVideo.getPath());
        }

        // START_STICKY lets the system restart the service with a null intent, which the check
        // above skips.
        return START_STICKY;
    }

    /** The name a video is saved under in the download folder: "<title>_<id>.mp4", with no separators. */
    public static String fileName(VideoListResponse.VideoItem video) {
        // Example: title "a/b" with id 7 gives "a_b_7.mp4".
        return toFileName(video.getTitle() + "_" + video.getId() + ".mp4");
    }

    private static String toFileName(String name) {
        // Replacing both '/' and the platform separator keeps the title a single file name rather
        // than a path with subfolders.
        return name.replace('/', '_').replace(File.separatorChar, '_');
    }

    private void startDownload(String url) {
        // The task is registered before it runs, so isDownloading is true at once; starting the
        // same URL again replaces the entry.
        activeTasks.put(url, this.currentTask);
        this.currentTask.execute(url);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    public static HashMap<String, DownloadTask> getActiveTasks() {
        return activeTasks;
    }

    public static void enqueue(VideoListResponse.VideoItem video) {
        pendingQueue.add(video);
    }

    public static boolean isDownloading(String url) {
        return activeTasks.containsKey(url);
    }

    /**
     * A linear scan that returns true at the first queued item with the same id.
     */
    public static boolean isQueued(VideoListResponse.VideoItem video) {
        if(pendingQueue.isEmpty()) {
            return false;
        } else {
            Iterator<VideoListResponse.VideoItem> iterator = pendingQueue.iterator();

            VideoListResponse.VideoItem queued;
            do {
                if(!iterator.hasNext()) {
                    return false;
                }

                queued = iterator.next();
            } while(queued.getId() != video.getId());

            return true;
        }
    }

    /**
     * Runs on the worker thread for every chunk read, so the notification is rebuilt up to once
     * per 4096 bytes.
     */
    private void updateProgress(int progress) {
        this.broadcastStatus(progress, "Progress");
        this.notificationBuilder.setProgress(100, progress, false);
        this.notificationBuilder.setContentText(this.getString(R.string.downloading));
        this.notificationManager.notify(0, this.notificationBuilder.build());
    }

    /**
     * Receivers listen for "message_progress"; status is "Progress", "Complete" or "Canceled", and
     * progress runs from 0 to 100.
     */
    private void broadcastStatus(int progress, String status) {
        Intent statusIntent = new Intent("message_progress");
        statusIntent.putExtra("download", progress);
        statusIntent.putExtra("status", status);
        statusIntent.putExtra("filesize", currentVideo.getSize());
        statusIntent.putExtra("v_title", currentVideo.getTitle());
        statusIntent.putExtra("v_id", currentVideo.getId());
        statusIntent.putExtra("Application", this.applicationName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
    }

    /**
     * The task leaves activeTasks before the "Complete" broadcast, so receivers calling
     * isDownloading already get false.
     */
    private void finishDownload() {
        activeTasks.remove("http://app.videohost.example/public" + currentVideo.getPath());
        new DatabaseHelper(this).addVideo(currentVideo);
        this.broadcastStatus(100, "Complete");
        this.notificationManager.cancel(0);
        // A maximum of 0 with progress 0 removes the progress bar, leaving only the completion
        // text.
        this.notificationBuilder.setProgress(0, 0, false);
        this.notificationBuilder.setContentText(this.getString(R.string.download_complete));
        this.notificationManager.notify(0, this.notificationBuilder.build());
    }

    /**
     * Acts on currentVideo and outputFile, the last download started. After cancel(true) AsyncTask
     * calls onCancelled instead of onPostExecute, so this task does not start the next queued
     * video.
     */
    public static void cancelDownload() {
        DownloadTask task = activeTasks.remove("http://app.videohost.example/public" + currentVideo.getPath());
        if(task != null) {
            task.cancel(true);
        }

        ActivityCallbacks.onDownloadCancelled(TheVideoStatusApp.getInstance());
        // The file is deleted even when no task was found in the map.
        if(outputFile.exists()) {
            outputFile.delete();
        }

    }

    @Override
    public void onDestroy() {
        if(this.currentTask != null) {
            this.currentTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The manager stays null when onStartCommand never received an intent.
        if(this.notificationManager != null) {
            this.notificationManager.cancel(0);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class DownloadTask
            extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... urls) {
            // Only the first URL is downloaded.
            String address = urls[0];

            try {
                URL url = new URL(address);
                URLConnection connection = url.openConnection();
                // Asking for identity encoding keeps the reported length equal to the bytes
                // actually read, so percentages add up.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                int contentLength = connection.getContentLength();
                outputStream = new FileOutputStream(outputFile);
                // The body comes from url.openStream(), a second request; the connection above
                // only supplies the content length.
                inputStream = new BufferedInputStream(url.openStream(), 8192);
                byte[] buffer = new byte[4096];
                int total = 0;

                while(true) {
                    int read;
                    // End of stream: the non-null string tells onPostExecute the download
                    // succeeded.
                    if((read = inputStream.read(buffer)) == -1) {
                        inputStream.close();
                        outputStream.close();
                        return DownloadService.this.getString(R.string.downloaded);
                    }

                    // Cancellation is checked once per chunk, after the read and before the write.
                    if(isCancelled()) {
                        return null;
                    }

                    total += read;
                    // stop writing once the connection is lost; onPostExecute reports the failure
                    if(NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        return null;
                    }

                    // A server that sends no length (-1) or 0 gives no progress to show.
                    int progress = contentLength > 0 ? (int)(total * 100L / contentLength) : 0;
                    this.publishProgress(progress);
                    DownloadService.this.updateProgress(progress);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Also runs after each return above, so the streams are closed after success,
                // cancellation, loss of network or an exception.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reached only after an exception; null makes onPostExecute treat the download as
            // failed.
            return null;
        }

        @Override
        protected void onCancelled() {
            // Called by AsyncTask after cancel and directly by onPostExecute on failure; the null
            // check covers a service started without an intent.
            if(notificationManager != null) {
                broadcastStatus(0, "Canceled");
                notificationManager.cancel(0);
                notificationBuilder.setProgress(0, 0, false);
                notificationBuilder.setContentText(DownloadService.this.getString(R.string.download_cancelled));
                notificationManager.notify(0, notificationBuilder.build());
            }

        }

        @Override
        protected void onPostExecute(String result) {
            if(result != null) {
                DownloadService.this.finishDownload();
            } else {
                // A failed download drops its task and partial file and is reported as canceled.
                activeTasks.remove("http://app.videohost.example/public" + currentVideo.getPath());
                outputFile.delete();
                onCancelled();
            }
            // startService runs onStartCommand again with the next video and a new task; the
            // service stops only when the queue is empty.
            if(!DownloadService.pendingQueue.isEmpty()) {
                startService(new Intent(DownloadService.this, DownloadService.class).putExtra("video_details", DownloadService.pendingQueue.remove(0)).putExtra("APPLICATION", applicationName));
            } else {
                stopSelf();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }


    }
}
