/*
 * Shows a list of popular videos from the video API with banner ads mixed in, so that, while the
 * fragment is attached, each index divisible by four in the shared videos list holds an AdView and
 * the other indices hold video items. onCreateView binds the views and wires up the list, the FAB,
 * pull-to-refresh and retry. Resume, refresh and retry all call loadPage, which goes to
 * requestPage, whose callback ends in showVideos or onLoadFailed. showVideos rebuilds the list,
 * inserts the ad slots and then loads the ads one after another from index 0. The lifecycle
 * methods walk the same list to pause, resume and destroy the ads.
 */
package com.oblano.videostatus.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.oblano.videostatus.R;
import com.oblano.videostatus.TheVideoStatusApp;
import com.oblano.videostatus.category.adapter.VideoAdapter;
import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.videodetails.VideoDetailsActivity;
import com.oblano.videostatus.widget.ErrorView;

import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.ApiClient;
import unnamed.FabScrollListener;
import unnamed.NetworkUtils;
import unnamed.RecyclerItemTouchListener;
import unnamed.SpacingItemDecoration;
import unnamed.VideoApi;
import unnamed.VideoListRequest;
import unnamed.VideoListResponse;

public class PopularFragment extends Fragment {

    private VideoApi videoApi;
    /**
     * Mixed list of VideoListResponse.VideoItem and AdView entries. After onCreateView it is only
     * changed in place (clear, addAll, add) and never reassigned, because the adapter was built
     * with this reference.
     */
    ArrayList<Object> videos;
    VideoAdapter adapter;

    @BindView(R.id.f_popular_rl_main_view)
    RelativeLayout mFPopularRlMainView;
    @BindView(R.id.f_popular_rv_popular_list)
    RecyclerView mFPopularRvPopularList;
    @BindView(R.id.f_popular_srl_popular_view)
    SwipeRefreshLayout mFPopularSrlPopularView;
    @BindView(R.id.a_popular_fab_hide_show)
    FloatingActionButton mAPopularFabHideShow;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    /**
     * Returned by ButterKnife.bind. Its unbind in onDestroyView sets the bound view fields to
     * null, which is why later callbacks check them for null.
     */
    private Unbinder unbinder;


    public PopularFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_popular, container, false);
        // Binding must come first, because every m* view field used below is null until it runs.
        unbinder = ButterKnife.bind(this, rootView);
        videoApi = ApiClient.createVideoApi();
        videos = new ArrayList<>();

        ActivityCallbacks activityCallbacks;
        activityCallbacks = (ActivityCallbacks) getActivity();
        // The analytics screen name is only set while the fragment is attached to an activity.
        if (getActivity() != null) {
            activityCallbacks.analytics.setCurrentScreen(
                getActivity(), getActivity().getResources().getString(R.string.popular), null);
        }


        adapter = new VideoAdapter(getActivity(), videos);
        final LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFPopularRvPopularList.setLayoutManager(mLayoutManager);


        mFPopularRvPopularList.addItemDecoration(
            new SpacingItemDecoration(getActivity(), R.drawable.item_divider));
        mFPopularRvPopularList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mFPopularRvPopularList.getItemAnimator()).setSupportsChangeAnimations(false);

        mFPopularRvPopularList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ActivityCallbacks.refreshList(mFPopularRvPopularList);

        // RecyclerView Item Click Listener
        mFPopularRvPopularList.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(),
            new RecyclerItemTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    //for ignoring ad places, every fourth position holds an ad
                    if ((position % 4 != 0)) {

                        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {

                            Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                            // Positions not divisible by four hold video items, so this cast
                            // matches the layout that insertAdSlots builds.
                            intent.putExtra("pass_video_data", (VideoListResponse.VideoItem) videos.get(position));
                            startActivity(intent);
                        } else {

                            ((ActivityCallbacks) getActivity()).showMessage(getString(R.string.network_error_str));
                        }
                    }
                }
            }));


        //Show or hide the FAB button onScroll of RecyclerView
        mFPopularRvPopularList
            .addOnScrollListener(new FabScrollListener(mLayoutManager) {
                @Override
                public void onShow() {
                    // The field is null after unbind, so this check keeps a late scroll callback
                    // from touching it.
                    if (mAPopularFabHideShow != null) {
                        mAPopularFabHideShow.show();
                    }
                }

                @Override
                public void onHide() {
                    if (mAPopularFabHideShow != null) {
                        mAPopularFabHideShow.hide();
                    }
                }
            });

        //Refresh the page
        mFPopularSrlPopularView
            .setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mFPopularSrlPopularView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                mErrorView.setVisibility(View.GONE);
                // withRefresh is true because the swipe spinner already shows progress, so
                // requestPage skips the full-screen loader.
                loadPage(0, true);

            }
        });

        //Retry loading from the error view
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                // The swipe spinner is stopped and withRefresh is false, so the full-screen loader
                // shows the progress instead.
                mFPopularSrlPopularView.setRefreshing(false);
                loadPage(0, false);
            }
        });
        return rootView;


    }

    /**
     * Huston, we have a new page to load!.
     */
    public void loadPage(int page, boolean withRefresh) {

        // Only the page number is set. Every caller in this class passes 0, so the first page is
        // the one requested.
        VideoListRequest request = new VideoListRequest();
        request.setPage(page);
        requestPage(request, withRefresh);
    }

    public void requestPage(VideoListRequest request, boolean withRefresh) {
        // When offline, no request is made and the error view is shown at once.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {

            if (!withRefresh) {
                showLoading(R.string.app_loading_str);
            }
            // The request runs asynchronously, and Retrofit delivers its callbacks on the Android
            // main thread.
            videoApi.getPopularVideos(request).enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call,
                    Response<VideoListResponse> response) {

                    // An answer that comes after the screen's views are gone is dropped; onResume
                    // reloads.
                    if (getView() == null) {
                        return;
                    }
                    // Retrofit returns a null body for unsuccessful HTTP statuses, so those
                    // responses reach the no-body branch below.
                    VideoListResponse operationResponse = response.body();
                    if (operationResponse != null) {
                        if (operationResponse.isSuccess()) {
                            showVideos(operationResponse);
                        } else {
                            // show error.
                            onLoadFailed(104, operationResponse.getMessage());
                        }
                    } else {
                        // no response body.
                        onLoadFailed(104, getString(R.string.app_error_str));
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    // Any transport failure is reported with the same generic network string.
                    onLoadFailed(104, TheVideoStatusApp.getInstance().getString(R.string.network_err_str));
                }
            });
        } else {
            // show empty error.
            showEmptyError();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields read null, which the null checks elsewhere rely
        // on.
        unbinder.unbind();
    }

    //show 3 dots
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onPrepareOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Makes the host menu's search action visible each time this fragment prepares the menu.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
    }

    /*
        this is our client actions
     */

    public void showVideos(VideoListResponse videoListResponse) {

        // hideLoading also hides the error view, so the empty case below has to show it again.
        hideLoading();

        // we clear the videos, destroying their ads, before adding anything.
        ActivityCallbacks.destroyAds(videos);
        videos.clear();

        // if the response holds no videos, show the empty view.
        if (videoListResponse == null ||
            videoListResponse.getVideos() == null ||
            videoListResponse.getVideos().size() == 0) {
            // In the empty case the image is hidden, the subtitle is cleared and retry stays
            // available.
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_str));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);

        } else {
            // everything seems alright.
            videos.addAll(videoListResponse.getVideos());
        }
        // Ad slots are inserted even when the list is empty, so an empty result still holds one ad
        // at index 0.
        insertAdSlots();
        loadFirstAd();

        ActivityCallbacks.refreshList(mFPopularRvPopularList);
    }

    /**
     * Shows the full-screen loader and stops the swipe spinner, so only one progress indicator is
     * visible.
     */
    public void showLoading(int text) {
        if (mLoader != null) {
            mLoader.setVisibility(View.VISIBLE);
        }
        if (mFPopularSrlPopularView != null) {
            mFPopularSrlPopularView.setRefreshing(false);
        }
    }

    /**
     * Each view is null-checked because the bound fields are cleared by unbind.
     */
    public void hideLoading() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mFPopularSrlPopularView != null) {
            mFPopularSrlPopularView.setRefreshing(false);
        }
    }

    /**
     * Offline path: the list, ads included, is emptied without inserting new ad slots, and the
     * error view offers retry, which calls loadPage(0, false).
     */
    public void showEmptyError() {
        hideLoading();
        ActivityCallbacks.destroyAds(videos);
        videos.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.ic_video);
        mErrorView.setTitle(R.string.network_error_str);
        mErrorView.setSubtitle(getString(R.string.network_error_subtitle_str));
        mErrorView.setRetryButtonText(R.string.retry_label);
        mErrorView.showRetryButton(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Reports a generic error through the host activity instead of the error view. The list keeps
     * whatever it already held.
     */
    public void onLoadFailed(int errorCode, String extraMessage) {
        hideLoading();
        if (getActivity() != null) {
            ((ActivityCallbacks) getActivity()).showMessage(getString(R.string.app_error_str));
        }
    }

    @OnClick(R.id.a_popular_fab_hide_show)
    public void onViewClicked() {
        // A click on the FAB, wired through the view binding, scrolls the list back to the first
        // item.
        scrollToTop();
    }

    public void scrollToTop() {
        if (mFPopularRvPopularList != null) {
            mFPopularRvPopularList.smoothScrollToPosition(0);
        }
    }

    // Starts loading the banner ads from the first slot.
    private void loadFirstAd() {
        loadAdAt(0);
    }

    /**
     * The bound is read again after each insert, so it grows as ads are added. Example with 6
     * videos: at i=0 an ad is inserted and the size becomes 7; at i=4 another is inserted and the
     * size becomes 8; at i=8 (8 <= 8) one is appended and the size becomes 9; at i=12 the loop
     * stops. Ads end up at 0, 4 and 8.
     */
    private void insertAdSlots() {

        // an ad slot at every fourth position
        for (int i = 0; i <= videos.size(); i += 4) {
            if (getActivity() != null) {
                final AdView adView = new AdView(getActivity());
                adView.setAdSize(AdSize.a);
                adView.setAdUnitId(getResources().getString(R.string.AdMob_Banner1));
                videos.add(i, adView);
            }
        }
    }

    /**
     * Loads one ad, then chains to position + 4 whether it loads or fails, so the ads load one at
     * a time. With ads at 0, 4 and 8 and a size of 9, the chain runs 0, 4, 8, 12 and stops at the
     * size check.
     */
    private void loadAdAt(final int position) {
        if (position >= videos.size()) {
            return;
        }

        Object item = videos.get(position);
        // Every index reached by the chain must hold an AdView, otherwise this throws.
        if (!(item instanceof AdView)) {
            throw new ClassCastException(
                "Expected item at index " + position + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        //Once this banner loads or fails, we call loadAdAt again on the next banner ad index.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadAdAt(position + 4);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity",
                    "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadAdAt(position + 4);
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
            .build();
        adView.loadAd(adRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 0. The loop below resumes the ads present now, before the
        // asynchronous response replaces the list.
        loadPage(0, false);
        for (Object i : videos) {

            if (i instanceof AdView) {
                final AdView adView = (AdView) i;
                adView.resume();
            }
        }
    }

    @Override
    public void onPause() {

        // Ads are paused before the fragment itself pauses.
        for (Object i : videos) {
            if (i instanceof AdView) {
                final AdView adView = (AdView) i;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Every AdView held in the list is released here. Entries removed by an earlier clear()
        // were destroyed before it.
        for (Object i : videos) {
            // Every AdView still in the list is destroyed before the fragment is destroyed.
            if (i instanceof AdView) {
                final AdView adView = (AdView) i;
                adView.destroy();
            }
        }
        super.onDestroy();
    }
}
