/*
 * Holds the view references and the view-model variable for the member-add screen. A concrete
 * subclass supplies setViewModel and the binding logic, and both static inflate methods get that
 * subclass from DataBindingUtil using the layout id.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.mockmap.member.AddMemberViewModel;

/**
 * Holds the views of mock_map_member_add_activity and its AddMemberViewModel variable: the phone
 * input (bound two-way to viewModel.phone), the included title bar and the add button.
 */
public abstract class MockMapMemberAddActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final RoundTextView tvAdd;

  @Bindable
  protected AddMemberViewModel mViewModel;

  /**
   * The three view arguments come from the subclass after it has mapped the layout;
   * _localFieldCount tells the base class how many observable slots it must track.
   */
  protected MockMapMemberAddActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etPhone, TitleViewBinding titleView,
      RoundTextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.titleView = titleView;
    this.tvAdd = tvAdd;
  }

  /**
   * Implemented by the concrete binding, which stores the value in mViewModel and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable AddMemberViewModel viewModel);

  @Nullable
  public AddMemberViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static MockMapMemberAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.mock_map_member_add_activity, root, attachToRoot);
  }

  @NonNull
  public static MockMapMemberAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is neither parented nor attached, so the caller must add it, for example
    // through setContentView.
    return DataBindingUtil.inflate(inflater, R.layout.mock_map_member_add_activity, null, false);
  }
}
