/*
 * Holds typed references to the five views of the msg_item layout and the bound Msg, and provides
 * the static entry points that create an instance. The inflate overloads without a component
 * parameter fetch the default binding component and delegate to the deprecated overloads. Those
 * overloads inflate R.layout.msg_item through ViewDataBinding, while bind wraps a view tree that
 * is already inflated. setMsg is left to the subclass, which stores the value in mMsg and
 * schedules a refresh; getMsg reads that field back.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;

import galbedex.lib.entity.Msg;

public abstract class MsgItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RoundTextView agreeButton;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final RoundTextView refuseButton;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Last Msg handed to setMsg. It is null until one is set, and getMsg returns it unchanged.
   */
  @Bindable
  protected Msg mMsg;

  /**
   * Stores the view references supplied by the subclass, which reads them from its mapped bindings
   * array. _localFieldCount tells the base class how many observed fields it tracks.
   */
  protected MsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, RoundTextView agreeButton, AppCompatTextView content,
      RoundTextView refuseButton, AppCompatTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.agreeButton = agreeButton;
    this.content = content;
    this.refuseButton = refuseButton;
    this.timeText = timeText;
  }

  public abstract void setMsg(@Nullable Msg msg);

  @Nullable
  public Msg getMsg() {
    return mMsg;
  }

  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, R.layout.msg_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container layout params are applied to
    // the root.
    return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, R.layout.msg_item, null, false, component);
  }

  public static MsgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base-class bind, which ties the existing view tree to msg_item.
    return (MsgItemBinding)bind(component, view, R.layout.msg_item);
  }
}
