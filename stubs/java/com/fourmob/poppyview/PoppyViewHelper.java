/*
 * Stand-in for PoppyView's PoppyViewHelper (com.fourmob.poppyview), which no package registry
 * serves. It carries only what WebViewWithPoppyActivity calls: a bar (the "poppy view") laid over
 * the bottom of a NotifyingScrollView, which slides away while the content scrolls down and comes
 * back when it scrolls up.
 */
package com.fourmob.poppyview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class PoppyViewHelper {

    public enum PoppyViewPosition {
        BOTTOM
    }

    private static final int SCROLL_THRESHOLD = 5;
    private static final int ANIMATION_DURATION = 300;

    private final Activity activity;
    private View poppyView;
    private boolean scrollingDown;

    public PoppyViewHelper(Activity activity, PoppyViewPosition position) {
        this.activity = activity;
    }

    /**
     * Puts the scroll view and the inflated bar into one frame in the scroll view's place and
     * returns the bar.
     */
    public View createPoppyViewOnScrollView(int scrollViewId, int poppyViewResId) {
        poppyView = LayoutInflater.from(activity).inflate(poppyViewResId, null);
        NotifyingScrollView scrollView = (NotifyingScrollView) activity.findViewById(scrollViewId);
        ViewGroup parent = (ViewGroup) scrollView.getParent();
        int index = parent.indexOfChild(scrollView);
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        parent.removeView(scrollView);

        FrameLayout frame = new FrameLayout(activity);
        frame.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(poppyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        parent.addView(frame, index, params);

        scrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                onScrollPositionChanged(oldt, t);
            }
        });
        return poppyView;
    }

    private void onScrollPositionChanged(int oldScrollPosition, int newScrollPosition) {
        int delta = newScrollPosition - oldScrollPosition;
        if (Math.abs(delta) < SCROLL_THRESHOLD) {
            return;
        }
        boolean down = delta > 0;
        if (down != scrollingDown) {
            scrollingDown = down;
            poppyView.animate().translationY(down ? poppyView.getHeight() : 0).setDuration(ANIMATION_DURATION);
        }
    }
}
