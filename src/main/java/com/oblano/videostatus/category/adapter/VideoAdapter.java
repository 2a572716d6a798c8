/*
 * Shows a mixed list of videos and banner ads in a RecyclerView. Rows whose position is a multiple
 * of four get view type 1 and the ad layout, and all other rows get type 0 and the video layout.
 * Binding casts the item at each position to the class that matches its type. The caller must
 * therefore place an AdView at every fourth index and a VideoListResponse.VideoItem everywhere
 * else, or a ClassCastException follows.
 */
package com.oblano.videostatus.category.adapter;

import android.app.Activity;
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

import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.VideoListResponse;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds both VideoItem and AdView objects. The index alone decides which kind is expected, as
     * getItemViewType shows.
     */
    private ArrayList<Object> items;
    private Activity activity;

    public VideoAdapter(Activity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 4 and 8 give 1 (ad). Position 5 gives 5 % 4 = 1, which is not
        // zero, so it gets 0 (video).
        return (position % 4 == 0) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any non-zero type gets the ad container layout, so only type 0 builds a video holder.
        if (viewType != 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_ad_container, parent, false);
            return new AdViewHolder(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ViewHolder videoViewHolder = (ViewHolder) holder;
                VideoListResponse.VideoItem currentVideo = (VideoListResponse.VideoItem) items.get(position);
                videoViewHolder.mIVideoTxtVideoTitle.setText(currentVideo.getTitle());
                // Example: category "Comedy" and views "120" give "Comedy • 120 views".
                videoViewHolder.mIVideoTxtCategoryAndViewCount.setText(String.format("%s • %s views", currentVideo.getCategory(), currentVideo.getViews()));
                videoViewHolder.mIVideoTxtLanguageTitle.setText(currentVideo.getLanguage());

                // The else branch is needed because holders are reused. Without it, a row that
                // showed the label would keep it for the next video.
                if (currentVideo.getVideoOfDay() == 1) {
                    videoViewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
                }

                // The thumbnail URL joins the fixed prefix and the item's thumbnail path. The
                // placeholder drawable is given for both image arguments.
                ActivityCallbacks.loadImage(activity, videoViewHolder.mIVideoIvThumbVideo, "http://api.example/public" + currentVideo.getThumbnail(), R.drawable.video_placeholder, R.drawable.video_placeholder);
                break;

            case 1:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                AdView currentAd = (AdView) items.get(position);
                ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                // The container is emptied first, so a reused holder does not show its earlier ad
                // alongside the new one.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }

                // An Android view can have only one parent, and addView throws
                // IllegalStateException if the child already has one. So the ad is first taken out
                // of whatever container held it before.
                if (currentAd.getParent() != null) {
                    ((ViewGroup) currentAd.getParent()).removeView(currentAd);
                }

                adCardView.addView(currentAd);
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdView adView;

        AdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
        }
    }
}
