/*
 * Declares typed references to the main_activity views that other code touches, plus a
 * MainViewModel variable that the layout's expressions read. Every static inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.main_activity, and every bind overload reaches
 * ViewDataBinding.bind. When no binding component is given, the default one is supplied. The view
 * model is set through the abstract setViewModel; the subclass implements it to store the model in
 * mViewModel and schedule a rebind. getViewModel returns whatever was last stored.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.main.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @Bindable
  protected MainViewModel mViewModel;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View adSpace;

  @NonNull
  public final AppCompatImageView ivMsg;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvMapListTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView topView;

  @NonNull
  public final RoundTextView tvAddMap;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvMockHint;

  @NonNull
  public final RoundTextView btnCurrentMock;

  @NonNull
  public final AppCompatTextView tvCurrentPosition;

  @NonNull
  public final RoundTextView btnStartMock;

  @NonNull
  public final RoundTextView tvViewLocation;

  @NonNull
  public final AppCompatTextView tvMockTip;

  @NonNull
  public final AppCompatTextView tvMockTip2;

  /**
   * Receives views that the subclass has already located and cast. _localFieldCount sizes the
   * table of observed fields; MainActivityBindingImpl passes 8, one for each view-model LiveData
   * it watches.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, View adSpace, AppCompatImageView ivMsg, AppCompatImageView ivSettings,
      AppCompatTextView tvTitle, AppCompatTextView tvMapListTitle, RecyclerView recyclerView,
      AppCompatImageView topView, RoundTextView tvAddMap, AppCompatTextView tvAddress,
      AppCompatTextView tvMockHint, RoundTextView btnCurrentMock, AppCompatTextView tvCurrentPosition,
      RoundTextView btnStartMock, RoundTextView tvViewLocation, AppCompatTextView tvMockTip,
      AppCompatTextView tvMockTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adSpace = adSpace;
    this.ivMsg = ivMsg;
    this.ivSettings = ivSettings;
    this.tvTitle = tvTitle;
    this.tvMapListTitle = tvMapListTitle;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.tvAddMap = tvAddMap;
    this.tvAddress = tvAddress;
    this.tvMockHint = tvMockHint;
    this.btnCurrentMock = btnCurrentMock;
    this.tvCurrentPosition = tvCurrentPosition;
    this.btnStartMock = btnStartMock;
    this.tvViewLocation = tvViewLocation;
    this.tvMockTip = tvMockTip;
    this.tvMockTip2 = tvMockTip2;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind. With a null model, every
   * expression falls back to false, 0 or null values.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, going through the component overload below
    // with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters to the inflated tree; with true,
    // the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.main_activity lets the binding mapper pick the class to create for this view; the
    // returned binding is then cast to this type.
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
