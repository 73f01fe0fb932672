/*
 * Holds the splash screen's two frame containers and its app-name and version text views for a
 * concrete subclass that does the binding; the layout has no variables. Each inflate and bind
 * overload ends in the base class's inflateInternal or bind with this layout id. The overloads
 * that take no component argument pass DataBindingUtil's default component.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.R;

/**
 * Binding of splash_activity: app name, version, the ad container and the custom splash container.
 */
public abstract class SplashActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.FrameLayout customSplashContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAppName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVersion;

  /**
   * The four views arrive already mapped by the concrete subclass; _localFieldCount tells the base
   * class how many observable slots to track.
   */
  protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, android.widget.FrameLayout customSplashContainer, androidx.appcompat.widget.AppCompatTextView tvAppName, androidx.appcompat.widget.AppCompatTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.customSplashContainer = customSplashContainer;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent through unchanged and adds only the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component may be null; the base class inflates the layout and returns its binding cast
    // to this type.
    return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, R.layout.splash_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, R.layout.splash_activity, null, false, component);
  }

  public static SplashActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from splash_activity, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding class for this layout, and the cast
    // narrows its result.
    return (SplashActivityBinding)bind(component, view, R.layout.splash_activity);
  }

}
