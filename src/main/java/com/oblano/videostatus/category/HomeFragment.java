/*
 * Shows a pull-to-refresh list of videos fetched from the video API, with banner ads mixed in, and
 * opens the details screen for a tapped video. onCreateView binds the views and wires up the list,
 * refresh, retry and scroll-to-top controls. Each load runs loadVideos, then fetchVideos, then
 * either onVideosLoaded or onLoadFailed; with no connection it goes to showError instead. The
 * shared videos list holds both video items and AdView objects. Each successful load destroys the
 * old ads, refills the list, inserts an AdView at every fourth index starting at 0, and then loads
 * those ads one after another. onResume starts a fresh load every time the screen comes back, and
 * the pause, resume and destroy callbacks are forwarded to each AdView in the list.
 */
package com.oblano.videostatus.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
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
import unnamed.PreferenceUtils;
import unnamed.RecyclerItemTouchListener;
import unnamed.SpacingItemDecoration;
import unnamed.VideoApi;
import unnamed.VideoListResponse;
import unnamed.VideoQuery;

/**
 * The host activity must implement ActivityCallbacks, because taps, load failures and messages all
 * cast getActivity() to it.
 */
public class HomeFragment extends Fragment {

  @BindView(R.id.f_home_rv_home_list)
  RecyclerView mFHomeRvHomeList;
  @BindView(R.id.f_home_srl_home_view)
  SwipeRefreshLayout mFHomeSrlHomeView;
  @BindView(R.id.error_view)
  ErrorView mErrorView;
  @BindView(R.id.loader)
  Loader mLoader;
  @BindView(R.id.f_home_rl_main_view)
  RelativeLayout mFHomeRlMainView;
  @BindView(R.id.a_video_list_fab_hide_show)
  FloatingActionButton mAVideoListFabHideShow;
  /**
   * A mixed list shared with the adapter: after a load it holds VideoListResponse.VideoItem
   * entries with an AdView at every index divisible by 4, so code reading it either checks the
   * type or relies on that layout.
   */
  ArrayList<Object> videos;

  /**
   * One query object is reused for every request; loadVideos overwrites all five fields it uses
   * before each fetch.
   */
  VideoQuery videoQuery = new VideoQuery();
  VideoAdapter adapter;
  /**
   * Set in onCreateView and used in onDestroyView. Unbinding nulls the bound view fields, which is
   * why the loading helpers and scroll callbacks null-check them.
   */
  private Unbinder unbinder;
  public VideoApi videoService;
  /**
   * Only ever reset to 0 on pull-to-refresh, and then sent as the lastCreatedAt value.
   */
  int page;

  public HomeFragment() {
    // Required empty public constructor
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    unbinder = ButterKnife.bind(this, view);
    videoService = ApiClient.createVideoApi();

    // A fresh list is created for each view. The adapter keeps this same instance, so later loads
    // change it in place rather than replacing it.
    videos = new ArrayList<>();
    adapter = new VideoAdapter(getActivity(), videos);
    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mFHomeRvHomeList.setLayoutManager(linearLayoutManager);
    mFHomeRvHomeList.addItemDecoration(new SpacingItemDecoration(getActivity(), R.drawable.item_divider));
    mFHomeRvHomeList.setNestedScrollingEnabled(true);
    ((SimpleItemAnimator) mFHomeRvHomeList.getItemAnimator()).setSupportsChangeAnimations(false);
    mFHomeRvHomeList.setAdapter(adapter);
    mFHomeRvHomeList.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), new RecyclerItemTouchListener.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {

        // Every 4th position holds a banner ad
        if (position % 4 != 0) {
          // A tap on position 5 opens a video, since 5 % 4 = 1, while taps on 0, 4 or 8 land on
          // ads and are ignored. Opening the details screen needs a connection; without one the
          // host shows a message instead.
          if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            Intent intent = new Intent(HomeFragment.this.getActivity(), VideoDetailsActivity.class);
            intent.putExtra("pass_video_data", ((VideoListResponse.VideoItem) videos.get(position)));
            HomeFragment.this.startActivity(intent);
          } else {
            // getActivity() is null once the fragment is detached, so the message is skipped in
            // that case.
            if(getActivity() != null)
              ((ActivityCallbacks) getActivity()).showMessage(getString(R.string.no_internet_message));
          }
        }
      }
    }));

    // The scroll listener decides when to show or hide the scroll-to-top button; the null checks
    // cover scroll events that arrive after the binding is released.
    mFHomeRvHomeList.addOnScrollListener(new FabScrollListener(linearLayoutManager) {
      @Override
      public void onShow() {
        if (null != mAVideoListFabHideShow) {
          mAVideoListFabHideShow.show();
        }
      }

      @Override
      public void onHide() {
        if (null != mAVideoListFabHideShow) {
          mAVideoListFabHideShow.hide();
        }
      }
    });

    mFHomeSrlHomeView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
    mFHomeSrlHomeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {

        HomeFragment.this.mErrorView.setVisibility(View.GONE);
        // Pull-to-refresh restarts from 0 and passes true, so fetchVideos skips the full-screen
        // loader and the swipe spinner stays the only progress indicator.
        page = 0;
        // The int stored under select_sort, 1 if none is stored, is sent as the category id.
        loadVideos(PreferenceUtils.getInt(getActivity(), "video_details", "select_sort", 1), page, true);
      }
    });

    mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
      @Override
      public void onRetry() {
        HomeFragment.this.mErrorView.setVisibility(View.GONE);
        // Retry stops any swipe spinner and passes false, so the full-screen loader appears
        // instead.
        HomeFragment.this.mFHomeSrlHomeView.setRefreshing(false);
        loadVideos(PreferenceUtils.getInt(getActivity(), "video_details", "select_sort", 1), 0, false);
      }
    });



    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so that onPrepareOptionsMenu is called for this fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // findItem returns null when the menu has no action_search item, so the host's menu must
    // define it.
    menu.findItem(R.id.action_search).setVisible(true);

  }

  private void loadVideos(int cat_id, int lastCreatedAt, boolean showProgress) {

    // From this screen the durations and user id are always sent as -1; only the category id and
    // lastCreatedAt change.
    videoQuery.setMaxDuration(-1);
    videoQuery.setMinDuration(-1);
    videoQuery.setCategoryId(cat_id);
    videoQuery.setUserId(-1);
    videoQuery.setLastCreatedAt(lastCreatedAt);

    fetchVideos(videoQuery, showProgress);
  }

  /**
   * Entry point for switching category. Old ads are destroyed and the list is emptied and redrawn
   * before the request, so stale rows never sit beside the loader; the load starts at 0 and shows
   * the full-screen loader.
   */
  public void reloadVideos(int categoryId) {
    if (videos != null) {
      ActivityCallbacks.destroyAds(videos);
      videos.clear();
      if (null != adapter) {
        adapter.notifyDataSetChanged();
      }
    } else {
      videos = new ArrayList<>();
    }
    loadVideos(categoryId, 0, false);
  }

  public void fetchVideos(VideoQuery videoQuery, final boolean showProgress) {
    // With no connection nothing is requested, and the error view with a retry button is shown
    // instead.
    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
      // showProgress is true only for pull-to-refresh, whose own spinner is already visible.
      if (!showProgress) {
        showLoading(R.string.loading);
      }

      // Retrofit delivers these callbacks on the main thread, so they may touch views directly,
      // but only after checking that the view still exists.
      videoService.getVideoList(videoQuery).enqueue(new Callback<VideoListResponse>() {
        @Override
        public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
          // An answer that comes after the screen's views are gone is dropped; onResume reloads.
          if (getView() == null) {
            return;
          }
          // A null body and a body reporting failure both end in onLoadFailed; only a successful
          // body reaches onVideosLoaded.
          if (null != response.body()) {
            if (response.body().isSuccess()) {
              onVideosLoaded(response.body());
            } else {
              onLoadFailed(102, response.body().getMessage());
            }
          } else {
            onLoadFailed(102, getString(R.string.something_went_wrong_retry));
          }
        }

        @Override
        public void onFailure(Call<VideoListResponse> call, Throwable t) {
          // The string is read through the application instance, which works even when the
          // fragment is no longer attached.
          onLoadFailed(102, TheVideoStatusApp.getInstance().getString(R.string.api_fail_msg));
        }
      });
    } else {
      showError();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this call the bound view fields stay null until the next onCreateView.
    unbinder.unbind();
  }

  public void showLoading(int message) {
    if (mLoader != null) {
      mLoader.setVisibility(View.VISIBLE);
    }

    if (mFHomeSrlHomeView != null) {
      // Stops the swipe spinner so that it does not run alongside the full-screen loader.
      mFHomeSrlHomeView.setRefreshing(false);
    }
  }

  public void hideLoading() {
    if (mLoader != null) {
      mLoader.setVisibility(View.GONE);
    }
    // Also hides the error view, so an earlier error or empty message goes away when a new result
    // arrives.
    if (mErrorView != null) {
      mErrorView.setVisibility(View.GONE);
    }
    if (mFHomeSrlHomeView != null) {
      mFHomeSrlHomeView.setRefreshing(false);
    }

  }

  /**
   * Clears videos, destroying the AdViews in it first.
   */
  public void showError() {
    hideLoading();
    ActivityCallbacks.destroyAds(videos);
    videos.clear();
    // Sets the error view up as a no-connection screen; its retry button calls the retry listener
    // set in onCreateView.
    mErrorView.setVisibility(View.VISIBLE);
    mErrorView.setImage(R.drawable.illus_error_connection);
    mErrorView.setTitle(R.string.no_connection_title);
    mErrorView.setSubtitle(getString(R.string.no_connection_subtitle));
    mErrorView.setRetryButtonText(R.string.retry);
    mErrorView.showRetryButton(true);
    if (null != adapter) {
      // The list has been cleared, so the adapter must be told, or it would keep rows for items
      // that no longer exist.
      adapter.notifyDataSetChanged();
    }
  }

  /*On video list loading fail*/
  public void onLoadFailed(int errorCode, String message) {
    // The list is left as it was; only the loader is hidden, and the host shows a generic message.
    hideLoading();
    if(getActivity() != null)
      ((ActivityCallbacks) getActivity()).showMessage(getString(R.string.something_went_wrong_retry));
  }

  /*video list loaded from api*/
  public void onVideosLoaded(VideoListResponse response) {
    hideLoading();
    // Earlier ads are destroyed and removed along with the videos; insertAdViews adds a fresh set below.
    ActivityCallbacks.destroyAds(videos);
    videos.clear();
    // An empty or missing video list shows the no-data view, but insertAdViews still adds one ad
    // at index 0, because its loop runs once while i <= 0.
    if (null != response && null != response.getVideos() && response.getVideos().size() != 0) {

      videos.addAll(response.getVideos());
    } else {
      //no data found
      mErrorView.setVisibility(View.VISIBLE);
      mErrorView.setImageVisibility(View.GONE);
      mErrorView.setTitle(getString(R.string.no_data_found));
      mErrorView.setSubtitle("");
      mErrorView.showRetryButton(true);
    }
    // The order matters: ads must be inserted before loadFirstAd, which expects an AdView at index
    // 0, and the list is refreshed last so it shows videos and ads together.
    insertAdViews();
    loadFirstAd();
    ActivityCallbacks.refreshList(mFHomeRvHomeList);
  }


  @OnClick(R.id.a_video_list_fab_hide_show)
  public void onViewClicked() {
    // The view binding calls this when the floating button is clicked.
    scrollToTop();
  }

  public void scrollToTop() {
    if (mFHomeRvHomeList != null) {
      mFHomeRvHomeList.smoothScrollToPosition(0);
    }
  }

  // AdMob Start Code

  /**
   * The first banner ad in the items list.
   */
  private void loadFirstAd() {
    // The first banner ad is loaded first and when it's done loading then the next ad
    // in the items list will be loaded.
    loadAdAt(0);
  }

  /**
   * Inserts banner ad views into the items list.
   */
  private void insertAdViews() {
    // With 5 videos and an attached fragment: an ad goes in at 0 (size 6), then at 4 (size 7),
    // then i becomes 8, which is past 7, so the list reads ad, v0, v1, v2, ad, v3, v4. The bound
    // uses the growing size and <=, so every index divisible by 4 below the final size ends up
    // holding an ad.
    int i = 0;
    while (i <= videos.size()) {
      // Insert an ad every 4 items
      if (getActivity() != null) {
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.a);
        adView.setAdUnitId(getResources().getString(R.string.video_banner_ad_unit_id));
        videos.add(i, adView);
      }
      i += 4;
    }
  }

  /**
   * Loads the banner ads in the items list.
   */
  private void loadAdAt(final int position) {
    // The chain stops once position + 4 runs past the end of the list.
    if (position >= videos.size()) {
      return;
    }

    // Only 0, 4, 8 and so on are reached, which are the indexes insertAdViews fills with ads.
    Object item = videos.get(position);

    if (item instanceof AdView) {
      final AdView adView = (AdView) item;
      // Set an AdListener on the AdView to wait for the previous banner ad
      // to finish loading before loading the next ad in the items list.
      adView.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          // The previous banner ad loaded successfully, call this method again to
          // load the next ad in the items list.
          loadAdAt(position + 4);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
          // The previous banner ad failed to load. Call this method again to load
          // the next ad in the items list.
          Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
              + " load the next banner ad in the items list.");
          loadAdAt(position + 4);
        }
      });

      // Load the banner ad.
      adView.loadAd(new AdRequest.Builder().build());

    } else {
      throw new ClassCastException("Expected item at index " + position + " to be a banner ad"
          + " ad.");
    }
  }

  /**
   * Called when the fragment is paused.
   */
  @Override
  public void onPause() {
    // Each ad currently in the list is paused before the fragment itself pauses.
    for (Object item : videos) {
      if (item instanceof AdView) {
        AdView adView = (AdView) item;
        adView.pause();
      }
    }
    super.onPause();
  }

  /**
   * Called when the fragment resumes.
   */
  @Override
  public void onResume() {

    // Every resume starts a fresh load with the full-screen loader; the ads resumed below are the
    // ones already in the list, which that load replaces when it finishes.
    loadVideos(PreferenceUtils.getInt(getActivity(), "video_details", "select_sort", 1), 0, false);

    for (Object item : videos) {
      if (item instanceof AdView) {
        AdView adView = (AdView) item;
        adView.resume();
      }
    }
    super.onResume();
  }

  /**
   * Called before the fragment is destroyed.
   */
  @Override
  public void onDestroy() {
    // Releases every AdView still in the list; earlier ones were destroyed before each clear().
    for (Object item : videos) {
      if (item instanceof AdView) {
        AdView adView = (AdView) item;
        adView.destroy();
      }
    }
    super.onDestroy();
  }

}
