/*
 * Shows one category's or language's videos in a vertical list with banner ads mixed in, and lets
 * the user re-sort it by downloads or by age. Every load goes through loadVideos, which builds a
 * VideoQuery, and then fetchVideos, which keeps a single Retrofit call in flight and routes the
 * answer to showVideos, showMessage or showErrorState. showVideos replaces the shared items list,
 * puts an AdView at every fourth index and loads those ads one after another. The sort buttons set
 * sortOrder and call applySortOrder, which restyles the sort bar and reloads from offset zero.
 * onResume also calls applySortOrder, so the first load starts there.
 */
package com.oblano.videostatus.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.oblano.videostatus.R;
import com.oblano.videostatus.TheVideoStatusApp;
import com.oblano.videostatus.category.adapter.VideoAdapter;
import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.videodetails.VideoDetailsActivity;
import com.oblano.videostatus.widget.ErrorView;

import java.util.ArrayList;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.ActivityCallbacks;
import unnamed.VideoQuery;
import unnamed.VideoListResponse;
import unnamed.NetworkUtils;
import unnamed.FabScrollListener;
import unnamed.RecyclerItemTouchListener;
import unnamed.SpacingItemDecoration;

public class VideoListActivity extends ActivityCallbacks {


	@BindView(R.id.mToolbar)
	Toolbar mToolbar;
	@BindView(R.id.mAVideoListRvVideoList)
	RecyclerView mAVideoListRvVideoList;
	@BindView(R.id.mAVideoListSrlVideoView)
	SwipeRefreshLayout mAVideoListSrlVideoView;
	@BindView(R.id.mErrorView)
	ErrorView mErrorView;
	@BindView(R.id.mLoader)
	Loader mLoader;
	@BindView(R.id.imgArrowDownload)
	ImageView imgArrowDownload;
	@BindView(R.id.imgArrowNewAndOld)
	ImageView imgArrowNewAndOld;
	@BindView(R.id.txtSortDownload)
	TextView txtSortDownload;
	@BindView(R.id.txtSortNewAndOld)
	TextView txtSortNewAndOld;
	@BindView(R.id.layoutSortByDownload)
	LinearLayout layoutSortByDownload;
	@BindView(R.id.layoutSortByNewAndOld)
	LinearLayout layoutSortByNewAndOld;
	@BindView(R.id.mAVideoListRlMainView)
	RelativeLayout mAVideoListRlMainView;
	@BindView(R.id.mAVideoListFabHideShow)
	FloatingActionButton mAVideoListFabHideShow;

	VideoAdapter adapter;
	/**
	 * Mixed list shared by reference with the adapter: VideoListResponse.VideoItem entries plus
	 * AdView slots at indices 0, 4, 8 and so on. It is cleared and refilled in place rather than
	 * replaced, so the adapter always sees the current contents.
	 */
	ArrayList<Object> items = new ArrayList<>();
	VideoQuery request;
	/**
	 * The one request in flight, kept so that a newer load or onDestroy can cancel it.
	 */
	Call<VideoListResponse> videoCall;
	/**
	 * Last direction chosen for each sort button, so a repeated tap flips it. downloadSortToggle
	 * starts at 0, so the first downloads tap picks ascending (3); newAndOldSortToggle starts at
	 * ascending, so the first new-and-old tap picks descending (2).
	 */
	private int downloadSortToggle, newAndOldSortToggle;
	/**
	 * Sort codes sent as sortBy in the query; sortOrder holds the code in force.
	 */
	private int SORT_NEW_AND_OLD_DESC = 2;
	private int SORT_NEW_AND_OLD_ASC = 1;
	private int SORT_DOWNLOAD_DESC = 4, SORT_DOWNLOAD_ASC = 3;
	private int sortOrder;
	@BindView(R.id.searchView)
	MaterialSearchView searchView;
	/**
	 * pageOffset is reset to 0 before each refresh or retry and is passed as the query's start
	 * limit.
	 */
	int languageId, categoryId, pageOffset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_videolist);

		ButterKnife.bind(this);

		categoryId = getIntent().getIntExtra("category_id", 0);
		languageId = getIntent().getIntExtra("language_id", 0);

		// When the category name extra is judged empty, the language name becomes the toolbar
		// title instead.
		if (isEmpty(getIntent().getStringExtra("category_name")))
			setupToolbar(mToolbar, getIntent().getStringExtra("language_name"));
		else
			setupToolbar(mToolbar, getIntent().getStringExtra("category_name"));

		analytics.setCurrentScreen(this, getResources().getString(R.string.title_videolist), null);

		adapter = new VideoAdapter(this, items);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mAVideoListRvVideoList.setLayoutManager(linearLayoutManager);
		mAVideoListRvVideoList.addItemDecoration(new SpacingItemDecoration(this, R.drawable.divider));
		mAVideoListRvVideoList.setNestedScrollingEnabled(true);
		((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
		mAVideoListRvVideoList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		mAVideoListRvVideoList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new RecyclerItemTouchListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				// Every fourth position holds an ad, not a video
				if (position % 4 != 0) {
					if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
						Intent data = new Intent(VideoListActivity.this, VideoDetailsActivity.class);
						// The cast holds because after insertAdSlots every index that is not a
						// multiple of four holds a video.
						data.putExtra("pass_video_data", (VideoListResponse.VideoItem) items.get(position));
						startActivity(data);
					} else {
						showToast(getString(R.string.network_error));
					}
				}
			}
		}));

		// Starts on new-and-old ascending. No load begins here; the first request comes from
		// applySortOrder in onResume.
		sortOrder = SORT_NEW_AND_OLD_ASC;
		newAndOldSortToggle = SORT_NEW_AND_OLD_ASC;

		mAVideoListRvVideoList.addOnScrollListener(new FabScrollListener(linearLayoutManager) {
			@Override
			public void onShow() {
				// The null checks matter because the binding's unbind sets these view fields to
				// null.
				if (mAVideoListFabHideShow != null)
					mAVideoListFabHideShow.show();
			}

			@Override
			public void onHide() {
				if (mAVideoListFabHideShow != null)
					mAVideoListFabHideShow.hide();
			}
		});

		mAVideoListSrlVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
		// Pull-to-refresh reloads the first page and passes true, so the full-screen loader stays
		// hidden while the swipe spinner is already showing.
		mAVideoListSrlVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mErrorView.setVisibility(View.GONE);
				pageOffset = 0;
				loadVideos(categoryId, languageId, sortOrder, -1, pageOffset, true);
			}
		});

		mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
			@Override
			public void onRetry() {
				// Retry stops any swipe spinner and reloads the first page with the full-screen
				// loader.
				mErrorView.setVisibility(View.GONE);
				mAVideoListSrlVideoView.setRefreshing(false);
				pageOffset = 0;
				loadVideos(categoryId, languageId, sortOrder, -1, pageOffset, false);
			}
		});

		searchView.setOnQueryTextListener(searchListener());

		searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
			@Override
			public void a() {
			}

			@Override
			public void b() {
			}
		});

	}

	/**
	 * Builds a fresh VideoQuery from the filters and page start on every call and hands it to
	 * fetchVideos.
	 */
	private void loadVideos(int category_id, int language_id, int sortBy, int subLangId, int startLimit, boolean isSwipeRefresh) {
		request = new VideoQuery();
		request.setCategoryId(category_id);
		request.setLanguageId(language_id);
		request.setSubLanguageId(-1);
		request.setSortBy(sortBy);
		request.setStartLimit(startLimit);
		fetchVideos(request, isSwipeRefresh);
	}

	/**
	 * Requests the video list from the API.
	 *
	 * @param isSwipeToRefresh to identify is request call from Swipe to refresh or not
	 */
	public void fetchVideos(VideoQuery query, boolean isSwipeToRefresh) {
		// When offline, no call is made and the list is swapped for the no-internet error view.
		if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
			if (!isSwipeToRefresh) {
				showLoading(R.string.please_wait);
			}

			// A newer request replaces the one still loading, so a late answer can't overwrite it.
			if (videoCall != null)
				videoCall.cancel();
			videoCall = apiService.getVideoList(query);
			videoCall.enqueue(new Callback<VideoListResponse>() {
				@Override
				public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
					// A null body, which Retrofit returns for a non-2xx status, or a body whose
					// success flag is false, ends in a snackbar and leaves the current list as it
					// is.
					if (response.body() != null) {
						if (response.body().isSuccess()) {
							showVideos(response.body());
						} else {
							showMessage(102, response.body().getMessage());
						}
					} else {
						showMessage(102, getString(R.string.something_wrong));
					}
				}

				@Override
				public void onFailure(Call<VideoListResponse> call, Throwable t) {
					// A cancelled request was replaced or its screen closed; it shows nothing.
					if (call.isCanceled())
						return;
					// Only failures that were not caused by cancel reach this point; they show the
					// connection error as a snackbar.
					showMessage(102, TheVideoStatusApp.getInstance().getString(R.string.connection_error));
				}
			});

		} else {
			showErrorState();
		}
	}


	/**
	 * Highlights the active sort button in the dark colour, greys the other one, points its arrow
	 * with scaleY (1 normal, -1 flipped) and toasts the choice. It then empties the list and
	 * reloads page 0 with sortOrder. For a sortOrder outside the four codes, only the greying, the
	 * reset and the reload run.
	 */
	private void applySortOrder() {
		int primaryColor = Color.parseColor("#152227");
		int secondaryColor = Color.parseColor("#9fa4a6");

		// Both labels are greyed first, so each branch only has to darken the chosen one.
		txtSortDownload.setTextColor(secondaryColor);
		txtSortNewAndOld.setTextColor(secondaryColor);

		if (sortOrder == SORT_DOWNLOAD_ASC) {
			txtSortDownload.setTextColor(primaryColor);
			imgArrowDownload.setColorFilter(primaryColor);
			imgArrowDownload.setScaleY(1f);

			txtSortNewAndOld.setTextColor(secondaryColor);
			imgArrowNewAndOld.setColorFilter(secondaryColor);
			showToast(getString(R.string.sorted_by_download_ascending));
		} else if (sortOrder == SORT_DOWNLOAD_DESC) {
			txtSortDownload.setTextColor(primaryColor);
			imgArrowDownload.setColorFilter(primaryColor);
			imgArrowDownload.setScaleY(-1f);

			txtSortNewAndOld.setTextColor(secondaryColor);
			imgArrowNewAndOld.setColorFilter(secondaryColor);
			showToast(getString(R.string.sorted_by_download_descending));
		} else if (sortOrder == SORT_NEW_AND_OLD_ASC) {
			// Only the new-and-old label changes its text between its two directions.
			txtSortNewAndOld.setText(R.string.new_and_old);
			txtSortNewAndOld.setTextColor(primaryColor);
			imgArrowNewAndOld.setColorFilter(primaryColor);
			imgArrowNewAndOld.setScaleY(1f);

			txtSortDownload.setTextColor(secondaryColor);
			imgArrowDownload.setColorFilter(secondaryColor);
			showToast(getString(R.string.new_and_old));
		} else if (sortOrder == SORT_NEW_AND_OLD_DESC) {
			txtSortNewAndOld.setText(getString(R.string.old_and_new));
			txtSortNewAndOld.setTextColor(primaryColor);
			imgArrowNewAndOld.setColorFilter(primaryColor);
			imgArrowNewAndOld.setScaleY(-1f);

			txtSortDownload.setTextColor(secondaryColor);
			imgArrowDownload.setColorFilter(secondaryColor);
			showToast(getString(R.string.old_and_new));
		}
		// Old AdViews are handed to destroyAds before the list is emptied. The adapter is told at
		// once, so it never holds indices that no longer exist.
		destroyAds(items);
		items.clear();
		adapter.notifyDataSetChanged();
		loadVideos(categoryId, languageId, sortOrder, -1, 0, false);
	}

	/**
	 * A sort tap flips only that button's own direction: downloads at ascending (3) becomes
	 * descending (4), and any other value becomes ascending. The other button's toggle is kept, so
	 * going back to it resumes the direction it had.
	 */
	@OnClick({R.id.layoutSortByDownload, R.id.layoutSortByNewAndOld, R.id.mAVideoListFabHideShow})
	void onCLick(View view) {
		switch (view.getId()) {
			case R.id.layoutSortByDownload:
				if (downloadSortToggle == SORT_DOWNLOAD_ASC)
					sortOrder = SORT_DOWNLOAD_DESC;
				else
					sortOrder = SORT_DOWNLOAD_ASC;

				downloadSortToggle = sortOrder;
				applySortOrder();
				break;
			case R.id.layoutSortByNewAndOld:
				if (newAndOldSortToggle == SORT_NEW_AND_OLD_ASC)
					sortOrder = SORT_NEW_AND_OLD_DESC;
				else
					sortOrder = SORT_NEW_AND_OLD_ASC;

				newAndOldSortToggle = sortOrder;
				applySortOrder();
				break;
			case R.id.mAVideoListFabHideShow:
				scrollToTop();
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);

		MenuItem item = menu.findItem(R.id.action_search);
		searchView.setMenuItem(item);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		if (searchView.c()) {
			searchView.e();
		} else {
			super.onBackPressed();
		}
	}

	public void scrollToTop() {
		if (mAVideoListRvVideoList != null)
			mAVideoListRvVideoList.smoothScrollToPosition(0);
	}

	/**
	 * Method to show Video list
	 */
	public void showVideos(VideoListResponse videoListResponse) {
		// The list is replaced, not appended, on every successful response.
		hideStatusViews();
		destroyAds(items);
		items.clear();

		// With a null or empty response the empty-state view and its retry button appear, and the
		// list ends up holding only the single ad slot that insertAdSlots puts at index 0.
		if (videoListResponse != null && videoListResponse.getVideos() != null && videoListResponse.getVideos().size() != 0) {
			items.addAll(videoListResponse.getVideos());
		} else {
			mErrorView.setVisibility(View.VISIBLE);
			mErrorView.setImageVisibility(View.GONE);
			mErrorView.setTitle(getString(R.string.empty_state_title));
			mErrorView.setSubtitle("");
			mErrorView.showRetryButton(true);
		}

		// Slots must exist before loading starts, because loadAdAt expects an AdView at 0, 4, 8
		// and so on.
		insertAdSlots();
		startAdLoading();

		refreshList(mAVideoListRvVideoList);
	}

	/**
	 * Shows the full-screen loader and stops the swipe spinner, so only one progress indicator is
	 * visible.
	 */
	public void showLoading(int code) {
		mLoader.setVisibility(View.VISIBLE);
		if (mAVideoListSrlVideoView != null)
			mAVideoListSrlVideoView.setRefreshing(false);
	}

	public void hideStatusViews() {
		if (mLoader != null)
			mLoader.setVisibility(View.GONE);

		if (mErrorView != null)
			mErrorView.setVisibility(View.GONE);

		if (mAVideoListSrlVideoView != null)
			mAVideoListSrlVideoView.setRefreshing(false);
	}

	/**
	 * Clears the list and its ads, then fills the error view with the no-internet image, title,
	 * subtitle and a retry button.
	 */
	public void showErrorState() {
		hideStatusViews();
		destroyAds(items);
		items.clear();
		mErrorView.setVisibility(View.VISIBLE);
		mErrorView.setImage(R.drawable.no_internet);
		mErrorView.setTitle(R.string.network_error);
		mErrorView.setSubtitle(getString(R.string.error_state_subtitle));
		mErrorView.setRetryButtonText(R.string.try_again);
		mErrorView.showRetryButton(true);

		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Hides the progress and error views and shows the text in a snackbar on the root layout,
	 * leaving the list as it is.
	 */
	public void showMessage(int showInFlag, String message) {
		hideStatusViews();

		showSnackbar(mAVideoListRlMainView, message);
	}

	/**
	 * Starts loading the ads from the first ad slot.
	 */
	private void startAdLoading() {
		loadAdAt(0);
	}

	/**
	 * Inserts an {@link AdView} at every fourth position of the list.
	 */
	private void insertAdSlots() {
		// The bound is re-read as the list grows. With 5 videos: an ad at 0 makes the size 6, an
		// ad at 4 makes it 7, then 8 > 7 stops. With 3 videos: ads at 0 and at 4, where the second
		// is appended at the end.
		for (int i = 0; i <= items.size(); i += 4) {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.a);
			adView.setAdUnitId(getResources().getString(R.string.admob_list_banner_id));
			items.add(i, adView);
		}
	}

	/**
	 * Loads the ads one at a time. Each banner's listener starts the slot four places further on
	 * once this one loads or fails, and the chain ends when the position passes the list's end.
	 */
	private void loadAdAt(final int position) {
		if (position >= items.size()) {
			return;
		}

		Object item = items.get(position);

		// A non-ad at a slot index means the list and the every-fourth layout are out of step, so
		// loading stops with an exception instead of casting a video.
		if (!(item instanceof AdView)) {
			throw new ClassCastException("Expected item at index " + position + " to be a banner ad" + " ad.");
		}

		final AdView adView = (AdView) item;

		// Set an AdListener on the AdView to wait for the previous banner ad to finish loading before
		// loading the next ad in the items list.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The next slot is requested whether this ad loaded or failed, so one failure does
				// not stop the later ads.
				loadAdAt(position + 4);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// The previous banner ad failed to load. Call loadAdAt for the banner ad that follows
				Log.e("MainActivity", "The previous banner ad failed to load. Attempting to" + " load the next banner ad in the items list.");
				loadAdAt(position + 4);
			}
		});

		// Load the banner ad.
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onResume() {
		// Every resume re-applies the sort, which shows a toast and refetches page 0; this is also
		// the activity's first load.
		applySortOrder();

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
		for (Object item : items) {
			if (item instanceof AdView) {
				AdView adView = (AdView) item;
				adView.pause();
			}
		}
		super.onPause();
	}

	/**
	 * Called before the activity is destroyed
	 */
	@Override
	public void onDestroy() {
		// Cancelling makes a late callback land in onFailure, which returns early, so nothing
		// touches the views of a closed screen.
		if (videoCall != null) {
			videoCall.cancel();
		}

		for (Object item : items) {
			if (item instanceof AdView) {
				AdView adView = (AdView) item;
				adView.destroy();
			}
		}

		super.onDestroy();
	}

}
