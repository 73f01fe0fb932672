/*
 * Exposes the views of the amap_location_activity layout as typed final fields: a map view, a
 * count text and an included title bar. The title bar arrives as a TitleViewBinding rather than a
 * plain view because the layout includes it. The static inflate and bind overloads all route into
 * ViewDataBinding with this layout id and cast the result. No view model variable is declared
 * here.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.teldatix.mockmap.R;

public abstract class AmapLocationActivityBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView numberText;

  /**
   * Stores the three references as given. The concrete subclass supplies them from its slot array
   * along with the count of observed fields.
   */
  protected AmapLocationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView, TitleViewBinding titleView, AppCompatTextView numberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.titleView = titleView;
    this.numberText = numberText;
  }

  @NonNull
  public static AmapLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmapLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. Either way, the returned object
    // is the subclass instance for this layout.
    return ViewDataBinding.<AmapLocationActivityBinding>inflateInternal(inflater, R.layout.amap_location_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AmapLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmapLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AmapLocationActivityBinding>inflateInternal(inflater, R.layout.amap_location_activity, null, false, component);
  }

  public static AmapLocationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmapLocationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose registered binding belongs to amap_location_activity.
    return (AmapLocationActivityBinding)bind(component, view, R.layout.amap_location_activity);
  }
}
