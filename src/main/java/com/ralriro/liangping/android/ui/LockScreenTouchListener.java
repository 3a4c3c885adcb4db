/*
 * Moves the touched view vertically by rewriting its RelativeLayout top margin, and turns long
 * drags into swipe callbacks on the dialog. On press it records the offset between the finger and
 * the view's margins. On move the view follows the finger, and passing halfHeight in either
 * direction fires a swipe at once. On release, passing segmentHeight fires a swipe; otherwise both
 * margins snap back to zero. Every event is consumed.
 */
package com.ralriro.liangping.android.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralriro.liangping.android.util.LogUtils;

// a TouchListener implementing vertical dragging and sending swipe callbacks through the dialog
class LockScreenTouchListener implements View.OnTouchListener{

    /**
     * These are the finger-to-margin offsets from the last press, so Y minus yDelta is the view's
     * new top margin.
     */
    int xDelta;
    int yDelta;
    final LockScreenDialog dialog;
    LockScreenTouchListener(LockScreenDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                RelativeLayout.LayoutParams lParams =
                        (RelativeLayout.LayoutParams) v.getLayoutParams();

                // For example, a press at raw Y 900 on a view with top margin 0 gives yDelta 900,
                // so a later Y of 600 means a top margin of -300.
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;

                lParams.topMargin=lParams.topMargin+5;
                lParams.leftMargin=lParams.leftMargin+5;

                break;
            }
            case MotionEvent.ACTION_UP:{

                // On release, with segmentHeight 200, a drag of -250 swipes up, +250 swipes down,
                // and -150 resets the view.
                if((Y-yDelta)
                        < ( 0 - dialog.segmentHeight) ){
                    dialog.removeAdView();
                    dialog.callback.onSwipeUp();
                }else if((Y-yDelta) > (dialog.segmentHeight)){
                    dialog.removeAdView();
                    dialog.callback.onSwipeDown();
                }
                else {
                    RelativeLayout.LayoutParams lParams =
                            (RelativeLayout.LayoutParams) v.getLayoutParams();
                    lParams.topMargin = 0;
                    lParams.leftMargin = 0;
                    v.setLayoutParams(lParams);
                }
                LogUtils.logInfo(dialog.tag, "ACTION_UP _xDelta:" + (xDelta) + " " +
                        "_yDelta:" + (yDelta));
                break;
            }
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
                        .getLayoutParams();
                layoutParams.topMargin = Y - yDelta;
                v.setLayoutParams(layoutParams);
                // While moving, the halfHeight threshold fires a swipe without waiting for
                // release. With halfHeight 250, the -300 drag above swipes up here.
                if((Y-yDelta) < ( 0 - dialog.halfHeight) ){
                    dialog.removeAdView();
                    dialog.callback.onSwipeUp();
                }else if((Y-yDelta) > (dialog.halfHeight)){
                    dialog.removeAdView();
                    dialog.callback.onSwipeDown();
                }
        }
        // Returning true on the down event keeps the following move and up events coming to this
        // listener.
        return true;
    }

}
