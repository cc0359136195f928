/*
 * Abstract holder for the signal strength screen's views: a list, the included title binding and
 * seven text views. Each is final and set once by the constructor from what the concrete Impl
 * maps.
 */
package com.zennora.meter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_signal_intensity: the signal strength screen.
 */
public abstract class ActivitySignalIntensityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSignalIntensityList;

  /**
   * A binding, not a view; it wraps the included view_title layout.
   */
  @NonNull
  public final ViewTitleBinding toolbarHelp;

  @NonNull
  public final TextView tvConnectedSsid;

  @NonNull
  public final TextView tvIntensityChannel;

  @NonNull
  public final TextView tvIntensityIp;

  @NonNull
  public final TextView tvIntensitySpeed;

  /**
   * tvTitle2g and tvTitle5g are separate text views, which the Impl maps to slots 8 and 7.
   */
  @NonNull
  public final TextView tvTitle2g;

  @NonNull
  public final TextView tvTitle5g;

  @NonNull
  public final TextView tvTitleSsidCount;

  /**
   * Arguments come in alphabetical field order, matching the Impl's call.
   */
  protected ActivitySignalIntensityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSignalIntensityList, ViewTitleBinding toolbarHelp, TextView tvConnectedSsid,
      TextView tvIntensityChannel, TextView tvIntensityIp, TextView tvIntensitySpeed,
      TextView tvTitle2g, TextView tvTitle5g, TextView tvTitleSsidCount) {
    // The Impl passes 0 as the local field count, because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSignalIntensityList = rvSignalIntensityList;
    this.toolbarHelp = toolbarHelp;
    this.tvConnectedSsid = tvConnectedSsid;
    this.tvIntensityChannel = tvIntensityChannel;
    this.tvIntensityIp = tvIntensityIp;
    this.tvIntensitySpeed = tvIntensitySpeed;
    this.tvTitle2g = tvTitle2g;
    this.tvTitle5g = tvTitle5g;
    this.tvTitleSsidCount = tvTitleSsidCount;
  }
}
