/*
 * Declares the help screen's typed fields, the open text view and the binding of the included
 * title bar, plus static inflate and bind entry points. Overloads without a component use
 * DataBindingUtil's default component, and every path ends in ViewDataBinding's inflate or bind
 * for help_activity.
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
 * Binding of help_activity: the included title bar and the text that opens the tutorial.
 */
public abstract class HelpActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView openText;

  /**
   * A nested binding rather than a view, so the title bar's own fields are reached through it.
   */
  @NonNull
  public final TitleViewBinding titleView;

  protected HelpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView openText, TitleViewBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openText = openText;
    this.titleView = titleView;
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; the returned binding is the
    // class data binding maps to help_activity.
    return ViewDataBinding.<HelpActivityBinding>inflateInternal(inflater, R.layout.help_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HelpActivityBinding>inflateInternal(inflater, R.layout.help_activity, null, false, component);
  }

  public static HelpActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from help_activity; the library looks up the binding by that layout
    // id.
    return (HelpActivityBinding)bind(component, view, R.layout.help_activity);
  }

}
