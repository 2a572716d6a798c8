/*
 * Connects the six views of a video row to the fields of VideoAdapter.ViewHolder. The constructor
 * fetches each view by id from the row. A lookup throws an exception naming the field when an id
 * is missing or the view has another type. unbind nulls all six fields and clears the target, so a
 * second call throws IllegalStateException.
 */
package com.oblano.videostatus.category.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblano.videostatus.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIVideoIvThumbVideo = Utils.findRequiredViewAsType(source, R.id.i_video_iv_thumb_video, "field 'mIVideoIvThumbVideo'", ImageView.class);
    target.mIVideoLblVideoOfTheDay = Utils.findRequiredViewAsType(source, R.id.i_video_lbl_video_of_the_day, "field 'mIVideoLblVideoOfTheDay'", TextView.class);
    target.mIVideoFlVideoThumbImgHolder = Utils.findRequiredViewAsType(source, R.id.i_video_fl_video_thumb_img_holder, "field 'mIVideoFlVideoThumbImgHolder'", FrameLayout.class);
    target.mIVideoTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.i_video_txt_video_title, "field 'mIVideoTxtVideoTitle'", TextView.class);
    target.mIVideoTxtCategoryAndViewCount = Utils.findRequiredViewAsType(source, R.id.i_video_txt_category_and_view_count, "field 'mIVideoTxtCategoryAndViewCount'", TextView.class);
    target.mIVideoTxtLanguageTitle = Utils.findRequiredViewAsType(source, R.id.i_video_txt_language_title, "field 'mIVideoTxtLanguageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as used up. The lines below then drop the
    // holder's references to the row's views.
    this.target = null;

    target.mIVideoIvThumbVideo = null;
    target.mIVideoLblVideoOfTheDay = null;
    target.mIVideoFlVideoThumbImgHolder = null;
    target.mIVideoTxtVideoTitle = null;
    target.mIVideoTxtCategoryAndViewCount = null;
    target.mIVideoTxtLanguageTitle = null;
  }
}
