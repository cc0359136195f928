/*
 * Stand-in for MPAndroidChart's LineChart (not served by the registry): a plain View that holds
 * its data, axes, legend and settings. It draws each data set as a plain polyline in the set's
 * colour, scaled to the view (y from the left axis minimum when one was set, else the lowest value,
 * to the highest value), and below them the sets' labels as one line of text (the legend); no axes,
 * grid, touch, fill or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Description description = new Description();
    private LineData data;
    private boolean touchEnabled = true;
    private boolean logEnabled;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setDescription(Description desc) {
        description = desc;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /**
     * Only redraws here; the library's version recomputes the axis ranges and the legend, which
     * this stub instead does at every draw.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas the library's chart shows its no-data
        // text.
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = legend.getTextSize() * density;
        float pad = 4f * density;
        float chartBottom = getHeight() - textSize * 2f;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (axisLeft.getAxisMinimum() != null) {
            minY = axisLeft.getAxisMinimum();
        }
        float spanX = Math.max(maxX - minX, 1f);
        float spanY = Math.max(maxY - minY, 1f);
        paint.setStrokeWidth(2f * density);
        paint.setTextSize(textSize);
        float legendX = pad;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            path.reset();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = pad + (e.getX() - minX) / spanX * (getWidth() - 2 * pad);
                float y = chartBottom - (e.getY() - minY) / spanY * (chartBottom - pad);
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            if (set.getLabel() != null) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(legendX, getHeight() - textSize * 1.2f, legendX + textSize,
                        getHeight() - textSize * 0.2f, paint);
                paint.setColor(Color.BLACK);
                legendX += textSize * 1.3f;
                canvas.drawText(set.getLabel(), legendX, getHeight() - textSize * 0.3f, paint);
                legendX += paint.measureText(set.getLabel()) + legend.getXEntrySpace() * density;
            }
        }
    }
}
