/*
 * Declares the typed view fields for the online customer service layout and the static entry
 * points that inflate or bind it through the data binding library. Every inflate overload ends in
 * inflateInternal with this layout's id. Every bind overload ends in the library's bind with the
 * same id, and the concrete subclass the library returns fills the fields. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Binding for the online customer service page: a close button under a status bar spacer, the page, its progress and an error text.
 */
public abstract class BasemoduleOnlineCustomerServiceActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvErrMsg;

  @NonNull
  public final WebView webView;

  /**
   * Receives the views the subclass has already found. _localFieldCount is the number of
   * observable slots the subclass tracks, and it goes to ViewDataBinding unchanged.
   */
  protected BasemoduleOnlineCustomerServiceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose,
      ProgressBar progressBar,
      View statusBar,
      AppCompatTextView tvErrMsg,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvErrMsg = tvErrMsg;
    this.webView = webView;
  }

  /**
   * Leaves the root detached: it routes to the component overload, which inflates with a null
   * parent and attach false.
   */
  @NonNull
  public static BasemoduleOnlineCustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasemoduleOnlineCustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasemoduleOnlineCustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BasemoduleOnlineCustomerServiceActivityBinding>inflateInternal(inflater, R.layout.basemodule_online_customer_service_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BasemoduleOnlineCustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BasemoduleOnlineCustomerServiceActivityBinding>inflateInternal(inflater, R.layout.basemodule_online_customer_service_activity, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one, and casts the
   * library's result to this type.
   */
  public static BasemoduleOnlineCustomerServiceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasemoduleOnlineCustomerServiceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (BasemoduleOnlineCustomerServiceActivityBinding)bind(component, view, R.layout.basemodule_online_customer_service_activity);
  }
}
