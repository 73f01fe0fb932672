/*
 * Declares the typed view handles and the view-model slot for the refund-request list screen, plus
 * static factories that inflate that layout or attach to it. Each inflate variant ends in
 * inflateInternal with the fixed layout resource and fills in the default binding component when
 * none is given. The bind methods instead wrap a view that is already inflated. The concrete
 * subclass supplies setViewModel and the rebinding logic, while this class only stores the views
 * handed to its constructor.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import galbedex.lib.R;
import galbedex.lib.ui.order.MyRefundRequestViewModel;

public abstract class MyRefundRequestActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the last value passed to setViewModel. It may be null, and the subclass then treats both
   * the loading and the items data as absent.
   */
  @Bindable
  protected MyRefundRequestViewModel viewModel;

  protected MyRefundRequestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, RecyclerView recyclerView, ConstraintLayout titleBar,
      AppCompatTextView titleText) {
    // _localFieldCount tells the parent how many observable slots to reserve for the subclass's
    // LiveData registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable MyRefundRequestViewModel viewModel);

  @Nullable
  public MyRefundRequestViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MyRefundRequestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload with the default component, so callers need not
    // pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyRefundRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyRefundRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyRefundRequestActivityBinding>inflateInternal(inflater, R.layout.my_refund_request_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyRefundRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyRefundRequestActivityBinding>inflateInternal(inflater, R.layout.my_refund_request_activity, null, false, component);
  }

  public static MyRefundRequestActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyRefundRequestActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyRefundRequestActivityBinding)bind(component, view, R.layout.my_refund_request_activity);
  }
}
