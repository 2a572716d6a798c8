/*
 * Shows the watch history stored in WatchHistoryDatabase as a list with banner ads every fourth
 * row. loadVideos is the single refresh path. It destroys the old ads, rebuilds items from a
 * database cursor, hands the list to a new WatchHistoryAdapter, inserts AdView objects at
 * positions 0, 4, 8 and so on, and starts loading them one after another. removeVideo deletes a
 * row and runs that same path again. The items list is shared with the adapter and is also walked
 * by the lifecycle methods to resume, pause and destroy every banner it contains.
 */
package com.oblano.videostatus.local;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.oblano.videostatus.R;
import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.widget.ErrorView;

import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.SpacingItemDecoration;
import unnamed.VideoListResponse;
import unnamed.WatchHistoryDatabase;

public class WatchHistoryActivity extends ActivityCallbacks {

    @BindView(R.id.a_video_main_view)
    FrameLayout mAVideoMainView;
    @BindView(R.id.a_video_list_rv_video_list)
    RecyclerView mAVideoListRvVideoList;
    @BindView(R.id.a_video_list_srl_video_view)
    SwipeRefreshLayout mAVideoListSrlVideoView;
    @BindView(R.id.a_video_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;

    WatchHistoryDatabase database;
    /**
     * A scratch variable for the row being read. After a load it holds the last row built.
     */
    VideoListResponse.VideoItem currentVideo;

    /**
     * Holds videos and AdView objects mixed together. The same list object is given to the
     * adapter, so changes here change what the adapter shows.
     */
    ArrayList<Object> items;
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        mAVideoMainView.setVisibility(View.GONE);
        setupToolbar(mToolbar, getString(R.string.title_watch_history));
        mAVideoListSrlVideoView.setRefreshing(false);
        // Disabled, so the pull-to-refresh gesture never triggers and the list is refreshed only
        // through loadVideos.
        mAVideoListSrlVideoView.setEnabled(false);
        database = new WatchHistoryDatabase(this);
        // Must exist before loadVideos, which passes it to destroyAds and then clears it.
        items = new ArrayList<>();
        loadVideos();
    }

    private void loadVideos() {
        // Banners from the previous load are passed to destroyAds before the list is emptied and
        // they become unreachable.
        destroyAds(items);
        items.clear();
        // One cursor gives both the count and the rows, and is closed once they are read.
        Cursor cursor = database.getAllVideos();
        // With no rows, the error view shows the no-history message, but the adapter and ad steps
        // below still run.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                currentVideo = new VideoListResponse.VideoItem();
                // The id, language id and video-of-day columns are read as text and parsed, so a
                // non-numeric value throws NumberFormatException.
                currentVideo.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_id"))));
                currentVideo.setThumbnail(cursor.getString(cursor.getColumnIndex("v_thumbnail")));
                currentVideo.setPath(cursor.getString(cursor.getColumnIndex("v_path")));
                currentVideo.setSize(cursor.getString(cursor.getColumnIndex("v_size")));
                currentVideo.setViews(cursor.getString(cursor.getColumnIndex("v_view")));
                currentVideo.setCategory(cursor.getString(cursor.getColumnIndex("v_category")));
                currentVideo.setTitle(cursor.getString(cursor.getColumnIndex("v_title")));
                currentVideo.setLanguage(cursor.getString(cursor.getColumnIndex("v_language")));
                currentVideo.setLanguageId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_language_id"))));
                currentVideo.setVideoOfDay(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_video_of_day"))));
                items.add(currentVideo);
                cursor.moveToNext();
            }

        } else {
            // The error view is shown text-only, with no image, an empty subtitle and no retry
            // button.
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_history));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(false);
        }
        cursor.close();

        // A new adapter is built on every load rather than notifying the old one.
        adapter = new WatchHistoryAdapter(this, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(layoutManager);
        // Added on the first load only, so reloads do not stack spacing decorations.
        if (mAVideoListRvVideoList.getItemDecorationCount() == 0) {
            mAVideoListRvVideoList.addItemDecoration(new SpacingItemDecoration(this, R.drawable.item_divider));
        }
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);
        setupRecyclerView(mAVideoListRvVideoList);

        // The order matters. Ads are inserted only after the videos, so they land at the multiples
        // of 4. loadAds then needs an AdView at index 0, or loadAdAt throws.
        insertAdViews();
        loadAds();
    }

    public void removeVideo(VideoListResponse.VideoItem video) {
        // The row is matched on id, category and title together. The list is then rebuilt from the
        // database instead of removing one item, which also recreates every banner.
        database.deleteVideo(String.valueOf(video.getId()), video.getCategory(), video.getTitle());
        loadVideos();
    }

    private void loadAds() {
        // Starts the chain at the first banner, and the listeners in loadAdAt carry it onward.
        loadAdAt(0);
    }

    // Puts a banner ad at every fourth position of the list.
    private void insertAdViews() {
        int offset = 4;
        // The bound uses the list's current size, which grows by one with each insert. With 3
        // videos: index 0 inserts, giving size 4. Index 4 <= 4 inserts at the end, giving size 5.
        // Index 8 > 5 stops, so the ads sit at 0 and 4. With no videos, one ad is still added at
        // 0.
        for (int index = 0; index <= items.size(); index += offset) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.a);
            adView.setAdUnitId(getResources().getString(R.string.local_banner_ad_unit_id));
            items.add(index, adView);
        }
    }

    // Loads the banner at the given index, then the next one, one after another.
    private void loadAdAt(final int index) {
        // Ends the chain once the step passes the end. With 9 items it loads indices 0, 4 and 8,
        // then stops at 12.
        if (index >= items.size()) {
            return;
        }
        Object item = items.get(index);
        // Guards the layout rule from insertAdViews. An item of another type here means the ads
        // are not at the multiples of 4.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;
        final int offset = 4;
        // The next banner starts loading only from these callbacks, so this chain runs one load at
        // a time.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadAdAt(index + offset);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure is logged and the chain moves on, so one failed banner does not stop
                // the ones after it.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadAdAt(index + offset);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        // Each banner in the list is resumed along with the activity.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Each banner in the list is paused along with the activity.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases each banner currently in items. Ads from earlier loads were already handed to
        // destroyAds in loadVideos.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

}
