/*
 * Gives the Wi-Fi info screen's code typed, non-null references to its views: a test button, two
 * card views, a frame layout, the included title bar binding, and eleven text views for addresses,
 * DNS servers, channel and frequency. The abstract class only stores what its subclass's
 * constructor passes in; the subclass finds the views in the inflated tree and decides which one
 * goes where.
 */
package com.zennora.meter.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_wifi_info: the Wi-Fi info screen.
 */
public abstract class ActivityWifiInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTestNow;

  @NonNull
  public final CardView cvAdContainer;

  @NonNull
  public final CardView cvAppAd;

  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * A nested binding rather than a view, so the title bar's own views are reached through it, for
   * example toolbarHelp.titleBar.
   */
  @NonNull
  public final ViewTitleBinding toolbarHelp;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvNetIp;

  @NonNull
  public final TextView tvWifiBroadcastAddress;

  @NonNull
  public final TextView tvWifiChannel;

  @NonNull
  public final TextView tvWifiDns1;

  @NonNull
  public final TextView tvWifiDns2;

  @NonNull
  public final TextView tvWifiFrequency;

  @NonNull
  public final TextView tvWifiGateway;

  @NonNull
  public final TextView tvWifiMac;

  @NonNull
  public final TextView tvWifiNetmask;

  /**
   * Arguments come in alphabetical field order, matching the Impl's call.
   */
  protected ActivityWifiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTestNow, CardView cvAdContainer, CardView cvAppAd, FrameLayout flAdContainer,
      ViewTitleBinding toolbarHelp, TextView tvDeviceIp, TextView tvDeviceMac, TextView tvNetIp,
      TextView tvWifiBroadcastAddress, TextView tvWifiChannel, TextView tvWifiDns1,
      TextView tvWifiDns2, TextView tvWifiFrequency, TextView tvWifiGateway, TextView tvWifiMac,
      TextView tvWifiNetmask) {
    // The local field count is how many observable fields the binding watches; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so each must be set here exactly once; two TextView arguments swapped
    // in the subclass's call would compile and put a view in the wrong field.
    this.btnTestNow = btnTestNow;
    this.cvAdContainer = cvAdContainer;
    this.cvAppAd = cvAppAd;
    this.flAdContainer = flAdContainer;
    this.toolbarHelp = toolbarHelp;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceMac = tvDeviceMac;
    this.tvNetIp = tvNetIp;
    this.tvWifiBroadcastAddress = tvWifiBroadcastAddress;
    this.tvWifiChannel = tvWifiChannel;
    this.tvWifiDns1 = tvWifiDns1;
    this.tvWifiDns2 = tvWifiDns2;
    this.tvWifiFrequency = tvWifiFrequency;
    this.tvWifiGateway = tvWifiGateway;
    this.tvWifiMac = tvWifiMac;
    this.tvWifiNetmask = tvWifiNetmask;
  }
}
