/*
 * Inflates or wraps the permission usage explanation dialog layout and keeps its FrameLayout root,
 * the content panel and the text view as final fields. inflate creates the tree without attaching
 * it, attaches it on request, and then always calls bind. bind finds both children by id and
 * throws if either is absent.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galbedex.lib.R;

/**
 * View binding for the permission usage explanation dialog: a panel with the explanation text.
 */
public final class BasemodulePermUsageExplanDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView tvExplanation;

  private BasemodulePermUsageExplanDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content, @NonNull AppCompatTextView tvExplanation) {
    this.rootView = rootView;
    this.content = content;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasemodulePermUsageExplanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasemodulePermUsageExplanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false at inflation so the returned view is this layout's root. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.basemodule_perm_usage_explan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasemodulePermUsageExplanDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child that was not found.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      AppCompatTextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a FrameLayout.
      return new BasemodulePermUsageExplanDialogBinding((FrameLayout) rootView, content, tvExplanation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
