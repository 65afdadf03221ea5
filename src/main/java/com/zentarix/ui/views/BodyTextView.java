/*
 * Replaces the view's font with Lato loaded from the app's assets, using the bold file when the
 * current typeface style is exactly BOLD and the regular file otherwise, including when no
 * typeface is set. Every constructor runs init, so views from XML and from code both get the font.
 */
package com.zentarix.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BodyTextView extends TextView {
    public BodyTextView(Context context) {
        super(context);

        init();
    }

    public BodyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BodyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        if (getTypeface() != null) {

            int style = getTypeface().getStyle();

            Typeface body;

            // Bold italic has its own style value, so it falls through to the regular file.
            switch (style) {

                case Typeface.BOLD: {
                    body = Typeface.createFromAsset(getContext().getAssets(), "fonts/lato-bold.ttf");
                    break;
                }

                default: {
                    body = Typeface.createFromAsset(getContext().getAssets(), "fonts/lato.ttf");
                    break;
                }
            }

            setTypeface(body);

        } else {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/lato.ttf"));
        }
    }
}
