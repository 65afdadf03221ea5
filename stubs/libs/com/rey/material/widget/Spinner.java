// Stand-in for rey5137 material's Spinner, a library the package registry does not serve.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small stand-in for the Spinner of rey5137's "material" library, which the package registry does
 * not serve: a plain android.widget.Spinner with the library's own OnItemClickListener, called
 * when the user picks an item from the spinner's popup.
 */
public class Spinner extends android.widget.Spinner {

    public interface OnItemClickListener {
        boolean onItemClick(Spinner parent, View view, int position, long id);
    }

    private OnItemClickListener onItemClickListener;
    // True from the tap that opens the popup until the user picks an item or the popup closes.
    private boolean picking;

    public Spinner(Context context) {
        super(context);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public boolean performClick() {
        picking = true;
        return super.performClick();
    }

    /**
     * The popup selects the picked item through here; selections made from code reach it too,
     * but only a pick from an open popup is reported.
     */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        if (picking) {
            picking = false;
            if (onItemClickListener != null) {
                // The listener's boolean result is ignored and the item is already selected, while
                // the library skips selecting the item when the listener returns false.
                onItemClickListener.onItemClick(this, getSelectedView(), position,
                        getItemIdAtPosition(position));
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The window regains focus when the popup closes, whether an item was picked or not.
        if (hasWindowFocus) {
            picking = false;
        }
    }
}
