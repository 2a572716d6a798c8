/*
 * Fills the six view fields of a WatchHistoryAdapter.ViewHolder from one row view and clears them
 * again on unbind. Unlike the download adapter's holder, it binds no share or delete views. unbind
 * can be called once per binding.
 */
package com.oblano.videostatus.local;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblano.videostatus.R;

public class WatchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null once unbind has run.
   */
  private WatchHistoryAdapter.ViewHolder target;

  public WatchHistoryAdapter$ViewHolder_ViewBinding(WatchHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups search only under source, the row view. The quoted field name is used in the error
    // raised for a missing view.
    target.mIVideoIvThumbVideo = Utils.findRequiredViewAsType(source, R.id.i_video_iv_thumb_video, "field 'mIVideoIvThumbVideo'", ImageView.class);
    target.mIVideoLblVideoOfTheDay = Utils.findRequiredViewAsType(source, R.id.i_video_lbl_video_of_the_day, "field 'mIVideoLblVideoOfTheDay'", TextView.class);
    target.mIVideoFlVideoThumbImgHolder = Utils.findRequiredViewAsType(source, R.id.i_video_fl_video_thumb_img_holder, "field 'mIVideoFlVideoThumbImgHolder'", FrameLayout.class);
    target.mIVideoTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.i_video_txt_video_title, "field 'mIVideoTxtVideoTitle'", TextView.class);
    target.mIVideoTxtCategoryAndViewCount = Utils.findRequiredViewAsType(source, R.id.i_video_txt_category_and_view_count, "field 'mIVideoTxtCategoryAndViewCount'", TextView.class);
    target.mIVideoTxtLanguageTitle = Utils.findRequiredViewAsType(source, R.id.i_video_txt_language_title, "field 'mIVideoTxtLanguageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchHistoryAdapter.ViewHolder target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, marking this binding as spent before its fields are released.
    this.target = null;

    target.mIVideoIvThumbVideo = null;
    target.mIVideoLblVideoOfTheDay = null;
    target.mIVideoFlVideoThumbImgHolder = null;
    target.mIVideoTxtVideoTitle = null;
    target.mIVideoTxtCategoryAndViewCount = null;
    target.mIVideoTxtLanguageTitle = null;
  }
}
