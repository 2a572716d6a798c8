/*
 * Binds PopularFragment's views: the constructor looks up each required view by id, casts it to
 * its type and stores it in the fragment's fields. It also attaches a debounced click listener to
 * the FAB that calls onViewClicked. unbind reverses this by setting those fields to null and
 * removing the listener. It can be called once, and a second call throws.
 */
package com.oblano.videostatus.category;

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

public class PopularFragment_ViewBinding implements Unbinder {
    private PopularFragment target;
    /**
     * Kept only so that unbind can remove the FAB's click listener.
     */
    private View clickView;

    public PopularFragment_ViewBinding(final PopularFragment target, View source) {
        this.target = target;

        View view;
        target.mFPopularRvPopularList = Utils
            .findRequiredViewAsType(source, R.id.f_popular_rv_popular_list,
                "field 'mFPopularRvPopularList'", RecyclerView.class);
        target.mFPopularSrlPopularView = Utils
            .findRequiredViewAsType(source, R.id.f_popular_srl_popular_view,
                "field 'mFPopularSrlPopularView'", SwipeRefreshLayout.class);
        target.mErrorView = Utils .findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
        target.mLoader = Utils .findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
        target.mFPopularRlMainView = Utils
            .findRequiredViewAsType(source, R.id.f_popular_rl_main_view,
                "field 'mFPopularRlMainView'", RelativeLayout.class);
        // The FAB is looked up once as a plain View, so the same reference serves both the field
        // cast and the click listener.
        view = Utils .findRequiredView(source, R.id.a_popular_fab_hide_show,
            "field 'mAPopularFabHideShow' and method 'onViewClicked'");

        target.mAPopularFabHideShow = Utils
            .castView(view, R.id.a_popular_fab_hide_show, "field 'mAPopularFabHideShow'",
                FloatingActionButton.class);

        clickView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PopularFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind reaches the exception above.
        this.target = null;

        target.mFPopularRvPopularList = null;
        target.mFPopularSrlPopularView = null;
        target.mErrorView = null;
        target.mLoader = null;
        target.mFPopularRlMainView = null;
        target.mAPopularFabHideShow = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
