/*
 * Stand-in for the material views library's WYProgressView (not served by the registry): a plain
 * indeterminate progress view.
 */
package com.youdao.material.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WYProgressView extends ProgressBar {
    public WYProgressView(Context context) {
        super(context);
    }

    public WYProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
