/*
 * Abstract binding of the web view screen, holding its progress bar, the included title bar
 * binding and the WebView. The constructor only stores the three references handed in by the
 * subclass. Each static inflate and bind path ends at inflateInternal or bind with
 * R.layout.web_view_activity, and the forms without a component pass the library's default.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.R;

/**
 * Binding of web_view_activity: the included title bar, the progress bar and the web view.
 */
public abstract class WebViewActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final android.webkit.WebView webView;

  protected WebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar, TitleViewBinding titleView, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    // titleView is a child binding, not a view; the bar's views are reached through it.
    this.titleView = titleView;
    this.webView = webView;
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters and the caller adds the
    // root itself.
    return ViewDataBinding.<WebViewActivityBinding>inflateInternal(inflater, R.layout.web_view_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebViewActivityBinding>inflateInternal(inflater, R.layout.web_view_activity, null, false, component);
  }

  public static WebViewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a web_view_activity layout for this cast to succeed.
    return (WebViewActivityBinding)bind(component, view, R.layout.web_view_activity);
  }

}
