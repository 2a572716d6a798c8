/*
 * Connects VideoListActivity to its layout. The constructor looks up each required view in the
 * given root and stores it in the matching activity field. It also attaches debounced click
 * listeners that send taps on the two sort bars and the floating button to onCLick. The three
 * clickable views are kept here so that unbind can detach their listeners after clearing the
 * activity's fields, and unbind may run only once.
 */
package com.oblano.videostatus.category;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.oblano.videostatus.R;
import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.widget.ErrorView;

public class VideoListActivity_ViewBinding implements Unbinder {
	private VideoListActivity target;

	/**
	 * Held only so unbind can remove their click listeners.
	 */
	private View sortByDownloadView;
	private View sortByNewAndOldView;
	private View fabHideShowView;

	public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing from the layout or the view has
		// another type; the quoted text names the field in that error.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
		target.mAVideoListRvVideoList = Utils.findRequiredViewAsType(source, R.id.mAVideoListRvVideoList, "field 'mAVideoListRvVideoList'", RecyclerView.class);
		target.mAVideoListSrlVideoView = Utils.findRequiredViewAsType(source, R.id.mAVideoListSrlVideoView, "field 'mAVideoListSrlVideoView'", SwipeRefreshLayout.class);
		target.mErrorView = Utils.findRequiredViewAsType(source, R.id.mErrorView, "field 'mErrorView'", ErrorView.class);
		target.mLoader = Utils.findRequiredViewAsType(source, R.id.mLoader, "field 'mLoader'", Loader.class);
		target.imgArrowDownload = Utils.findRequiredViewAsType(source, R.id.imgArrowDownload, "field 'imgArrowDownload'", ImageView.class);
		target.imgArrowNewAndOld = Utils.findRequiredViewAsType(source, R.id.imgArrowNewAndOld, "field 'imgArrowNewAndOld'", ImageView.class);
		target.txtSortDownload = Utils.findRequiredViewAsType(source, R.id.txtSortDownload, "field 'txtSortDownload'", TextView.class);
		target.txtSortNewAndOld = Utils.findRequiredViewAsType(source, R.id.txtSortNewAndOld, "field 'txtSortNewAndOld'", TextView.class);
		// findRequiredView followed by castView is used here because the same view also gets a
		// click listener.
		view = Utils.findRequiredView(source, R.id.layoutSortByDownload, "field 'layoutSortByDownload' and method 'onCLick'");
		target.layoutSortByDownload = Utils.castView(view, R.id.layoutSortByDownload, "field 'layoutSortByDownload'", LinearLayout.class);
		sortByDownloadView = view;
		// ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not
		// flip the sort twice or start two reloads.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCLick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layoutSortByNewAndOld, "field 'layoutSortByNewAndOld' and method 'onCLick'");
		target.layoutSortByNewAndOld = Utils.castView(view, R.id.layoutSortByNewAndOld, "field 'layoutSortByNewAndOld'", LinearLayout.class);
		sortByNewAndOldView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCLick(v);
			}
		});
		target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
		target.mAVideoListRlMainView = Utils.findRequiredViewAsType(source, R.id.mAVideoListRlMainView, "field 'mAVideoListRlMainView'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.mAVideoListFabHideShow, "field 'mAVideoListFabHideShow' and method 'onCLick'");
		target.mAVideoListFabHideShow = Utils.castView(view, R.id.mAVideoListFabHideShow, "field 'mAVideoListFabHideShow'", FloatingActionButton.class);
		fabHideShowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCLick(v);
			}
		});
	}

	@Override
	public void unbind() {
		VideoListActivity target = this.target;
		// A second unbind finds target already cleared and throws instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, the activity's view fields are null, which is why its scroll and
		// scroll-to-top code checks them before use.
		target.mToolbar = null;
		target.mAVideoListRvVideoList = null;
		target.mAVideoListSrlVideoView = null;
		target.mErrorView = null;
		target.mLoader = null;
		target.imgArrowDownload = null;
		target.imgArrowNewAndOld = null;
		target.txtSortDownload = null;
		target.txtSortNewAndOld = null;
		target.layoutSortByDownload = null;
		target.layoutSortByNewAndOld = null;
		target.searchView = null;
		target.mAVideoListRlMainView = null;
		target.mAVideoListFabHideShow = null;

		// Detaching the listeners stops the views from reaching the activity after unbind.
		sortByDownloadView.setOnClickListener(null);
		sortByDownloadView = null;
		sortByNewAndOldView.setOnClickListener(null);
		sortByNewAndOldView = null;
		fabHideShowView.setOnClickListener(null);
		fabHideShowView = null;
	}
}
