/*
 * Exposes the name and description inputs, save button and title text of the save_polygon_dialog
 * layout, plus static factories that inflate that layout or bind an already inflated view of it.
 * The factories without a component argument forward DataBindingUtil's default component. Every
 * path ends in inflateInternal or bind with the save_polygon_dialog layout id.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;

public abstract class SavePolygonDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText inputName;

  @NonNull
  public final AppCompatEditText inputDescription;

  @NonNull
  public final RoundTextView saveButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the references as given. The subclass resolves them from the layout before calling up.
   */
  protected SavePolygonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText inputName, AppCompatEditText inputDescription, RoundTextView saveButton,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputName = inputName;
    this.inputDescription = inputDescription;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }

  @NonNull
  public static SavePolygonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SavePolygonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The caller decides whether to attach. When a parent is given, it supplies the root's layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavePolygonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SavePolygonDialogBinding>inflateInternal(inflater, R.layout.save_polygon_dialog, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SavePolygonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout parameters.
    return ViewDataBinding.<SavePolygonDialogBinding>inflateInternal(inflater, R.layout.save_polygon_dialog, null, false, component);
  }

  public static SavePolygonDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavePolygonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from save_polygon_dialog, since the cast relies on the
    // binding chosen for that layout id.
    return (SavePolygonDialogBinding)bind(component, view, R.layout.save_polygon_dialog);
  }
}
