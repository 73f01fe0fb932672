/*
 * Abstract binding for a settings screen. It exposes an avatar, a back button, a list, several
 * text views and a divider, and holds a bindable SettingsViewModel. A subclass supplies
 * setViewModel, which stores the value in mViewModel for getViewModel to return. The static
 * inflate and bind methods pass the settings_activity layout to ViewDataBinding helpers, filling
 * in the default component when none is given.
 */
package com.teldatix.mockmap.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.widget.RoundImageView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.settings.SettingsViewModel;

public abstract class SettingsActivityBinding extends ViewDataBinding {

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Written by the subclass's setViewModel and read through getViewModel; null until a view model
   * is set.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * The parameter order differs from the field order. Callers pass the views by position, and five
   * of them share the type AppCompatTextView, so swapping two of those would still compile but
   * wire the wrong views.
   */
  protected SettingsActivityBinding(Object dataBindingComponent, View root, int localFieldCount,
      AppCompatImageView ivBack, RoundImageView ivAvatar, AppCompatTextView tvAction,
      RecyclerView recyclerView, View viewDivider, AppCompatTextView tvLogout,
      AppCompatTextView tvName, AppCompatTextView tvSubTitle, AppCompatTextView tvTitle) {
    super(dataBindingComponent, root, localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvAction = tvAction;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * The implementation is expected to store the value in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    @NonNull
    Object bindingComponent = DataBindingUtil.getDefaultComponent();
    // This overload inflates with no parent and without attaching.
    return inflate(inflater, bindingComponent);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    @NonNull
    Object bindingComponent = DataBindingUtil.getDefaultComponent();
    // root is attached to only when attachToRoot is true; otherwise it only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates settings_activity and returns the binding built for it, cast to
    // this type.
    return (SettingsActivityBinding)ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SettingsActivityBinding)ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, null, false, bindingComponent);
  }

  public static SettingsActivityBinding bind(@NonNull View view) {
    @NonNull
    Object bindingComponent = DataBindingUtil.getDefaultComponent();
    // Binds a view that already exists, using the default component.
    return bind(view, bindingComponent);
  }

  @Deprecated
  public static SettingsActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Asks the ViewDataBinding helper for the binding of settings_activity on this view and casts
    // the result.
    return (SettingsActivityBinding)bind(bindingComponent, view, R.layout.settings_activity);
  }
}
