/*
 * Shows the library screen: loads a banner ad into the layout, opens the watch-history or
 * downloads screen through the host activity when one of those rows is tapped, and makes the
 * search action visible. Clicks are handled through the ButterKnife binding, which is created in
 * onCreateView and released in onDestroyView.
 */
package com.oblano.videostatus.category;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.oblano.videostatus.R;
import com.oblano.videostatus.local.DownloadActivity;
import com.oblano.videostatus.local.WatchHistoryActivity;

import unnamed.ActivityCallbacks;
import unnamed.AdRequest;

public class LibraryFragment extends Fragment {

  Unbinder unbinder;

  public LibraryFragment() {
    // Required empty public constructor
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_local, container, false);
    // bind installs the click listeners for the history and downloads rows; the returned Unbinder
    // is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    //Obtain the banner ad view
    AdView mAdView = view.findViewById(R.id.adView);
    //Load an advertisement request
    final AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

    //Load the banner ad
    mAdView.loadAd(builder.build());
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }


  @OnClick({R.id.ll_view_history, R.id.ll_view_downloads})
  public void onViewClicked(View view) {
    // Both rows share this handler. The host activity must implement ActivityCallbacks and opens
    // the chosen screen; while the fragment is detached nothing happens.
    switch (view.getId()) {
      case R.id.ll_view_history:
        if (getActivity() != null)
          ((ActivityCallbacks) getActivity()).openActivity(WatchHistoryActivity.class);
        break;
      case R.id.ll_view_downloads:
        if (getActivity() != null)
          ((ActivityCallbacks) getActivity()).openActivity(DownloadActivity.class);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so that onPrepareOptionsMenu is called for this fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The host's menu must contain action_search, or findItem returns null.
    menu.findItem(R.id.action_search).setVisible(true);
  }
}
