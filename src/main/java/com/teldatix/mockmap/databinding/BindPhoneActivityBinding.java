/*
 * Abstract data-binding base for the phone-binding screen: it exposes the two edit fields, the
 * included title bar's binding and the bind button, and holds the BindPhoneViewModel variable that
 * the generated subclass reads when it binds. The inflate overloads without a component fill in
 * the default component, and every inflate path goes through inflateInternal with the
 * bind_phone_activity layout. The bind overloads do the same for a view that is already inflated.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.login.BindPhoneViewModel;

public abstract class BindPhoneActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText codeEdit;

  @NonNull
  public final AppCompatEditText phoneEdit;

  /**
   * Binding of the included title layout rather than a view; it carries its own fields and its own
   * pending bindings.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final RoundTextView bindButton;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel and by the binding
   * code.
   */
  @Bindable
  protected BindPhoneViewModel viewModel;

  protected BindPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText codeEdit, AppCompatEditText phoneEdit, TitleViewBinding titleView,
      RoundTextView bindButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.titleView = titleView;
    this.bindButton = bindButton;
  }

  /**
   * The subclass stores the model and schedules a rebind; null is accepted, and the bound views
   * then take the values used for absent LiveData.
   */
  public abstract void setViewModel(@Nullable BindPhoneViewModel viewModel);

  @Nullable
  public BindPhoneViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindPhoneActivityBinding>inflateInternal(inflater, R.layout.bind_phone_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BindPhoneActivityBinding>inflateInternal(inflater, R.layout.bind_phone_activity, null, false, component);
  }

  public static BindPhoneActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindPhoneActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for the layout id; this cast assumes the view
    // was inflated from bind_phone_activity.
    return (BindPhoneActivityBinding)bind(component, view, R.layout.bind_phone_activity);
  }
}
