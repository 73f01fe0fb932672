/*
 * Offers typed references to the five text views of the order_confirm_dialog layout, and creates
 * or attaches that layout. Each inflate overload finishes in ViewDataBinding.inflateInternal with
 * R.layout.order_confirm_dialog. Each bind overload finishes in ViewDataBinding.bind with the same
 * id. The constructor takes the views in alphabetical field order, and a subclass must pass them
 * in that order.
 */
package com.github.dormedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.R;

public abstract class OrderConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView goodsNameText;

  @NonNull
  public final AppCompatTextView payText;

  @NonNull
  public final AppCompatTextView usernameText;

  /**
   * Parameter order is amountText, cancelText, goodsNameText, payText, usernameText. All five
   * share one type, so a swapped argument still compiles and silently wires the wrong view to a
   * field.
   */
  protected OrderConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView amountText, AppCompatTextView cancelText, AppCompatTextView goodsNameText,
      AppCompatTextView payText, AppCompatTextView usernameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.cancelText = cancelText;
    this.goodsNameText = goodsNameText;
    this.payText = payText;
    this.usernameText = usernameText;
  }

  @NonNull
  public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil.getDefaultComponent, which is null unless the app has set a default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is already added to root when the binding returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (OrderConfirmDialogBinding)ViewDataBinding.<OrderConfirmDialogBinding>inflateInternal(inflater, R.layout.order_confirm_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and no attach, so the root element's layout parameters are dropped by
    // the inflater.
    return (OrderConfirmDialogBinding)ViewDataBinding.<OrderConfirmDialogBinding>inflateInternal(inflater, R.layout.order_confirm_dialog, null, false, bindingComponent);
  }

  public static OrderConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderConfirmDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of order_confirm_dialog, and the cast narrows the binding that
    // bind returns.
    return (OrderConfirmDialogBinding)bind(bindingComponent, view, R.layout.order_confirm_dialog);
  }
}
