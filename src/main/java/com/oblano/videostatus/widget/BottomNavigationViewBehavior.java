/*
 * Slides a bottom navigation view off screen while content inside a CoordinatorLayout scrolls, and
 * back when it scrolls the other way. onLayoutChild records the view's height, which
 * hideNavigation uses as the slide distance. onStartNestedScroll accepts only vertical scrolls, so
 * onNestedScroll sees only those.
 */
package com.oblano.videostatus.widget;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {
    private int navigationHeight;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        navigationHeight = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Positive consumed dy (scrolling toward the end of the content) hides the bar, negative
        // shows it, and zero leaves it where it is.
        if (dyConsumed > 0) {
            hideNavigation(child);
        } else if (dyConsumed < 0) {
            showNavigation(child);
        }
    }

    private void hideNavigation(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(navigationHeight).setDuration(200);
    }

    private void showNavigation(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(0).setDuration(200);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // An exact match means a scroll reporting both axes at once is not followed.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
