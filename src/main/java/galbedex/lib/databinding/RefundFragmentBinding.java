/*
 * Declares the refund page layout's typed views and its bindable RefundViewModel, plus the static
 * entry points that inflate or bind the layout through the data binding library. A concrete
 * subclass fills the view fields through the constructor and implements setViewModel. getViewModel
 * reads back whatever mViewModel currently holds. Every inflate overload reaches inflateInternal,
 * and every bind overload reaches the library's bind, with this layout's id. DataBindingUtil's
 * default component is used unless one is given.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;
import galbedex.lib.ui.order.RefundViewModel;

/**
 * Binding for the refund page: order id or trade number input, the order details, and the refund controls, bound to a RefundViewModel.
 */
public abstract class RefundFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etOrderIdOrTradeNo;

  @NonNull
  public final AppCompatTextView labelAmount;

  @NonNull
  public final AppCompatTextView labelCanRefundAmount;

  @NonNull
  public final AppCompatTextView labelCreateTime;

  @NonNull
  public final AppCompatTextView labelGoodsName;

  @NonNull
  public final AppCompatTextView labelId;

  @NonNull
  public final AppCompatTextView labelPayTime;

  @NonNull
  public final AppCompatTextView labelRefundedAmount;

  @NonNull
  public final AppCompatTextView labelStatus;

  @NonNull
  public final AppCompatTextView labelTradeNo;

  @NonNull
  public final ConstraintLayout layoutOrderInfo;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvMyRequests;

  @NonNull
  public final AppCompatTextView tvQuery;

  @NonNull
  public final AppCompatTextView tvRefund;

  @NonNull
  public final AppCompatTextView tvTip;

  @Bindable
  protected RefundViewModel mViewModel;

  /**
   * The subclass supplies each located view along with _localFieldCount, the number of observable
   * slots it tracks, which goes to ViewDataBinding unchanged.
   */
  protected RefundFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etOrderIdOrTradeNo,
      AppCompatTextView labelAmount,
      AppCompatTextView labelCanRefundAmount,
      AppCompatTextView labelCreateTime,
      AppCompatTextView labelGoodsName,
      AppCompatTextView labelId,
      AppCompatTextView labelPayTime,
      AppCompatTextView labelRefundedAmount,
      AppCompatTextView labelStatus,
      AppCompatTextView labelTradeNo,
      ConstraintLayout layoutOrderInfo,
      AppCompatTextView tvAmount,
      AppCompatTextView tvDetail,
      AppCompatTextView tvMyRequests,
      AppCompatTextView tvQuery,
      AppCompatTextView tvRefund,
      AppCompatTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOrderIdOrTradeNo = etOrderIdOrTradeNo;
    this.labelAmount = labelAmount;
    this.labelCanRefundAmount = labelCanRefundAmount;
    this.labelCreateTime = labelCreateTime;
    this.labelGoodsName = labelGoodsName;
    this.labelId = labelId;
    this.labelPayTime = labelPayTime;
    this.labelRefundedAmount = labelRefundedAmount;
    this.labelStatus = labelStatus;
    this.labelTradeNo = labelTradeNo;
    this.layoutOrderInfo = layoutOrderInfo;
    this.tvAmount = tvAmount;
    this.tvDetail = tvDetail;
    this.tvMyRequests = tvMyRequests;
    this.tvQuery = tvQuery;
    this.tvRefund = tvRefund;
    this.tvTip = tvTip;
  }

  /**
   * This is abstract here, so the concrete subclass the library returns supplies the behaviour.
   */
  public abstract void setViewModel(@Nullable RefundViewModel viewModel);

  /**
   * Returns mViewModel directly, so the result is null until that field is assigned.
   */
  @Nullable
  public RefundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RefundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the component overload passes a null parent and attach false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RefundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RefundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RefundFragmentBinding>inflateInternal(inflater, R.layout.refund_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RefundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RefundFragmentBinding>inflateInternal(inflater, R.layout.refund_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from refund_fragment instead of creating one, and casts the
   * result to this type.
   */
  public static RefundFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RefundFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library binds the view with the concrete class that matches
    // the layout.
    return (RefundFragmentBinding)bind(component, view, R.layout.refund_fragment);
  }
}
