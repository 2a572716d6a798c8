/*
 * Scans the WhatsApp status folder on external storage once in onCreate and builds a VideoItem
 * with name, path and thumbnail for each .mp4 file. The list goes to this package's VideoAdapter.
 * When nothing is found, the error view is shown without a retry button.
 */
package com.oblano.videostatus.status;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.oblano.videostatus.R;
import com.oblano.videostatus.widget.ErrorView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.VideoItem;

/**
 * Lists the status videos that WhatsApp keeps on external storage.
 */
public class StatusActivity extends ActivityCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setupToolbar((Toolbar) findViewById(R.id.a_video_toolbar), getString(R.string.title_status));
        findViewById(R.id.a_video_main_view).setVisibility(View.GONE);
        ((SwipeRefreshLayout) findViewById(R.id.a_video_list_srl_video_view)).setEnabled(false);

        ArrayList<VideoItem> videos = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, so that case
        // becomes an empty array and leads to the empty state.
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        for (File file : files == null ? new File[0] : files) {
            // endsWith is case-sensitive, so a name ending in .MP4 is left out.
            if (file.getName().endsWith(".mp4")) {
                // createVideoThumbnail can return null for a file it cannot decode; a blank 96 by
                // 96 bitmap is used then, so every item has an image.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
                videos.add(new VideoItem(file.getName(), file.getPath(),
                        thumbnail != null ? thumbnail : Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)));
            }
        }
        if (videos.isEmpty()) {
            ErrorView errorView = findViewById(R.id.error_view);
            errorView.setVisibility(View.VISIBLE);
            errorView.setImageVisibility(View.GONE);
            errorView.setTitle(R.string.no_status_videos);
            errorView.setSubtitle("");
            errorView.showRetryButton(false);
        }
        RecyclerView list = findViewById(R.id.a_video_list_rv_video_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new VideoAdapter(this, videos));
    }
}
