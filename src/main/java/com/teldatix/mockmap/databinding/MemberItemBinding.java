/*
 * Gives typed access to the four views of the member_item layout (an avatar, a status image, a tag
 * RoundTextView and a name text) plus a bindable MockMapMember. The inflate and bind overloads
 * that take no component fill in DataBindingUtil's default component and hand off to the
 * deprecated overloads. Those build the binding through ViewDataBinding for R.layout.member_item.
 * setMember is left to a concrete subclass, and getMember returns whatever that subclass stored in
 * mMember.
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

import galbedex.lib.entity.MockMapMember;

public abstract class MemberItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final RoundTextView tagText;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Stays null until setMember is called, and a subclass reads it when refreshing the views.
   */
  @Bindable
  protected MockMapMember mMember;

  /**
   * The subclass supplies the views in the same order as the fields above, and they stay fixed for
   * the life of the binding.
   */
  protected MemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarImage, AppCompatImageView statusImage, RoundTextView tagText,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.statusImage = statusImage;
    this.tagText = tagText;
    this.nameText = nameText;
  }

  /**
   * getMember sees the new member only if the implementation stores it in mMember.
   */
  public abstract void setMember(@Nullable MockMapMember member);

  @Nullable
  public MockMapMember getMember() {
    return mMember;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates member_item and casts the binding made for it to this type. root and attachToRoot
    // are passed on to the inflation.
    return ViewDataBinding.<MemberItemBinding>inflateInternal(inflater, R.layout.member_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberItemBinding>inflateInternal(inflater, R.layout.member_item, null, false, component);
  }

  public static MemberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from member_item, because the layout id decides which binding
    // is built and the cast then has to match.
    return (MemberItemBinding)bind(component, view, R.layout.member_item);
  }
}
