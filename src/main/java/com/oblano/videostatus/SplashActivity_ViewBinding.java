/*
 * Binds the splash screen's root layout to mASplashRlMainView, the view its snackbars attach to,
 * and unbind clears it again; a second unbind throws because target is nulled before the field.
 */
package com.oblano.videostatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mASplashRlMainView = Utils.findRequiredViewAsType(source, R.id.rlMainView, "field 'mASplashRlMainView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mASplashRlMainView = null;
  }
}
