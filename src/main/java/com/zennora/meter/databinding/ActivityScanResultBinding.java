/*
 * Abstract holder for the scan result screen's views. Each field is a final reference, set once by
 * the constructor from the values the concrete Impl maps out of the inflated layout.
 */
package com.zennora.meter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding for activity_scan_result: the scan result screen.
 */
public abstract class ActivityScanResultBinding extends ViewDataBinding {
  /**
   * cvAdContainer and flAdContainer are separate views, a CardView and a FrameLayout, each with
   * its own slot.
   */
  @NonNull
  public final CardView cvAdContainer;

  @NonNull
  public final CardView cvSignalStrength;

  @NonNull
  public final CardView cvTraffic;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final LinearLayout lvDeviceDetail;

  @NonNull
  public final LineChart signalChart;

  /**
   * A binding of the included title layout rather than a view; it has a different name from the
   * main screen's viewTitle, though both come from view_title.
   */
  @NonNull
  public final ViewTitleBinding toolbarHelp;

  @NonNull
  public final LineChart trafficChart;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Arguments come in alphabetical field order, matching the Impl's call.
   */
  protected ActivityScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvAdContainer, CardView cvSignalStrength, CardView cvTraffic,
      FrameLayout flAdContainer, LinearLayout lvDeviceDetail, LineChart signalChart,
      ViewTitleBinding toolbarHelp, LineChart trafficChart, TextView tvWifiName) {
    // The Impl passes 0 here, because this layout has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvAdContainer = cvAdContainer;
    this.cvSignalStrength = cvSignalStrength;
    this.cvTraffic = cvTraffic;
    this.flAdContainer = flAdContainer;
    this.lvDeviceDetail = lvDeviceDetail;
    this.signalChart = signalChart;
    this.toolbarHelp = toolbarHelp;
    this.trafficChart = trafficChart;
    this.tvWifiName = tvWifiName;
  }
}
