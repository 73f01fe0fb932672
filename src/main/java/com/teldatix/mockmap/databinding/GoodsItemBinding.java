/*
 * Declares the typed view fields and the goods variable for the goods list item, and the static
 * entry points that inflate or bind that layout. The concrete subclass supplies setGoods and the
 * work of copying goods values into the views. The inflate and bind overloads without a component
 * fall back to DataBindingUtil's default component.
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
 * Binding of goods_item: name, price and struck-through original price of one goods entry.
 */
public abstract class GoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOriginPrice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPrice;

  @Bindable
  protected galbedex.lib.entity.AppGoods mGoods;

  protected GoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView tvName, androidx.appcompat.widget.AppCompatTextView tvOriginPrice, androidx.appcompat.widget.AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
  }

  public abstract void setGoods(@Nullable galbedex.lib.entity.AppGoods goods);

  @Nullable
  public galbedex.lib.entity.AppGoods getGoods() {
    return mGoods;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal creates the binding class that data binding holds for goods_item and casts
    // it to this type; with attachToParent true the view is also added to parent.
    return ViewDataBinding.<GoodsItemBinding>inflateInternal(inflater, R.layout.goods_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GoodsItemBinding>inflateInternal(inflater, R.layout.goods_item, null, false, component);
  }

  public static GoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from goods_item; the library picks the binding class by that
    // layout id.
    return (GoodsItemBinding)bind(component, view, R.layout.goods_item);
  }

}
