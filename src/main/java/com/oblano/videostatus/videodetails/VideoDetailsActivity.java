/*
 * Takes a video item from either of two intent extras and streams it from the server. It fills the
 * title and info lines, records the video in the watch history, sends a view count, then loads
 * related videos. The five buttons share onClick: like and report post to the API and toast the
 * reply, download and WhatsApp go to the download service, and cancel stops it. A local broadcast
 * receiver, registered in onCreate and removed in onDestroy, tracks the service's progress for
 * this video and shares the finished file with WhatsApp when that was asked.
 */
package com.oblano.videostatus.videodetails;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.oblano.videostatus.R;
import com.oblano.videostatus.category.adapter.VideoAdapter;
import com.oblano.videostatus.search.SearchVideoActivity;
import com.oblano.videostatus.videodetails.service.DownloadService;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ActivityCallbacks;
import unnamed.BaseResponse;
import unnamed.RecyclerItemTouchListener;
import unnamed.RelatedRequest;
import unnamed.ReportRequest;
import unnamed.VideoListResponse;
import unnamed.ViewLikeRequest;
import unnamed.WatchHistoryDatabase;

/**
 * Plays one video and shows its details, with like, report, download and WhatsApp buttons and the
 * related videos below. Opening it records the video in the watch history and counts a view.
 */
public class VideoDetailsActivity extends ActivityCallbacks implements View.OnClickListener {

    private VideoListResponse.VideoItem video;
    private final ArrayList<Object> related = new ArrayList<>();
    private RecyclerView relatedList;
    private View progressView;
    private ProgressBar progressBar;

    /** Follows DownloadService's "message_progress" broadcasts for this video. */
    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for another video id, or without v_id (read as -1), are ignored.
            if (intent.getIntExtra("v_id", -1) != video.getId()) {
                return;
            }
            String status = intent.getStringExtra("status");
            // The bar is visible only while status is Progress; any other status, Complete
            // included, hides it.
            progressView.setVisibility("Progress".equals(status) ? View.VISIBLE : View.GONE);
            progressBar.setProgress(intent.getIntExtra("download", 0));
            if ("Complete".equals(status)) {
                showToast(getString(R.string.download_complete));
                // Shares the file at downloadedFile, so the path built there has to match where
                // the service wrote the video.
                if ("whatsapp".equals(intent.getStringExtra("Application"))) {
                    shareToWhatsapp(downloadedFile().getPath());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        video = (VideoListResponse.VideoItem) getIntent().getSerializableExtra("pass_video_data");
        // A notification launch passes the item as noti_video_data instead; with neither extra,
        // video is null and the next line throws.
        if (video == null) {
            video = (VideoListResponse.VideoItem) getIntent().getSerializableExtra("noti_video_data");
        }
        setupToolbar((Toolbar) findViewById(R.id.toolbar), video.getTitle());
        analytics.setCurrentScreen(this, getString(R.string.title_details), null);
        ((TextView) findViewById(R.id.txt_title)).setText(video.getTitle());
        ((TextView) findViewById(R.id.txt_info)).setText(String.format("%s • %s views • %s", video.getCategory(), video.getViews(), video.getSize()));
        progressView = findViewById(R.id.download_progress_view);
        progressBar = findViewById(R.id.download_progress);
        // All five buttons route to onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.btn_like, R.id.btn_report, R.id.btn_download, R.id.btn_whatsapp, R.id.btn_cancel}) {
            findViewById(id).setOnClickListener(this);
        }

        VideoView player = findViewById(R.id.video_view);
        // The path is appended to the fixed base with no separator, so it has to carry its own
        // leading slash.
        player.setVideoURI(Uri.parse("http://app.videohost.example/public" + video.getPath()));
        player.start();

        relatedList = findViewById(R.id.rv_related);
        relatedList.setLayoutManager(new LinearLayoutManager(this));
        relatedList.setAdapter(new VideoAdapter(this, related));
        relatedList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same ad layout as the search list: places divisible by 4 hold banners, and any
                // other place opens another details screen on top of this one.
                if (position % 4 != 0) {
                    Intent intent = new Intent(VideoDetailsActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("pass_video_data", (VideoListResponse.VideoItem) related.get(position));
                    startActivity(intent);
                }
            }
        }));

        // Registered after progressView and progressBar are found, since onReceive writes to both.
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, new IntentFilter("message_progress"));
        // Opening the screen is enough to add the history entry and post a view; the reply to the
        // view call is ignored.
        new WatchHistoryDatabase(this).addVideo(video);
        saveViewLike("view");
        loadRelated();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_like:
                saveViewLike("like");
                break;
            case R.id.btn_report:
                // Reports with this device's ANDROID_ID and toasts the server's message.
                apiService.reportVideo(new ReportRequest(video.getId(), deviceId())).enqueue(messageCallback());
                break;
            case R.id.btn_download:
                download("none");
                break;
            case R.id.btn_whatsapp:
                download("whatsapp");
                break;
            case R.id.btn_cancel:
                // Stops the service's download and hides the bar at once, without waiting for a
                // broadcast.
                DownloadService.cancelDownload();
                progressView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Starts the download service, or queues the video behind the download that is running.
     */
    private void download(String application) {
        // With no active tasks the service starts with the video and the application flag: none
        // from the download button, whatsapp from the WhatsApp button. Otherwise a video already
        // queued gets no second entry and no toast.
        if (DownloadService.getActiveTasks().isEmpty()) {
            startService(new Intent(this, DownloadService.class)
                    .putExtra("video_details", video)
                    .putExtra("APPLICATION", application));
            showToast(getString(R.string.download_started));
        } else if (!DownloadService.isQueued(video)) {
            DownloadService.enqueue(video);
            showToast(getString(R.string.download_queued));
        }
    }

    /** The file that DownloadService writes for this video. */
    private File downloadedFile() {
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.download_folder));
        // Uses the same download_folder under external storage as saveVideo, with the name the
        // service derives from the video.
        return new File(folder, DownloadService.fileName(video));
    }

    private void saveViewLike(String type) {
        ViewLikeRequest request = new ViewLikeRequest();
        request.setPhoneId(deviceId());
        request.setVideoId(video.getId());
        request.setType(type);
        // Only a like shows the server's reply; a view posts silently, whether it succeeds or
        // fails.
        apiService.saveViewLike(request).enqueue(type.equals("like") ? messageCallback() : new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /** Shows what the server answered. */
    private Callback<BaseResponse> messageCallback() {
        return new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit leaves body null for a non-2xx response, which shows server_error;
                // network failures show connection_error.
                showToast(response.body() != null ? response.body().getMessage() : getString(R.string.server_error));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToast(getString(R.string.connection_error));
            }
        };
    }

    private void loadRelated() {
        apiService.getRelatedVideos(new RelatedRequest(video.getId())).enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                // The list is replaced only when the body has videos; a failure or a null list
                // leaves it as it was, which is empty on first load. An empty videos list still
                // gets one banner at place 0.
                if (response.body() != null && response.body().getVideos() != null) {
                    related.clear();
                    related.addAll(response.body().getVideos());
                    SearchVideoActivity.insertAdSlots(VideoDetailsActivity.this, related);
                    refreshList(relatedList);
                }
            }

            @Override
            public void onFailure(Call<VideoListResponse> call, Throwable t) {
            }
        });
    }

    @SuppressLint("HardwareIds")
    private String deviceId() {
        // ANDROID_ID identifies this device to the API as the phone id for views, likes and
        // reports; the annotation silences the lint warning about hardware ids.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so the receiver stops getting broadcasts for a screen being
        // torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        super.onDestroy();
    }
}
