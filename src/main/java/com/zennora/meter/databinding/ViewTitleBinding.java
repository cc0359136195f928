package com.zennora.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for view_title: the shared title bar layout that screens include.
 */
public abstract class ViewTitleBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar titleBar;

  /**
   * Arguments come in alphabetical field order, matching the Impl's call.
   */
  protected ViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
