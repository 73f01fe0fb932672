/*
 * Abstract binding for the about_activity layout. It exposes the logo, the included title view
 * binding, and the email and version text views as typed non-null fields. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.about_activity, using DataBindingUtil's
 * default component when none is given. bind instead wraps an already inflated view of that
 * layout.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.R;

public abstract class AboutActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Takes views that the subclass has already looked up. _localFieldCount tells the base class how
   * many observed local fields to track.
   */
  protected AboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivLogo, TitleViewBinding titleView, AppCompatTextView tvEmail,
      AppCompatTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.titleView = titleView;
    this.tvEmail = tvEmail;
    this.tvVersion = tvVersion;
  }

  /**
   * Inflates without a parent and without attaching, using the default component.
   */
  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters; attachToRoot decides whether the new view is added to it.
   */
  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that passes an explicit binding component straight through.
   */
  @Deprecated
  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutActivityBinding>inflateInternal(inflater, R.layout.about_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutActivityBinding>inflateInternal(inflater, R.layout.about_activity, null, false, component);
  }

  /**
   * For a view already inflated from about_activity; the result is cast to this type.
   */
  public static AboutActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (AboutActivityBinding)bind(component, view, R.layout.about_activity);
  }
}
