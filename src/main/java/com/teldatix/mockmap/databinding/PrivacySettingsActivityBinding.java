/*
 * Holds the privacy settings screen's views and its PrivacySettingsViewModel variable for a
 * concrete subclass that fills in setViewModel and the bindings. Each inflate and bind overload
 * ends in the base class's inflateInternal or bind with this layout id. The overloads that take no
 * component argument pass DataBindingUtil's default component.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.R;

/**
 * Binding of privacy_settings_activity: permission list container, personalised-ads toggle and tips.
 */
public abstract class PrivacySettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivToggle;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAdsTip;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPerMgrTip;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPersonalAds;

  @Bindable
  protected com.teldatix.mockmap.ui.settings.PrivacySettingsViewModel mViewModel;

  /**
   * The views arrive already mapped by the concrete subclass; _localFieldCount sets how many
   * observable slots the base class tracks.
   */
  protected PrivacySettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, androidx.appcompat.widget.AppCompatImageView ivToggle, TitleViewBinding titleView, androidx.appcompat.widget.AppCompatTextView tvAdsTip, androidx.appcompat.widget.AppCompatTextView tvPerMgrTip, androidx.appcompat.widget.AppCompatTextView tvPersonalAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivToggle = ivToggle;
    this.titleView = titleView;
    this.tvAdsTip = tvAdsTip;
    this.tvPerMgrTip = tvPerMgrTip;
    this.tvPersonalAds = tvPersonalAds;
  }

  /**
   * The concrete binding stores the value in mViewModel and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.teldatix.mockmap.ui.settings.PrivacySettingsViewModel viewModel);

  @Nullable
  public com.teldatix.mockmap.ui.settings.PrivacySettingsViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static PrivacySettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component shortcut with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacySettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacySettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component may be null; the base class inflates the layout and returns its binding cast
    // to this type.
    return ViewDataBinding.<PrivacySettingsActivityBinding>inflateInternal(inflater, R.layout.privacy_settings_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PrivacySettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacySettingsActivityBinding>inflateInternal(inflater, R.layout.privacy_settings_activity, null, false, component);
  }

  /**
   * Wraps an existing view inflated from privacy_settings_activity, using the default component.
   */
  public static PrivacySettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacySettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding class for this layout, and the cast
    // narrows its result.
    return (PrivacySettingsActivityBinding)bind(component, view, R.layout.privacy_settings_activity);
  }

}
