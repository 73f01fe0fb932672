/*
 * Abstract data-binding base for the cell-detail dialog that holds eight typed views: an icon,
 * five text views and two round buttons. It declares no bindable variable, so it only exposes the
 * views. The inflate overloads without a component supply the default one, and every inflate path
 * goes through inflateInternal with the cell_detail_dialog layout. bind wraps a view of that
 * layout that is already inflated.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;

public abstract class CellDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final RoundTextView primaryButton;

  @NonNull
  public final AppCompatTextView detailLabel;

  @NonNull
  public final RoundTextView secondaryButton;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Called by the generated subclass after it maps the layout; each argument is stored once in a
   * final field.
   */
  protected CellDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitle,
      RoundTextView primaryButton, AppCompatTextView detailLabel, RoundTextView secondaryButton,
      AppCompatTextView valueText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.primaryButton = primaryButton;
    this.detailLabel = detailLabel;
    this.secondaryButton = secondaryButton;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @NonNull
  public static CellDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered on DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellDetailDialogBinding>inflateInternal(inflater, R.layout.cell_detail_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<CellDetailDialogBinding>inflateInternal(inflater, R.layout.cell_detail_dialog, null, false, component);
  }

  public static CellDetailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellDetailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cell_detail_dialog, the layout id handed to the
    // library.
    return (CellDetailDialogBinding)bind(component, view, R.layout.cell_detail_dialog);
  }
}
