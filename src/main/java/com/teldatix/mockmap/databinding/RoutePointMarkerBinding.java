/*
 * Exposes the icon image view and text view of a route point marker layout, plus static factories
 * that inflate route_point_marker or bind an existing view of it. The overloads without a
 * component use DataBindingUtil's default component. The icon and text references are supplied by
 * the subclass constructor.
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

public abstract class RoutePointMarkerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  /**
   * _localFieldCount is the number of observable slots the subclass needs, and the marker subclass
   * passes 0.
   */
  protected RoutePointMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static RoutePointMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoutePointMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoutePointMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a parent and attachToParent false, the parent only supplies layout parameters to the
    // inflated root.
    return ViewDataBinding.<RoutePointMarkerBinding>inflateInternal(inflater, R.layout.route_point_marker, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RoutePointMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoutePointMarkerBinding>inflateInternal(inflater, R.layout.route_point_marker, null, false, component);
  }

  public static RoutePointMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoutePointMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from route_point_marker, since the cast relies on the binding looked up
    // for that layout id.
    return (RoutePointMarkerBinding)bind(component, view, R.layout.route_point_marker);
  }
}
