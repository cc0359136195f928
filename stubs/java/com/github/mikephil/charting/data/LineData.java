/*
 * Stand-in for MPAndroidChart's line data (not served by the registry): holds its data sets.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * The real chart recomputes its drawing bounds here; this stand-in computes them as it draws.
     */
    public void notifyDataChanged() {
    }
}
