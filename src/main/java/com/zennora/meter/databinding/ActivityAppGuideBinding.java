/*
 * Data binding base for the guide layout that exposes its two card views as fields. Every inflate
 * and bind factory resolves to the activity_app_guide resource. The overloads without a component
 * pass DataBindingUtil's default component, and the deprecated ones take it explicitly.
 * ActivityAppGuideBindingImpl supplies the views once through the constructor.
 */
package com.zennora.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennora.meter.R;

public abstract class ActivityAppGuideBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvStart;

  @NonNull
  public final CardView cvUseIntro;

  /**
   * _localFieldCount is the number of observed fields; ActivityAppGuideBindingImpl passes zero.
   */
  protected ActivityAppGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvStart, CardView cvUseIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvStart = cvStart;
    this.cvUseIntro = cvUseIntro;
  }

  @NonNull
  public static ActivityAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppGuideBinding>inflateInternal(inflater, R.layout.activity_app_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is attached nowhere, so the caller must add
    // the root itself.
    return ViewDataBinding.<ActivityAppGuideBinding>inflateInternal(inflater, R.layout.activity_app_guide, null, false, component);
  }

  public static ActivityAppGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (ActivityAppGuideBinding)bind(component, view, R.layout.activity_app_guide);
  }
}
