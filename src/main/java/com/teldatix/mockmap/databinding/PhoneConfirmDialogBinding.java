/*
 * Binds the phone_confirm_dialog layout by plain view lookup, with no data expressions. inflate
 * creates the view tree, and bind finds the four child views by id and wraps them together with
 * the root. A failed lookup stops construction with an exception naming the first missing id, so
 * any binding that is returned has all of its fields non-null. getRoot returns the LinearLayout
 * root.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;

public final class PhoneConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final RoundTextView negativeButton;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final RoundTextView positiveButton;

  private PhoneConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull Space spacer,
      @NonNull RoundTextView negativeButton, @NonNull AppCompatTextView phoneText,
      @NonNull RoundTextView positiveButton) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.negativeButton = negativeButton;
    this.phoneText = phoneText;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the view is added by hand below, so root stays the
    // inflated view rather than the parent. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.phone_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneConfirmDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups run in a fixed order: space, tvNegative, tvPhone, tvPositive. id always holds the
    // one being tried, so the error below names the first view that was missing.
    missingId: {
      id = R.id.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      RoundTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      RoundTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new PhoneConfirmDialogBinding((LinearLayout) rootView, spacer, negativeButton,
          phoneText, positiveButton);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
