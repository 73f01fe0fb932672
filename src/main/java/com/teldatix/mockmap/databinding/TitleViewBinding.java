/*
 * Abstract binding of the title bar layout, holding its back icon, title text and open-in-browser
 * text. The constructor takes the three views and also stores the icon under backButton and back
 * and the title under titleText and title, so those seven fields name only three objects. Each
 * static inflate and bind method ends in inflateInternal or bind with R.layout.title_view, and the
 * short forms pass the library's default component.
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
 * Binding of the title_view bar included by the screens; the screens name its back icon and title text in several ways, all of them the same two views.
 */
public abstract class TitleViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOpenBrowser;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView backButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView back;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  protected TitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivBack, androidx.appcompat.widget.AppCompatTextView tvTitle, androidx.appcompat.widget.AppCompatTextView tvOpenBrowser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvOpenBrowser = tvOpenBrowser;
    // Aliases, not copies: backButton, back and ivBack are one view, so a listener set through any
    // of them applies to all.
    this.backButton = ivBack;
    this.back = ivBack;
    // Likewise titleText, title and tvTitle refer to one text view; setText through one shows
    // through all.
    this.titleText = tvTitle;
    this.title = tvTitle;
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast to TitleViewBinding relies on the binding type registered for R.layout.title_view.
    return ViewDataBinding.<TitleViewBinding>inflateInternal(inflater, R.layout.title_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TitleViewBinding>inflateInternal(inflater, R.layout.title_view, null, false, component);
  }

  public static TitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which must come from title_view for the cast to hold.
    return (TitleViewBinding)bind(component, view, R.layout.title_view);
  }

}
