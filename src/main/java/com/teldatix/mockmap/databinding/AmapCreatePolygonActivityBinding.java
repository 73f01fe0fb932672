/*
 * Exposes the views of the amap_create_polygon_activity layout as typed final fields and holds a
 * CreatePolygonViewModel for it. Every static inflate and bind overload ends in ViewDataBinding
 * with this layout id and casts the result to this type. The concrete subclass fills the fields
 * through the protected constructor and implements setViewModel. Callers get instances from these
 * factories, not by constructing one.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import com.amap.api.maps.MapView;
import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.mockmap.polygon.CreatePolygonViewModel;

public abstract class AmapCreatePolygonActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView undoButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final RoundTextView saveButton;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected CreatePolygonViewModel mViewModel;

  /**
   * Each view is stored exactly as passed, so argument order is the wiring: swapping two arguments
   * of the same type, such as the three image views or two text views, still compiles but attaches
   * the wrong button. _localFieldCount goes to ViewDataBinding, which sizes its array of
   * observed-field listeners from it.
   */
  protected AmapCreatePolygonActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, AppCompatImageView deleteButton, AppCompatImageView undoButton,
      MapView mapView, ConstraintLayout titleView, AppCompatTextView numberText,
      RoundTextView saveButton, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.undoButton = undoButton;
    this.mapView = mapView;
    this.titleView = titleView;
    this.numberText = numberText;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }

  /**
   * The getter below returns whatever was last stored here, or null before any model is set.
   */
  public abstract void setViewModel(@Nullable CreatePolygonViewModel viewModel);

  @Nullable
  public CreatePolygonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AmapCreatePolygonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
    // parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmapCreatePolygonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AmapCreatePolygonActivityBinding>inflateInternal(inflater, R.layout.amap_create_polygon_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AmapCreatePolygonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmapCreatePolygonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<AmapCreatePolygonActivityBinding>inflateInternal(inflater, R.layout.amap_create_polygon_activity, null, false, component);
  }

  public static AmapCreatePolygonActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmapCreatePolygonActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view belongs to an amap_create_polygon_activity layout, because
    // ViewDataBinding builds the binding registered for that layout id.
    return (AmapCreatePolygonActivityBinding)bind(component, view, R.layout.amap_create_polygon_activity);
  }
}
