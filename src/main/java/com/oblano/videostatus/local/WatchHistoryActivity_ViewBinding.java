/*
 * Connects the six view fields of WatchHistoryActivity to views under a given layout root and
 * later clears them. The constructor looks up each field's view by resource id under source and
 * casts it to the field's type. unbind nulls those fields and works only once.
 */
package com.oblano.videostatus.local;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblano.videostatus.R;
import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.widget.ErrorView;

public class WatchHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a later unbind throw.
   */
  private WatchHistoryActivity target;

  public WatchHistoryActivity_ViewBinding(WatchHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if its id is not found under source.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.a_video_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAVideoListRvVideoList = Utils.findRequiredViewAsType(source, R.id.a_video_list_rv_video_list, "field 'mAVideoListRvVideoList'", RecyclerView.class);
    target.mAVideoListSrlVideoView = Utils.findRequiredViewAsType(source, R.id.a_video_list_srl_video_view, "field 'mAVideoListSrlVideoView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    target.mAVideoMainView = Utils.findRequiredViewAsType(source, R.id.a_video_main_view, "field 'mAVideoMainView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WatchHistoryActivity target = this.target;
    // A second unbind fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, marking this binding as spent.
    this.target = null;

    target.mToolbar = null;
    target.mAVideoListRvVideoList = null;
    target.mAVideoListSrlVideoView = null;
    target.mErrorView = null;
    target.mLoader = null;
    target.mAVideoMainView = null;
  }
}
