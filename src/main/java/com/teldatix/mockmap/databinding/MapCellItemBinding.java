/*
 * Holds the view reference and the bindable MapCellItem for the map_cell_item layout, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The inflate and bind overloads that take no component pass DataBindingUtil's default component
 * on to the deprecated overloads, which do the real work through ViewDataBinding. A concrete
 * subclass must implement setItem, and getItem only returns what that subclass has stored in
 * mItem.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.entity.MapCellItem;

public abstract class MapCellItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  /**
   * Stays null until setItem is called with an item, and the subclass reads it each time it
   * refreshes the views.
   */
  @Bindable
  protected MapCellItem mItem;

  protected MapCellItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable MapCellItem item);

  @Nullable
  public MapCellItem getItem() {
    return mItem;
  }

  @NonNull
  public static MapCellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapCellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.map_cell_item and returns the binding made for it, cast to this type, so
    // the layout must map to a MapCellItemBinding.
    return ViewDataBinding.<MapCellItemBinding>inflateInternal(inflater, R.layout.map_cell_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MapCellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MapCellItemBinding>inflateInternal(inflater, R.layout.map_cell_item, null, false, component);
  }

  public static MapCellItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapCellItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from map_cell_item instead of inflating a new one,
    // and the layout id decides which binding is built.
    return (MapCellItemBinding)bind(component, view, R.layout.map_cell_item);
  }
}
