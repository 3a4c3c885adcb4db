/*
 * On each frame of any ValueAnimator it is attached to, asks for the activity's drawer layout to
 * be redrawn on the next display frame, so drawing follows the animated value.
 */
package com.ralriro.liangping.android.ui;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;

class BaseActivityAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseActivity activity;

    BaseActivityAnimatorListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewCompat.postInvalidateOnAnimation(activity.drawerLayout);
    }
}
