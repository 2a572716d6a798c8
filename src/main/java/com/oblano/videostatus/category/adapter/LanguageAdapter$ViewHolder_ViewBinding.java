/*
 * Binds the single title view of a language row into LanguageAdapter.ViewHolder when it is built,
 * and sets it back to null in unbind. A second unbind throws IllegalStateException, because the
 * first one clears the target reference.
 */
package com.oblano.videostatus.category.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblano.videostatus.R;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ViewHolder target;

  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mILanguageTxtTitle = Utils.findRequiredViewAsType(source, R.id.i_language_txt_title, "field 'mILanguageTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mILanguageTxtTitle = null;
  }
}
