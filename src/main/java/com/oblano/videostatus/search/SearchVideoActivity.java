/*
 * Runs one search for the query passed in the search_data extra and shows the results in the
 * shared activity_video layout, with no pull-to-refresh. search checks the network, shows the
 * loader and enqueues the call. A good response goes to showVideos, which clears the items, adds
 * the videos and inserts ad banners before refreshing the list. Offline and empty outcomes go
 * through showError, and the error view's retry button calls search again. A click opens
 * VideoDetailsActivity for the video at that place unless the place holds an ad.
 */
package com.oblano.videostatus.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.oblano.videostatus.R;
import com.oblano.videostatus.TheVideoStatusApp;
import com.oblano.videostatus.category.adapter.VideoAdapter;
import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.videodetails.VideoDetailsActivity;
import com.oblano.videostatus.widget.ErrorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ActivityCallbacks;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.NetworkUtils;
import unnamed.RecyclerItemTouchListener;
import unnamed.SearchQuery;
import unnamed.SpacingItemDecoration;
import unnamed.VideoListResponse;

/**
 * Lists the search-video results for the "search_data" query, with an ad slot at every fourth
 * place as in the other lists.
 */
public class SearchVideoActivity extends ActivityCallbacks {

    /**
     * Shared with the adapter: the list mixes AdView banners and video items, so every read casts
     * by position.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    private VideoAdapter adapter;
    private SearchQuery.Builder query;
    private RecyclerView list;
    private ErrorView errorView;
    private Loader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setupToolbar((Toolbar) findViewById(R.id.a_video_toolbar), getString(R.string.search));
        // Hides the layout's a_video_main_view, so that part of the shared layout shows nothing on
        // this screen.
        findViewById(R.id.a_video_main_view).setVisibility(View.GONE);
        ((SwipeRefreshLayout) findViewById(R.id.a_video_list_srl_video_view)).setEnabled(false);
        list = findViewById(R.id.a_video_list_rv_video_list);
        errorView = findViewById(R.id.error_view);
        loader = findViewById(R.id.loader);
        // The builder put there by ActivityCallbacks.searchListener, passed unchanged to
        // searchVideos on each search and retry.
        query = (SearchQuery.Builder) getIntent().getSerializableExtra("search_data");

        adapter = new VideoAdapter(this, items);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new SpacingItemDecoration(this, R.drawable.divider));
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new RecyclerItemTouchListener(this, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Places 0, 4, 8 and so on hold banners after insertAdSlots, so those are skipped
                // and every other place is cast to VideoItem.
                if (position % 4 != 0) {
                    Intent intent = new Intent(SearchVideoActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("pass_video_data", (VideoListResponse.VideoItem) items.get(position));
                    startActivity(intent);
                }
            }
        }));
        errorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                search();
            }
        });
        search();
    }

    private void search() {
        // Hidden first so that a retry starts from a clear screen; showError makes it visible
        // again if the network check fails.
        errorView.setVisibility(View.GONE);
        if (!NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showError(R.drawable.no_internet, getString(R.string.network_error), getString(R.string.error_state_subtitle));
            return;
        }
        loader.setVisibility(View.VISIBLE);
        apiService.searchVideos(query).enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                loader.setVisibility(View.GONE);
                VideoListResponse body = response.body();
                // A null body gives the generic message and a non-success body shows its own
                // message; either way the current items stay as they were.
                if (body == null || !body.isSuccess()) {
                    showSnackbar(list, body == null ? getString(R.string.something_wrong) : body.getMessage());
                } else {
                    showVideos(body);
                }
            }

            @Override
            public void onFailure(Call<VideoListResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
                showSnackbar(list, getString(R.string.connection_error));
            }
        });
    }

    private void showVideos(VideoListResponse response) {
        items.clear();
        // No videos counts as the empty state: image 0 makes showError hide the image and the
        // retry button.
        if (response.getVideos() == null || response.getVideos().isEmpty()) {
            showError(0, getString(R.string.empty_state_title), "");
            return;
        }
        items.addAll(response.getVideos());
        insertAdSlots(this, items);
        refreshList(list);
    }

    /**
     * Puts a loaded banner at every fourth place, where VideoAdapter shows its ad rows.
     */
    public static void insertAdSlots(Activity activity, ArrayList<Object> items) {
        // For 5 videos: a banner at 0 makes the size 6, a banner at 4 makes it 7, then i = 8
        // exceeds 7 and the loop ends, so the ads sit at 0 and 4. The size is read on each pass,
        // so it grows with the inserts; an empty list still gets one banner at 0.
        for (int i = 0; i <= items.size(); i += 4) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.a);
            adView.setAdUnitId(activity.getString(R.string.admob_list_banner_id));
            adView.loadAd(new AdRequest.Builder().build());
            items.add(i, adView);
        }
    }

    private void showError(int image, String title, String subtitle) {
        items.clear();
        refreshList(list);
        errorView.setVisibility(View.VISIBLE);
        if (image == 0) {
            errorView.setImageVisibility(View.GONE);
        } else {
            errorView.setImage(image);
        }
        errorView.setTitle(title);
        errorView.setSubtitle(subtitle);
        // Retry is offered only when an image is given, which here is the offline case.
        errorView.showRetryButton(image != 0);
    }
}
