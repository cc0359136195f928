/*
 * Stand-in for MPAndroidChart's legend (not served by the registry): holds its settings.
 */
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    private float textSize = 10f;
    private float xEntrySpace = 6f;
    private boolean customEntries;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;

    public void resetCustom() {
        customEntries = false;
    }

    /**
     * This stub stores the size as given, whereas MPAndroidChart clamps it to 6–24 and converts it
     * from dp to pixels.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }
}
