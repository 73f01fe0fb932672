/*
 * Declares the views and two bindable inputs of one permission row. The item supplies the name and
 * description that are shown, and the allowed flag selects the status text. The static inflate
 * overloads create the row from permission_item through inflateInternal, defaulting the binding
 * component, and bind wraps a row view that already exists. The setters are abstract: the subclass
 * stores the value, marks it dirty and schedules a rebind.
 */
package galbedex.lib.databinding;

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

import galbedex.lib.R;
import galbedex.lib.entity.PermissionItem;

public abstract class PermissionItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * A boxed Boolean, so it can be null. The subclass turns null into false, which shows the second
   * status text.
   */
  @Bindable
  protected Boolean allowed;

  /**
   * When null, the subclass sets the name and description views to null text.
   */
  @Bindable
  protected PermissionItem item;

  protected PermissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView arrowIcon, AppCompatTextView descriptionText,
      AppCompatTextView nameText, AppCompatTextView statusText) {
    // The subclass passes views already cast from its bindings array, in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.arrowIcon = arrowIcon;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  public abstract void setAllowed(@Nullable Boolean allowed);

  @Nullable
  public Boolean getAllowed() {
    return allowed;
  }

  public abstract void setItem(@Nullable PermissionItem item);

  @Nullable
  public PermissionItem getItem() {
    return item;
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the row is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionItemBinding>inflateInternal(inflater, R.layout.permission_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PermissionItemBinding>inflateInternal(inflater, R.layout.permission_item, null, false, component);
  }

  public static PermissionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PermissionItemBinding)bind(component, view, R.layout.permission_item);
  }
}
