/*
 * Gives typed access to the three text views of the h5pay_result_confirm_dialog layout, and
 * creates or attaches that layout through data binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.h5pay_result_confirm_dialog. Each bind overload
 * ends in ViewDataBinding.bind with the same id. The caller therefore only chooses between
 * starting from a LayoutInflater and starting from a view that already exists. The view fields are
 * final and are set once by the protected constructor, which a concrete subclass calls after it
 * has located the views.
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

public abstract class H5payResultConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView completeText;

  @NonNull
  public final AppCompatTextView notPayText;

  @NonNull
  public final AppCompatTextView payCanceledText;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it for its tracking of
   * observable fields; nothing here keeps it.
   */
  protected H5payResultConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView completeText, AppCompatTextView notPayText,
      AppCompatTextView payCanceledText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeText = completeText;
    this.notPayText = notPayText;
    this.payCanceledText = payCanceledText;
  }

  @NonNull
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent, which is null unless the app
    // has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (H5payResultConfirmDialogBinding)ViewDataBinding.<H5payResultConfirmDialogBinding>inflateInternal(inflater, R.layout.h5pay_result_confirm_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false returns a detached view, and the inflater ignores the
    // layout parameters on its root element.
    return (H5payResultConfirmDialogBinding)ViewDataBinding.<H5payResultConfirmDialogBinding>inflateInternal(inflater, R.layout.h5pay_result_confirm_dialog, null, false, bindingComponent);
  }

  public static H5payResultConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static H5payResultConfirmDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of this layout; the general binding returned is narrowed by the
    // cast.
    return (H5payResultConfirmDialogBinding)bind(bindingComponent, view, R.layout.h5pay_result_confirm_dialog);
  }
}
