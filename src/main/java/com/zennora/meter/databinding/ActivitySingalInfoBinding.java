/*
 * Abstract holder for the signal info screen's views: a button, two cards, a frame and the
 * included title binding. Each is final and set once by the constructor from what the concrete
 * Impl maps.
 */
package com.zennora.meter.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_singal_info: the signal info screen.
 */
public abstract class ActivitySingalInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTestNow;

  @NonNull
  public final CardView cvAdContainer;

  @NonNull
  public final CardView cvAppAd;

  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * A binding of the included view_title layout, not a view.
   */
  @NonNull
  public final ViewTitleBinding toolbarHelp;

  /**
   * Arguments come in alphabetical field order, matching the Impl's call.
   */
  protected ActivitySingalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTestNow, CardView cvAdContainer, CardView cvAppAd, FrameLayout flAdContainer,
      ViewTitleBinding toolbarHelp) {
    // The Impl passes a local field count of 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTestNow = btnTestNow;
    this.cvAdContainer = cvAdContainer;
    this.cvAppAd = cvAppAd;
    this.flAdContainer = flAdContainer;
    this.toolbarHelp = toolbarHelp;
  }
}
