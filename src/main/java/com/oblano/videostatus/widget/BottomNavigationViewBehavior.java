package com.oblano.videostatus.widget;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior {
    private int navigationHeight;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return recordHeightAndLayout(parent, (BottomNavigationView) child, layoutDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        handleNestedScroll(coordinatorLayout, (BottomNavigationView) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return shouldAcceptNestedScroll(coordinatorLayout, (BottomNavigationView) child, directTargetChild, target, nestedScrollAxes, type);
    }

    public boolean recordHeightAndLayout(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        navigationHeight = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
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

    public boolean shouldAcceptNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
