/*
 * Declares the typed view fields and the view-model holder for the feedback screen, plus the
 * factory methods that create it; the concrete class supplies the views and the setViewModel
 * logic. Every inflate overload ends in inflateInternal with the feedback_activity layout. bind
 * wraps a view already inflated from that layout. The overloads without a component use
 * DataBindingUtil's default one.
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
 * Binding of feedback_activity: content and contact inputs bound two-way to the view model, and the submit button.
 */
public abstract class FeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText contactEdit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText contentEdit;

  @NonNull
  public final cn.wandersnail.widget.textview.RoundTextView submitButton;

  /**
   * Binding of the included title layout rather than a View; the concrete class invalidates,
   * rebinds and passes the lifecycle owner to it.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @Bindable
  protected com.teldatix.mockmap.ui.feedback.FeedbackViewModel mViewModel;

  /**
   * Views arrive already resolved from the subclass's binding array, and the subclass also picks
   * the local field count.
   */
  protected FeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatEditText contactEdit, androidx.appcompat.widget.AppCompatEditText contentEdit, cn.wandersnail.widget.textview.RoundTextView submitButton, TitleViewBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactEdit = contactEdit;
    this.contentEdit = contentEdit;
    this.submitButton = submitButton;
    this.titleView = titleView;
  }

  /**
   * Implemented by the concrete class, which also schedules the rebind.
   */
  public abstract void setViewModel(@Nullable com.teldatix.mockmap.ui.feedback.FeedbackViewModel viewModel);

  @Nullable
  public com.teldatix.mockmap.ui.feedback.FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FeedbackActivityBinding>inflateInternal(inflater, R.layout.feedback_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackActivityBinding>inflateInternal(inflater, R.layout.feedback_activity, null, false, component);
  }

  public static FeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from feedback_activity; the cast assumes that
    // layout.
    return (FeedbackActivityBinding)bind(component, view, R.layout.feedback_activity);
  }

}
