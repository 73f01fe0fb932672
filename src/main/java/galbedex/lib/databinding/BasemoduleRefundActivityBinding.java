/*
 * Declares the typed views of the refund screen layout and the static ways to inflate or bind it
 * through the data binding library. The inflate overloads all end in inflateInternal, and the bind
 * overloads all end in the library's bind, each with this layout's id. The concrete subclass
 * returned fills the fields. Calls without a component argument use DataBindingUtil's default
 * component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Binding for the refund screen: a title bar over the refund fragment.
 */
public abstract class BasemoduleRefundActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The subclass passes the views it found, and _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected BasemoduleRefundActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack,
      ConstraintLayout titleBar,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BasemoduleRefundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates through the component overload with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasemoduleRefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to the given root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasemoduleRefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BasemoduleRefundActivityBinding>inflateInternal(inflater, R.layout.basemodule_refund_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BasemoduleRefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BasemoduleRefundActivityBinding>inflateInternal(inflater, R.layout.basemodule_refund_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout and casts the library's result to this type.
   */
  public static BasemoduleRefundActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasemoduleRefundActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (BasemoduleRefundActivityBinding)bind(component, view, R.layout.basemodule_refund_activity);
  }
}
