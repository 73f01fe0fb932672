/*
 * Exposes typed references to the views of the open_vip_activity layout and the OpenVipViewModel
 * bound to it, and provides the static factories that create a binding. The short inflate and bind
 * overloads supply the default binding component and delegate to the deprecated ones. Those
 * inflate or bind R.layout.open_vip_activity through ViewDataBinding. setViewModel is implemented
 * in the subclass, which stores the model in mViewModel and observes its LiveData; getViewModel
 * returns the stored reference.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.pay.OpenVipViewModel;

public abstract class OpenVipActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView problemIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final RoundTextView payButton;

  @NonNull
  public final AppCompatTextView loadingView;

  @NonNull
  public final WebView webView;

  /**
   * Current model. It is null until setViewModel is called, and getViewModel returns it unchanged.
   */
  @Bindable
  protected OpenVipViewModel mViewModel;

  /**
   * Keeps the seven view references handed in by the subclass, which takes them from its mapped
   * bindings array. _localFieldCount is the number of observed fields the base class tracks.
   */
  protected OpenVipActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, AppCompatImageView problemIcon, AppCompatTextView titleText,
      RecyclerView goodsList, RoundTextView payButton, AppCompatTextView loadingView,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.problemIcon = problemIcon;
    this.titleText = titleText;
    this.goodsList = goodsList;
    this.payButton = payButton;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable OpenVipViewModel viewModel);

  @Nullable
  public OpenVipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OpenVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true, and uses the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OpenVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OpenVipActivityBinding>inflateInternal(inflater, R.layout.open_vip_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OpenVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so no container layout params are applied.
    return ViewDataBinding.<OpenVipActivityBinding>inflateInternal(inflater, R.layout.open_vip_activity, null, false, component);
  }

  public static OpenVipActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpenVipActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the base-class bind to associate the existing view with open_vip_activity, then
    // casts the result.
    return (OpenVipActivityBinding)bind(component, view, R.layout.open_vip_activity);
  }
}
