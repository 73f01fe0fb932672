/*
 * Looks up the policy dialog's three text views in the inflated layout and keeps them together
 * with the root. bind checks each required id in turn and fails at once with the missing resource
 * name if one is absent.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatix.mockmap.R;

/**
 * View binding of policy_dialog: the policy text and the agree and disagree buttons.
 */
public final class PolicyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView tvContent;

  private PolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnDisagree, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is done by hand afterwards, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; reaching the return
    // means all three views were found.
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDisagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new PolicyDialogBinding((LinearLayout) rootView, btnAgree, btnDisagree, tvContent);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
