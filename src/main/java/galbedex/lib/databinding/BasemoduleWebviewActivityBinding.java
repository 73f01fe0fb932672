/*
 * Declares typed view fields for the web page screen layout, plus static entry points that inflate
 * or bind the layout through the data binding library. Every inflate overload reaches
 * inflateInternal, and every bind overload reaches the library's bind, with this layout's id.
 * Overloads without a component use DataBindingUtil's default component. The concrete subclass the
 * library returns fills the fields.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Binding for the web page screen: a title bar with back button and title over the page.
 */
public abstract class BasemoduleWebviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Filled by the subclass with the views it located. _localFieldCount passes to ViewDataBinding
   * as is.
   */
  protected BasemoduleWebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack,
      ConstraintLayout titleBar,
      AppCompatTextView tvTitle,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static BasemoduleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the component overload uses a null parent and attach false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasemoduleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasemoduleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BasemoduleWebviewActivityBinding>inflateInternal(inflater, R.layout.basemodule_webview_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BasemoduleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BasemoduleWebviewActivityBinding>inflateInternal(inflater, R.layout.basemodule_webview_activity, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout and casts the library's result to this type.
   */
  public static BasemoduleWebviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasemoduleWebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (BasemoduleWebviewActivityBinding)bind(component, view, R.layout.basemodule_webview_activity);
  }
}
