/*
 * Shows a list of videos in a RecyclerView, one row per VideoItem, each with a thumbnail and
 * buttons that call the hosting activity's shareToWhatsapp, saveVideo and shareVideo. The
 * constructor builds a parallel VideoInfo list whose indices match the video list, and each row's
 * bind reads both lists by the adapter position. The hosting activity must extend
 * ActivityCallbacks, because every button casts it. A tap on the thumbnail opens DisplayActivity
 * only when a network is available.
 */
package com.oblano.videostatus.status;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.oblano.videostatus.R;
import com.oblano.videostatus.TheVideoStatusApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.NetworkUtils;
import unnamed.VideoInfo;
import unnamed.VideoItem;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<VideoItem> videos;
    public ArrayList<VideoInfo> videoInfos;

    public VideoAdapter(Activity activity, ArrayList<VideoItem> videos) {
        this.activity = activity;
        this.videos = videos;

        // The list is filled only here, so videos and videoInfos must keep the same order and
        // length for the thumbnail click in bind to find the right entry.
        videoInfos = new ArrayList<>();

        // Copy title and path of each item so it can be passed on to DisplayActivity
        for(int i =0; i < this.videos.size() ; i++){

            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setTitle(this.videos.get(i).getTitle());
            videoInfo.setPath(this.videos.get(i).getPath());

            videoInfos.add(videoInfo);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Rows are recycled, so the play icon is made visible again on each bind rather than
        // relying on whatever state a previous item left.
        vh.mIStatusIvPlay.setVisibility(View.VISIBLE);
        vh.bind(position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent gives the row its layout params, and false leaves attaching the row
        // to the RecyclerView itself.
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_status, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.i_status_iv_logo)
        ImageView mIStatusIvLogo;
        @BindView(R.id.i_status_iv_share)
        ImageView mIStatusIvShare;
        @BindView(R.id.i_status_iv_whatsapp)
        ImageView mIStatusIvWhatsapp;
        @BindView(R.id.i_status_iv_save)
        ImageView mIStatusIvSave;
        @BindView(R.id.i_status_iv_play)
        ImageView mIStatusIvPlay;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // VideoAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

        void bind(final int position) {

            // Glide is given encoded bytes rather than the Bitmap, so the thumbnail is first
            // encoded as PNG. PNG is lossless, so the quality value 80 has no effect.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            videos.get(position).getThumbnail().compress(Bitmap.CompressFormat.PNG, 80, stream);

            // The placeholder drawable shows until the bytes decode, and stays if decoding fails.
            // The result is cropped to fill the logo view and fades in.
            Glide.with(activity)
                    .load(stream.toByteArray())
                    .asBitmap()
                    .placeholder(R.drawable.status_placeholder)
                    .error(R.drawable.status_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .animate(R.anim.fade_in)
                    .centerCrop()
                    .into(mIStatusIvLogo);

            // Listeners are set again on every bind so a recycled row never keeps the previous
            // item's position. Each one casts the activity to ActivityCallbacks, which fails at
            // click time if the host activity is some other type.
            mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityCallbacks) activity).shareToWhatsapp(videos.get(position).getPath());
                }
            });

            mIStatusIvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityCallbacks) activity).saveVideo(videos.get(position).getPath());
                }
            });

            mIStatusIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File videoFile = new File(videos.get(position).getPath());
                    ((ActivityCallbacks) activity).shareVideo(videoFile);
                }
            });

            mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the preview needs a connection; without one a short toast appears and
                    // nothing starts. DisplayActivity receives the matching VideoInfo under the
                    // key videos.
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        Intent displayIntent = new Intent(activity, DisplayActivity.class);
                        displayIntent.putExtra("videos", (videoInfos.get(position)));
                        activity.startActivity(displayIntent);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
