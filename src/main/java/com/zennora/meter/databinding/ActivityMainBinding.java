/*
 * Abstract holder for the main screen's views. Each field is a final reference, filled once by the
 * constructor from the values the concrete Impl subclass maps out of the inflated layout.
 */
package com.zennora.meter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import devlight.io.library.ArcProgressStackView;

/**
 * Binding for activity_main: the main screen.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ArcProgressStackView avProgressSignal;

  @NonNull
  public final LinearLayout lvAppAd;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvCurrentSignal;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvSignal;

  @NonNull
  public final TextView tvSignalPercent;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvWifiSsid;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewDot;

  /**
   * A binding of the included title layout, not a view; the Impl registers it as a contained
   * binding so that it rebinds together with this one.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  /**
   * Arguments come in alphabetical field order, matching the Impl's call.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgressStackView avProgressSignal, LinearLayout lvAppAd, TextView tvChannel,
      TextView tvCurrentSignal, TextView tvFrequency, TextView tvIp, TextView tvMac,
      TextView tvSignal, TextView tvSignalPercent, TextView tvSpeed, TextView tvWifiSsid,
      View viewDot, ViewTitleBinding viewTitle) {
    // The local field count is the number of observable fields this binding watches; the Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avProgressSignal = avProgressSignal;
    this.lvAppAd = lvAppAd;
    this.tvChannel = tvChannel;
    this.tvCurrentSignal = tvCurrentSignal;
    this.tvFrequency = tvFrequency;
    this.tvIp = tvIp;
    this.tvMac = tvMac;
    this.tvSignal = tvSignal;
    this.tvSignalPercent = tvSignalPercent;
    this.tvSpeed = tvSpeed;
    this.tvWifiSsid = tvWifiSsid;
    this.viewDot = viewDot;
    this.viewTitle = viewTitle;
  }
}
