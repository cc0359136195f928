/*
 * Stand-in for MPAndroidChart's chart description (not served by the registry).
 */
package com.github.mikephil.charting.components;

public class Description {
}
