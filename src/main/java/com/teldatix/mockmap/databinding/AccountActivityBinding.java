/*
 * Abstract binding for the account_activity layout. It exposes the included title view binding,
 * the account and login-type text views, and the cancel-account and logout RoundTextViews as typed
 * non-null fields. All inflate overloads resolve to ViewDataBinding.inflateInternal with
 * R.layout.account_activity, and DataBindingUtil's default component is used when the caller
 * passes none. bind wraps a view that was already inflated.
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

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;

public abstract class AccountActivityBinding extends ViewDataBinding {
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final RoundTextView tvCancelAccount;

  @NonNull
  public final AppCompatTextView tvLoginType;

  @NonNull
  public final RoundTextView tvLogout;

  /**
   * Receives views that the subclass has already resolved. _localFieldCount is the number of
   * observed local fields the base class tracks.
   */
  protected AccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleViewBinding titleView, AppCompatTextView tvAccount, RoundTextView tvCancelAccount,
      AppCompatTextView tvLoginType, RoundTextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.tvAccount = tvAccount;
    this.tvCancelAccount = tvCancelAccount;
    this.tvLoginType = tvLoginType;
    this.tvLogout = tvLogout;
  }

  /**
   * Creates a detached view hierarchy with the default component.
   */
  @NonNull
  public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the binding component explicitly.
   */
  @Deprecated
  @NonNull
  public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountActivityBinding>inflateInternal(inflater, R.layout.account_activity, root, attachToRoot, component);
  }

  /**
   * Deprecated form that inflates with no parent, not attached.
   */
  @Deprecated
  @NonNull
  public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountActivityBinding>inflateInternal(inflater, R.layout.account_activity, null, false, component);
  }

  /**
   * Expects a view inflated from account_activity; the returned binding is cast to this type.
   */
  public static AccountActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountActivityBinding)bind(component, view, R.layout.account_activity);
  }
}
