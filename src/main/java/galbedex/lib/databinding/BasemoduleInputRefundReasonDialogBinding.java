/*
 * Inflates or wraps the refund reason dialog layout and exposes its root and four child views as
 * final fields. inflate builds the view tree detached from any parent, attaches it only when
 * asked, and passes it to bind. bind looks up each child by id and fails fast if one is absent.
 * Once built, the binding holds fixed view references and keeps no other state.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galbedex.lib.R;

/**
 * View binding for the refund reason dialog: reason and phone inputs, close and OK.
 */
public final class BasemoduleInputRefundReasonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText et;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvOk;

  private BasemoduleInputRefundReasonDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText et, @NonNull AppCompatEditText etPhone, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.et = et;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasemoduleInputRefundReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the caller must attach
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasemoduleInputRefundReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps bind working on this layout's own
    // root rather than on the parent. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.basemodule_input_refund_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasemoduleInputRefundReasonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so after a break id holds the first missing
    // view's id, and the exception names it by resource name.
    missingId: {
      id = R.id.et;
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new BasemoduleInputRefundReasonDialogBinding((LinearLayout) rootView, et, etPhone, ivClose, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
