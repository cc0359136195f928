/*
 * Data binding base for the upgrade layout that exposes eleven views as public final fields: a
 * card, two images, a price row and seven text views. The Impl subclass supplies them once through
 * the constructor. The inflate overloads without a component use DataBindingUtil's default
 * component, the deprecated ones take it explicitly, and all of them resolve to activity_pro.
 */
package com.zennora.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennora.meter.R;

public abstract class ActivityProBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvUpgradeNow;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imLogo;

  @NonNull
  public final LinearLayout lvPrice;

  /**
   * ProActivity draws this view with a strike-through and wraps its price in parentheses.
   */
  @NonNull
  public final TextView tvHPrice;

  @NonNull
  public final TextView tvIntro1;

  @NonNull
  public final TextView tvIntro2;

  @NonNull
  public final TextView tvIntro3;

  /**
   * ProActivity fills this with the price for the signal_premium SKU.
   */
  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUpgradeTip;

  @NonNull
  public final TextView tvUpgradeTitle;

  /**
   * Parameters are in alphabetical field order. A subclass must pass the views in exactly this
   * order, because several TextViews sit side by side and a swap would still compile.
   */
  protected ActivityProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvUpgradeNow, ImageView imClose, ImageView imLogo, LinearLayout lvPrice,
      TextView tvHPrice, TextView tvIntro1, TextView tvIntro2, TextView tvIntro3, TextView tvPrice,
      TextView tvUpgradeTip, TextView tvUpgradeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvUpgradeNow = cvUpgradeNow;
    this.imClose = imClose;
    this.imLogo = imLogo;
    this.lvPrice = lvPrice;
    this.tvHPrice = tvHPrice;
    this.tvIntro1 = tvIntro1;
    this.tvIntro2 = tvIntro2;
    this.tvIntro3 = tvIntro3;
    this.tvPrice = tvPrice;
    this.tvUpgradeTip = tvUpgradeTip;
    this.tvUpgradeTitle = tvUpgradeTitle;
  }

  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with a null root the flag has no effect.
    return ViewDataBinding.<ActivityProBinding>inflateInternal(inflater, R.layout.activity_pro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProBinding>inflateInternal(inflater, R.layout.activity_pro, null, false, component);
  }

  public static ActivityProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from activity_pro.
    return (ActivityProBinding)bind(component, view, R.layout.activity_pro);
  }
}
