/*
 * Looks up the six views of the downloads screen by id in the given source view and stores them in
 * DownloadActivity's fields. A lookup throws an exception naming the field if the id is absent or
 * the view has another type, so the layout must contain all six. unbind sets the fields back to
 * null and clears the target, and calling it twice throws IllegalStateException.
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

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.a_video_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAVideoListRvVideoList = Utils.findRequiredViewAsType(source, R.id.a_video_list_rv_video_list, "field 'mAVideoListRvVideoList'", RecyclerView.class);
    target.mAVideoListSrlVideoView = Utils.findRequiredViewAsType(source, R.id.a_video_list_srl_video_view, "field 'mAVideoListSrlVideoView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    // The main frame is looked up last, although its field is declared first in DownloadActivity.
    // Each lookup stands alone, so the order makes no difference.
    target.mAVideoMainView = Utils.findRequiredViewAsType(source, R.id.a_video_main_view, "field 'mAVideoMainView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAVideoListRvVideoList = null;
    target.mAVideoListSrlVideoView = null;
    target.mErrorView = null;
    target.mLoader = null;
    target.mAVideoMainView = null;
  }
}
