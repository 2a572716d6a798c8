/*
 * Connects a HomeFragment to its inflated layout: looks up each required view by id, stores it in
 * the fragment's fields, and sends clicks on the floating button to onViewClicked. unbind undoes
 * this by nulling those fields and removing the click listener, and it may be called only once per
 * instance.
 */
package com.oblano.videostatus.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblano.videostatus.R;
import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.widget.ErrorView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's field has been
   * nulled.
   */
  private View fabHideShowView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming this description, when the id is missing from the
    // layout or the view has a different type.
    target.mFHomeRvHomeList = Utils.findRequiredViewAsType(source, R.id.f_home_rv_home_list, "field 'mFHomeRvHomeList'", RecyclerView.class);
    target.mFHomeSrlHomeView = Utils.findRequiredViewAsType(source, R.id.f_home_srl_home_view, "field 'mFHomeSrlHomeView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    target.mFHomeRlMainView = Utils.findRequiredViewAsType(source, R.id.f_home_rl_main_view, "field 'mFHomeRlMainView'", RelativeLayout.class);
    // The button is looked up once as a plain View, so the same reference is cast into the field
    // and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.a_video_list_fab_hide_show, "field 'mAVideoListFabHideShow' and method 'onViewClicked'");
    target.mAVideoListFabHideShow = Utils.castView(view, R.id.a_video_list_fab_hide_show, "field 'mAVideoListFabHideShow'", FloatingActionButton.class);
    fabHideShowView = view;
    // DebouncingOnClickListener ignores a click that comes in right after another one, so a quick
    // double tap scrolls to the top only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails at once instead of running against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the fragment.
    this.target = null;

    target.mFHomeRvHomeList = null;
    target.mFHomeSrlHomeView = null;
    target.mErrorView = null;
    target.mLoader = null;
    target.mFHomeRlMainView = null;
    target.mAVideoListFabHideShow = null;

    fabHideShowView.setOnClickListener(null);
    fabHideShowView = null;
  }
}
