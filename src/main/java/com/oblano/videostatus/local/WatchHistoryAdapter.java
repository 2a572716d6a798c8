/*
 * Shows WatchHistoryActivity's list of watched videos with banner ads mixed in. Positions 0, 4, 8
 * and so on hold AdView objects, and all others hold VideoListResponse.VideoItem objects.
 * getItemViewType decides the kind from the position alone, and the create and bind methods switch
 * on it. Video rows show the title and thumbnail, and turn the language label into a remove action
 * that calls back into the activity. They also open the details screen from the thumbnail when the
 * network is available. Ad rows move the stored AdView into the row's container.
 */
package com.oblano.videostatus.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.oblano.videostatus.R;
import com.oblano.videostatus.TheVideoStatusApp;
import com.oblano.videostatus.videodetails.VideoDetailsActivity;

import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.NetworkUtils;
import unnamed.VideoListResponse;

public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Shared with WatchHistoryActivity, which fills it. Each index must hold the type
     * getItemViewType expects there, or the casts in onBindViewHolder throw.
     */
    private ArrayList<Object> items;

    /**
     * activity must be a WatchHistoryActivity for the remove action, whose listener casts it.
     */
    public WatchHistoryAdapter(Activity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 gets a video row. Any other type gets an empty ad container that is filled at
        // bind time.
        switch (viewType) {
            case 0:
                View normalView = LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false);
                viewHolder = new ViewHolder(normalView);
                break;
            default:
                View adView = LayoutInflater.from(activity).inflate(R.layout.item_ad_container, parent, false);
                viewHolder = new AdViewHolder(adView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int i) {
        switch (getItemViewType(i)) {
            case 0:
                ViewHolder viewHolder = (ViewHolder) holder;
                // For example, position 6 gives 6 % 4 = 2, which is type 0, so the item is read as
                // a video.
                final VideoListResponse.VideoItem video = (VideoListResponse.VideoItem) items.get(i);

                viewHolder.mIVideoTxtVideoTitle.setText(video.getTitle());
                viewHolder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
                // The label shows the remove text instead of a language, and its visibility is
                // never changed here.
                viewHolder.mIVideoTxtLanguageTitle.setText(R.string.remove);
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);

                // The image is loaded from the video's thumbnail path appended to a fixed base
                // URL.
                ActivityCallbacks.loadImage(activity, viewHolder.mIVideoIvThumbVideo, "http://cdn.example/public" + video.getThumbnail(), R.drawable.video_placeholder, R.drawable.video_placeholder);

                // The language label doubles as the remove button here.
                viewHolder.mIVideoTxtLanguageTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((WatchHistoryActivity)activity).removeVideo(video);
                    }
                });

                // The listener keeps the position and the video from bind time.
                viewHolder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((i % 4) != 0) {
                            final TheVideoStatusApp videoStatusApp = TheVideoStatusApp.getInstance();
                            if (NetworkUtils.isNetworkAvailable(videoStatusApp)) {
                                // The video travels under the "pass_video_data" extra for
                                // VideoDetailsActivity to read.
                                Intent videoDetailsActivity = new Intent(activity, VideoDetailsActivity.class);
                                videoDetailsActivity.putExtra("pass_video_data", video);
                                activity.startActivity(videoDetailsActivity);
                            } else {
                                ((ActivityCallbacks) activity).showMessage(activity.getString(R.string.no_internet_connection));
                            }
                        }

                    }
                });

                break;
            case 1:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // Position 8 gives 8 % 4 = 0, which is type 1, so the item must be an AdView.
                AdView adView = (AdView) items.get(i);
                ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                // A recycled container may still hold another ad.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // An AdView may belong to only one parent, so it is detached from its previous
                // container first. Otherwise addView would throw IllegalStateException.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                adCardView.addView(adView);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts ads and videos together, as both are stored in items.
        return items.size();
    }

    // Every fourth position holds a banner ad.
    @Override
    public int getItemViewType(int index) {
        // The result depends only on the index, so the list's owner must put an AdView at every
        // multiple of 4, as insertAdViews in WatchHistoryActivity does.
        return (index % 4 == 0) ? 1 : 0;
    }

    /**
     * Holds the video row's views. ButterKnife fills the annotated fields when the holder is
     * built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.i_video_iv_thumb_video)
        ImageView mIVideoIvThumbVideo;
        @BindView(R.id.i_video_lbl_video_of_the_day)
        TextView mIVideoLblVideoOfTheDay;
        @BindView(R.id.i_video_fl_video_thumb_img_holder)
        FrameLayout mIVideoFlVideoThumbImgHolder;
        @BindView(R.id.i_video_txt_video_title)
        TextView mIVideoTxtVideoTitle;
        @BindView(R.id.i_video_txt_category_and_view_count)
        TextView mIVideoTxtCategoryAndViewCount;
        @BindView(R.id.i_video_txt_language_title)
        TextView mIVideoTxtLanguageTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no fields, because the ad container is reached through itemView.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View itemView) {
            super(itemView);
        }
    }

}
