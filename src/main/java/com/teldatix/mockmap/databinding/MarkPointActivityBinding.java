/*
 * Exposes the views of the mark_point_activity layout and a bindable MarkPointViewModel, and
 * provides static factories that inflate the layout or bind an existing view. The public fields
 * let the screen's code reach views directly: a title bar with a back image, title text and a save
 * RoundTextView, an address row with an arrow, and four radio buttons. All fields are final and
 * are set once in the constructor by a subclass, which also implements setViewModel. getViewModel
 * returns whatever was last stored in mViewModel.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.mockmap.point.MarkPointViewModel;

public abstract class MarkPointActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemSelectAddr;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final RoundTextView saveButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stays null until setViewModel runs, and the subclass reads it on each rebind to reach the
   * title, description and address LiveData.
   */
  @Bindable
  protected MarkPointViewModel mViewModel;

  /**
   * Arguments arrive in the same order as the fields above. A subclass that finds views by slot
   * must pass each view in its matching position, or the fields point at the wrong views.
   */
  protected MarkPointActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemSelectAddr, AppCompatImageView arrowImage,
      AppCompatImageView backImage, RadioButton radioButton0, RadioButton radioButton1,
      RadioButton radioButton2, RadioButton radioButton3, ConstraintLayout titleView,
      RoundTextView saveButton, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSelectAddr = itemSelectAddr;
    this.arrowImage = arrowImage;
    this.backImage = backImage;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.titleView = titleView;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }

  /**
   * getViewModel reflects the new value only if the implementation stores it in mViewModel, and
   * the bound texts follow it only after a rebind is scheduled.
   */
  public abstract void setViewModel(@Nullable MarkPointViewModel viewModel);

  @Nullable
  public MarkPointViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MarkPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and the deprecated four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarkPointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarkPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.mark_point_activity through ViewDataBinding, which builds the binding
    // registered for that layout and casts it to this type.
    return ViewDataBinding.<MarkPointActivityBinding>inflateInternal(inflater, R.layout.mark_point_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MarkPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MarkPointActivityBinding>inflateInternal(inflater, R.layout.mark_point_activity, null, false, component);
  }

  public static MarkPointActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkPointActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from mark_point_activity, because the
    // layout id picks the binding to build.
    return (MarkPointActivityBinding)bind(component, view, R.layout.mark_point_activity);
  }
}
