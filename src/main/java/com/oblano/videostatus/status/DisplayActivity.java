/*
 * Plays one status video from the VideoInfo in the videos extra, with its title as the screen
 * title.
 */
package com.oblano.videostatus.status;

import android.os.Bundle;
import android.widget.VideoView;

import com.oblano.videostatus.R;

import unnamed.ActivityCallbacks;
import unnamed.VideoInfo;

/**
 * Plays one status video, given as the "videos" extra.
 */
public class DisplayActivity extends ActivityCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        // The extra is required: without it video is null and getTitle throws
        // NullPointerException.
        VideoInfo video = (VideoInfo) getIntent().getSerializableExtra("videos");
        setTitle(video.getTitle());
        VideoView player = findViewById(R.id.video_view);
        player.setVideoPath(video.getPath());
        player.start();
    }
}
