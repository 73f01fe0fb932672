/*
 * Exposes the views of the amap_mock_map_main_activity layout as typed final fields: a more
 * button, map view, list, count text and included title bar. It also holds the
 * MockMapMainViewModel bound to that layout. Every static inflate and bind overload resolves to
 * ViewDataBinding with this layout id and casts the result to this type. The concrete subclass
 * fills the fields through the protected constructor and implements setViewModel, which is how the
 * model reaches the layout's expressions.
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

import com.amap.api.maps.MapView;
import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.mockmap.main.MockMapMainViewModel;

public abstract class AmapMockMapMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView numberText;

  @Bindable
  protected MockMapMainViewModel mViewModel;

  /**
   * Fields are assigned in parameter order and never reassigned. _localFieldCount goes to
   * ViewDataBinding, which sizes its array of observed-field listeners from it.
   */
  protected AmapMockMapMainActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView moreButton, MapView mapView,
      RecyclerView recyclerView, TitleViewBinding titleView, AppCompatTextView numberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreButton = moreButton;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.numberText = numberText;
  }

  /**
   * Null is accepted; getViewModel then returns null until another model is set.
   */
  public abstract void setViewModel(@Nullable MockMapMainViewModel viewModel);

  @Nullable
  public MockMapMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AmapMockMapMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmapMockMapMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AmapMockMapMainActivityBinding>inflateInternal(inflater, R.layout.amap_mock_map_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AmapMockMapMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmapMockMapMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AmapMockMapMainActivityBinding>inflateInternal(inflater, R.layout.amap_mock_map_main_activity, null, false, component);
  }

  public static AmapMockMapMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmapMockMapMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose registered binding belongs to
    // amap_mock_map_main_activity.
    return (AmapMockMapMainActivityBinding)bind(component, view, R.layout.amap_mock_map_main_activity);
  }
}
