/*
 * Exposes the views of the address search screen: the empty text, the results RecyclerView, the
 * container, the included title bar binding and the search button. It also holds a bindable
 * SearchAddrViewModel that getViewModel reads back, while setting it is left to a subclass through
 * setViewModel. The static factories inflate search_addr_activity or bind an existing view of it,
 * using DataBindingUtil's default component when none is given.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.selectaddr.SearchAddrViewModel;

public abstract class SearchAddrActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView searchButton;

  /**
   * Starts null and is what getViewModel returns. It is marked bindable so that changes to it can
   * be notified as a property change.
   */
  @Bindable
  protected SearchAddrViewModel mViewModel;

  protected SearchAddrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView emptyText, RecyclerView recyclerView, ConstraintLayout container,
      TitleViewBinding titleView, AppCompatTextView searchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.container = container;
    this.titleView = titleView;
    this.searchButton = searchButton;
  }

  public abstract void setViewModel(@Nullable SearchAddrViewModel viewModel);

  @Nullable
  public SearchAddrViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchAddrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchAddrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the parent only supplies layout parameters to the
    // inflated root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchAddrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SearchAddrActivityBinding>inflateInternal(inflater, R.layout.search_addr_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SearchAddrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root carries no parent layout
    // parameters.
    return ViewDataBinding.<SearchAddrActivityBinding>inflateInternal(inflater, R.layout.search_addr_activity, null, false, component);
  }

  public static SearchAddrActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchAddrActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from search_addr_activity, since the cast relies on the
    // binding chosen for that layout id.
    return (SearchAddrActivityBinding)bind(component, view, R.layout.search_addr_activity);
  }
}
