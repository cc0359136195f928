/*
 * Draws a horizontal meter as a row of equal tiles with gaps, coloring a leading share of them by
 * the percent given to setPercent. setPercent stores the value and requests a redraw, and onDraw
 * rebuilds the tiles from the current view size each time.
 */
package com.zennora.meter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennora.meter.util.Utils;

public class ProgressView extends View {

    /**
     * Tile width and gap are converted from 4dp and 1dp, so the tile count depends on screen
     * density.
     */
    private int mTiledWidth = Utils.dip2px(getContext(), 4);

    private int mTiledEdge = Utils.dip2px(getContext(), 1);

    private int mPercent;

    private Paint mPaint = new Paint();

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int tiledCount = viewWidth / (mTiledWidth + mTiledEdge);
        // Integer division drops partial tiles and rounds the fill down; a 100px view with 8px
        // tiles and 2px gaps has 10 tiles, and 45 percent fills 4. Values above 100 fill every
        // tile and negative values fill none.
        int checkedCount = tiledCount * mPercent / 100;
        int left, right, top, bottom;
        for (int i = 0; i < tiledCount; i++) {
            left = i * (mTiledWidth + mTiledEdge);
            right = left + mTiledWidth;
            top = 0;
            bottom = viewHeight;
            if (checkedCount > i) {
                mPaint.setColor(0xFF10D6D9);
            } else {
                mPaint.setColor(0xBBFFFFFF);
            }
            canvas.drawRect(left, top, right, bottom, mPaint);
            mPaint.setColor(Color.TRANSPARENT);
            canvas.drawRect(left + mTiledWidth, top, right + mTiledEdge, bottom, mPaint);
        }
    }

    public void setPercent(int percent) {
        mPercent = percent;
        postInvalidate();
    }
}
