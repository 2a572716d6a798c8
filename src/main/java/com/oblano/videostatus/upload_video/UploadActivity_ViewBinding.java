/*
 * Wires UploadActivity's annotated view fields to the views in its layout. It routes clicks on the
 * select-video frame, the submit button and the choose-thumbnail view to onViewClicked. The three
 * clickable views are kept in fields so unbind can remove their listeners. Unbind also nulls every
 * field it set, and after that it cannot be called again.
 */
package com.oblano.videostatus.upload_video;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblano.videostatus.R;
import com.oblano.videostatus.utils.Loader;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  private View selectVideoView;

  private View submitView;

  private View thumbnailView;

  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method if the id is missing
    // from the layout or belongs to a view of the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAUploadEdtVideoTitle = Utils.findRequiredViewAsType(source, R.id.a_upload_edt_video_title, "field 'mAUploadEdtVideoTitle'", EditText.class);
    target.mAUploadSpLanguage = Utils.findRequiredViewAsType(source, R.id.a_upload_sp_language, "field 'mAUploadSpLanguage'", Spinner.class);
    // This view is both a field and a click target, so it is found once and then cast, rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.a_upload_fl_select_video, "field 'mAUploadFlSelectVideo' and method 'onViewClicked'");
    target.mAUploadFlSelectVideo = Utils.castView(view, R.id.a_upload_fl_select_video, "field 'mAUploadFlSelectVideo'", FrameLayout.class);
    selectVideoView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not open two pickers or send two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    target.mAUploadRlMainView = Utils.findRequiredViewAsType(source, R.id.a_upload_rl_main_view, "field 'mAUploadRlMainView'", RelativeLayout.class);
    target.mAUploadLblFileName = Utils.findRequiredViewAsType(source, R.id.a_upload_lbl_file_name, "field 'mAUploadLblFileName'", TextView.class);
    target.mAUploadLblThumbnailName = Utils.findRequiredViewAsType(source, R.id.a_upload_lbl_thumbnail_name, "field 'mAUploadLblThumbnailName'", TextView.class);
    target.mAUploadSpCategory = Utils.findRequiredViewAsType(source, R.id.a_upload_sp_category, "field 'mAUploadSpCategory'", Spinner.class);
    // The submit and thumbnail views have no field in the activity, so they only get a listener,
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.a_upload_btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_upload_choose_thumb_nail, "method 'onViewClicked'");
    thumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAUploadEdtVideoTitle = null;
    target.mAUploadSpLanguage = null;
    target.mAUploadFlSelectVideo = null;
    target.mLoader = null;
    target.mAUploadRlMainView = null;
    target.mAUploadLblFileName = null;
    target.mAUploadLblThumbnailName = null;
    target.mAUploadSpCategory = null;

    // Clearing the listeners releases the views' references to the activity.
    selectVideoView.setOnClickListener(null);
    selectVideoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    thumbnailView.setOnClickListener(null);
    thumbnailView = null;
  }
}
