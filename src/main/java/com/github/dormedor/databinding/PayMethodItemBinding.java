/*
 * Declares the row for one payment method: an icon view, a label view and three nullable Integer
 * inputs. In the concrete subclass, the row is drawn checked when payMethod equals
 * selectedPayMethod, and it shows an extra image when payMethod equals recommendPayMethod. The
 * setters are abstract, so every write goes through the subclass, which flags the change and
 * requests a rebind. The getters only return the last stored value, which may be null.
 */
package com.github.dormedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.R;

public abstract class PayMethodItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView labelView;

  /**
   * Protected, so a subclass writing this field directly skips the dirty flag and the views are
   * not refreshed; setPayMethod is the path that updates them.
   */
  @Bindable
  protected Integer payMethod;

  @Bindable
  protected Integer selectedPayMethod;

  @Bindable
  protected Integer recommendPayMethod;

  protected PayMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }

  /**
   * Null is accepted; the concrete subclass unboxes it as 0 when it picks the label and icon.
   */
  public abstract void setPayMethod(@Nullable Integer payMethod);

  @Nullable
  public Integer getPayMethod() {
    return payMethod;
  }

  /**
   * Drives only the check image and its tint in the concrete subclass, never the label.
   */
  public abstract void setSelectedPayMethod(@Nullable Integer selectedPayMethod);

  @Nullable
  public Integer getSelectedPayMethod() {
    return selectedPayMethod;
  }

  /**
   * Drives only the visibility of the recommendation image in the concrete subclass.
   */
  public abstract void setRecommendPayMethod(@Nullable Integer recommendPayMethod);

  @Nullable
  public Integer getRecommendPayMethod() {
    return recommendPayMethod;
  }

  @NonNull
  public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // row is not added to it, which suits adding rows to a container later.
    return (PayMethodItemBinding)ViewDataBinding.<PayMethodItemBinding>inflateInternal(inflater, R.layout.pay_method_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PayMethodItemBinding)ViewDataBinding.<PayMethodItemBinding>inflateInternal(inflater, R.layout.pay_method_item, null, false, bindingComponent);
  }

  public static PayMethodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayMethodItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must have been inflated from pay_method_item, and the cast narrows the binding that
    // bind returns.
    return (PayMethodItemBinding)bind(bindingComponent, view, R.layout.pay_method_item);
  }
}
