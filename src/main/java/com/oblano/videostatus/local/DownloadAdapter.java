/*
 * Shows a list of downloaded videos with banner ads mixed in, hosted by DownloadActivity. The list
 * passed in holds VideoListResponse.VideoItem objects at positions not divisible by 4, and AdView
 * objects at positions 0, 4, 8 and so on. getItemViewType picks the row kind from the position
 * alone, and onCreateViewHolder and onBindViewHolder switch on that kind. Video rows hide the
 * category, language and video-of-the-day views and show share and delete buttons that call back
 * into the hosting activity. Tapping the thumbnail opens the details screen when the network is
 * up.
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
import com.oblano.videostatus.videodetails.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.FileModel;
import unnamed.NetworkUtils;
import unnamed.VideoListResponse;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * A mixed list of videos and AdView objects. The type at each index must match
     * getItemViewType, or the casts in onBindViewHolder throw ClassCastException.
     */
    private ArrayList<Object> items;
    /**
     * The files in the download folder, separate from items.
     */
    private List<FileModel> files;

    /**
     * activity must be a DownloadActivity for the share and delete buttons to work, since their
     * listeners cast it. The list is stored as given and shared with the caller.
     */
    public DownloadAdapter(Activity activity, ArrayList<Object> items, List<FileModel> files) {
        this.activity = activity;
        this.items = items;
        this.files = files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType 0 inflates a video row. Every other value, which is 1 here, inflates an empty
        // ad container that the ad is added to at bind time.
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
        // The kind is recomputed from the position, so it agrees with the holder built by
        // onCreateViewHolder for the same position.
        switch (getItemViewType(i)) {
            case 0:
                ViewHolder viewHolder = (ViewHolder) holder;
                // For example, position 5 gives 5 % 4 = 1, so it is type 0 and the item there is
                // read as a video.
                final VideoListResponse.VideoItem video = (VideoListResponse.VideoItem) items.get(i);

                viewHolder.mIVideoTxtVideoTitle.setText(video.getTitle());
                // Rows are recycled, so each visibility is set on every bind rather than relying
                // on the layout's defaults.
                viewHolder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
                viewHolder.mIVideoTxtLanguageTitle.setVisibility(View.GONE);
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
                viewHolder.mIVideoIvShareWhatsappListItem.setVisibility(View.VISIBLE);
                viewHolder.mIVideoIvDeleteVideo.setVisibility(View.VISIBLE);

                // The thumbnail URL is a fixed base with the video's thumbnail path appended.
                ActivityCallbacks.loadImage(activity, viewHolder.mIVideoIvThumbVideo, "http://cdn.example/public" + video.getThumbnail(), R.drawable.video_placeholder, R.drawable.video_placeholder);

                viewHolder.mIVideoIvShareWhatsappListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares this row's file, named as DownloadService saves it.
                        ((DownloadActivity) activity).shareVideo(DownloadService.fileName(video));
                    }
                });

                // Deletion is left to the activity's confirmDelete, which receives the whole video
                // item.
                viewHolder.mIVideoIvDeleteVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((DownloadActivity) activity).confirmDelete(video);
                    }
                });

                // The listener captures position i and video as they were at bind time.
                viewHolder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((i % 4) != 0) {
                            final TheVideoStatusApp videoStatusApp = TheVideoStatusApp.getInstance();
                            if (NetworkUtils.isNetworkAvailable(videoStatusApp)) {
                                // The video item is passed as an extra under "pass_video_data" for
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
                // Position 4 gives 4 % 4 = 0, so it is type 1 and the item there must be an
                // AdView.
                AdView adView = (AdView) items.get(i);
                ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                // A recycled container may still hold the ad from the position it showed before.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // An AdView can have only one parent, so it is detached from its old container
                // first. Otherwise addView would throw IllegalStateException.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                adCardView.addView(adView);
                break;
        }
    }

    /**
     * Counts ads and videos alike, since both live in items.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Every fourth position holds a banner ad.
    @Override
    public int getItemViewType(int index) {
        // The result depends only on the index, so whoever fills items must put an AdView at each
        // multiple of 4.
        return (index % 4 == 0) ? 1 : 0;
    }

    /**
     * Holds the video row's views. ButterKnife fills the annotated fields from the row view when
     * the holder is constructed.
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
        @BindView(R.id.i_video_iv_share_whatsapp_list_item)
        ImageView mIVideoIvShareWhatsappListItem;
        @BindView(R.id.i_video_iv_delete_video)
        ImageView mIVideoIvDeleteVideo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Needs no fields, because the ad container is reached through itemView at bind time.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View itemView) {
            super(itemView);
        }
    }

}
