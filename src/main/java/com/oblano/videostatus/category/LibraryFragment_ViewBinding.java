/*
 * Attaches debounced click listeners to the history and downloads rows, and both call
 * LibraryFragment.onViewClicked with the tapped view. unbind detaches them again; no views are
 * stored in the fragment's fields.
 */
package com.oblano.videostatus.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblano.videostatus.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  /**
   * Both row references are kept only so that unbind can detach their listeners.
   */
  private View historyView;
  private View downloadsView;

  @UiThread
  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_view_history, "method 'onViewClicked'");
    historyView = view;
    // Each listener passes the tapped view on, so onViewClicked can tell the two rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_downloads, "method 'onViewClicked'");
    downloadsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws instead of clearing listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    historyView.setOnClickListener(null);
    historyView = null;
    downloadsView.setOnClickListener(null);
    downloadsView = null;
  }
}
