/*
 * Claims only the single-tap-up event, so a GestureDetector reports true when a tap completes.
 */
package com.zentarix.ui.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

}
