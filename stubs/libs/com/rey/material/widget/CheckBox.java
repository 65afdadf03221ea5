// Stand-in for rey5137 material's CheckBox, a library the package registry does not serve.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Small stand-in for the CheckBox of rey5137's "material" library, which the package registry
 * does not serve: a plain android.widget.CheckBox under the library's name.
 */
public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
