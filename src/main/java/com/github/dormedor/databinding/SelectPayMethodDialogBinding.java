/*
 * Gives typed access to the views of the payment-method selection dialog: a confirm button, a
 * close icon, a container for the method rows, an agreement row with its text, and a title. It
 * also holds two nullable Boolean inputs, agree and showAgree. The layout is created through the
 * inflate overloads, which end in ViewDataBinding.inflateInternal with
 * R.layout.select_pay_method_dialog, or attached to an existing view through bind. The Boolean
 * setters are abstract, so a concrete subclass decides how a new value reaches the views; the
 * getters only return what was last stored.
 */
package com.github.dormedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.R;

public abstract class SelectPayMethodDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout payMethodsLayout;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView agreementText;

  @Bindable
  protected Boolean agree;

  @Bindable
  protected Boolean showAgree;

  /**
   * Six views of three types, taken in the order the fields are declared. The two LinearLayouts
   * and the two text views each share a type, so swapped arguments compile and silently mix them
   * up.
   */
  protected SelectPayMethodDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, AppCompatImageView closeIcon, LinearLayout payMethodsLayout,
      LinearLayout agreementLayout, AppCompatTextView titleText,
      AppCompatTextView agreementText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.payMethodsLayout = payMethodsLayout;
    this.agreementLayout = agreementLayout;
    this.titleText = titleText;
    this.agreementText = agreementText;
  }

  /**
   * Null is a legal value, so callers of getAgree must handle it; unboxing a null Boolean throws
   * NullPointerException.
   */
  public abstract void setAgree(@Nullable Boolean agree);

  @Nullable
  public Boolean getAgree() {
    return agree;
  }

  /**
   * Same rules as setAgree, for the showAgree flag: nullable and applied only by the subclass.
   */
  public abstract void setShowAgree(@Nullable Boolean showAgree);

  @Nullable
  public Boolean getShowAgree() {
    return showAgree;
  }

  @NonNull
  public static SelectPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil.getDefaultComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (SelectPayMethodDialogBinding)ViewDataBinding.<SelectPayMethodDialogBinding>inflateInternal(inflater, R.layout.select_pay_method_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static SelectPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with no attach means the inflater drops the layout parameters of the root
    // element.
    return (SelectPayMethodDialogBinding)ViewDataBinding.<SelectPayMethodDialogBinding>inflateInternal(inflater, R.layout.select_pay_method_dialog, null, false, bindingComponent);
  }

  public static SelectPayMethodDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectPayMethodDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of select_pay_method_dialog, and the cast narrows the binding that
    // bind returns.
    return (SelectPayMethodDialogBinding)bind(bindingComponent, view, R.layout.select_pay_method_dialog);
  }
}
