/*
 * Exposes the refund screen's container FrameLayout and its included title bar binding. Static
 * factories either inflate the refund_activity layout or bind an already inflated view of it. The
 * shorter overloads pass DataBindingUtil's default component on to the overloads that take a
 * component.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.R;

public abstract class RefundActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleViewBinding titleView;

  /**
   * The field references come from the subclass, which resolves them from the layout before
   * calling up.
   */
  protected RefundActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TitleViewBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
  }

  @NonNull
  public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The caller decides whether to attach. With a parent and attachToParent false, the parent
    // only supplies layout parameters to the inflated root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RefundActivityBinding>inflateInternal(inflater, R.layout.refund_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root carries no parent layout
    // parameters.
    return ViewDataBinding.<RefundActivityBinding>inflateInternal(inflater, R.layout.refund_activity, null, false, component);
  }

  public static RefundActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RefundActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from refund_activity, because the layout id selects
    // the binding class.
    return (RefundActivityBinding)bind(component, view, R.layout.refund_activity);
  }
}
