/*
 * Connects a privacy-policy screen to its layout. The constructor finds the toolbar, web view,
 * error view and loader by id inside the given root view and stores them in the screen's fields,
 * and unbind sets those fields back to null.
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

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here at bind time
    // rather than on first use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAPrivacyWvPrivacy = Utils.findRequiredViewAsType(source, R.id.a_privacy_wv_privacy, "field 'mAPrivacyWvPrivacy'", WebView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.activity_moore_loader, "field 'mLoader'", Loader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAPrivacyWvPrivacy = null;
    target.mErrorView = null;
    target.mLoader = null;
  }
}
