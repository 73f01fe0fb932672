/*
 * Declares the two text views of a refund request row and a bindable RefundRequest item, plus
 * static entry points that inflate or bind the row layout through the data binding library. The
 * concrete subclass fills the views and implements setItem. getItem returns the item field as last
 * assigned. Overloads without a component argument use DataBindingUtil's default component.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;
import galbedex.lib.entity.RefundRequest;

/**
 * Binding for one refund request row: its time and status.
 */
public abstract class RefundRequestItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  @Bindable
  protected RefundRequest item;

  protected RefundRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvStatus,
      AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * This is abstract here, so the concrete subclass the library returns provides it.
   */
  public abstract void setItem(@Nullable RefundRequest item);

  @Nullable
  public RefundRequest getItem() {
    return item;
  }

  @NonNull
  public static RefundRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attach false via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RefundRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RefundRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RefundRequestItemBinding>inflateInternal(inflater, R.layout.refund_request_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RefundRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RefundRequestItemBinding>inflateInternal(inflater, R.layout.refund_request_item, null, false, component);
  }

  /**
   * Binds a row view already inflated from refund_request_item and casts the library's result to
   * this type.
   */
  public static RefundRequestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RefundRequestItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RefundRequestItemBinding)bind(component, view, R.layout.refund_request_item);
  }
}
