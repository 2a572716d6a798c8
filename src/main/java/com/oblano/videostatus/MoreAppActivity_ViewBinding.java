/*
 * Binds the four view fields of a MoreAppActivity by looking each one up by id in the given root
 * view and checking its type, and clears them again. The constructor must run before the activity
 * uses those fields. unbind nulls the fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.oblano.videostatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.widget.ErrorView;

public class MoreAppActivity_ViewBinding implements Unbinder {
  private MoreAppActivity target;

  @UiThread
  public MoreAppActivity_ViewBinding(MoreAppActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAMoreWvMoreApp = Utils.findRequiredViewAsType(source, R.id.a_more_wv_more_app, "field 'mAMoreWvMoreApp'", WebView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.activity_moore_loader, "field 'mLoader'", Loader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAMoreWvMoreApp = null;
    target.mErrorView = null;
    target.mLoader = null;
  }
}
