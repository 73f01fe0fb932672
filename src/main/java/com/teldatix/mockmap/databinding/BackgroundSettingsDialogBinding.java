/*
 * Binds the background-settings dialog layout, whose root is a ScrollView, to typed fields for its
 * four dividers, three icons, content container and two text views. Callers either inflate the
 * layout with one of the inflate overloads or pass an already inflated root to bind. Both paths
 * end in bind, which looks up every required child and builds the instance only when all are
 * present; otherwise it throws.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatix.mockmap.R;

/**
 * Holds direct references to the dialog's views so callers avoid repeated lookups; each field is
 * assigned once in the private constructor.
 */
public final class BackgroundSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final AppCompatImageView ivAlertWindow;

  @NonNull
  public final AppCompatImageView ivBat;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView topTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BackgroundSettingsDialogBinding(@NonNull ScrollView rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull AppCompatImageView ivAlertWindow, @NonNull AppCompatImageView ivBat,
      @NonNull AppCompatImageView ivNotification, @NonNull LinearLayout layoutContent,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView topTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.ivAlertWindow = ivAlertWindow;
    this.ivBat = ivBat;
    this.ivNotification = ivNotification;
    this.layoutContent = layoutContent;
    this.scrollView = scrollView;
    this.topTip = topTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false and adds the view afterwards, so the parent still
    // supplies layout params; when attachToParent is true the parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.background_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundSettingsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this labeled block; reaching the return inside it means
    // every child was found. Checks run in declaration order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.ivAlertWindow;
      AppCompatImageView ivAlertWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertWindow == null) {
        break missingId;
      }

      id = R.id.ivBat;
      AppCompatImageView ivBat = ViewBindings.findChildViewById(rootView, id);
      if (ivBat == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a ScrollView, otherwise this cast throws
      // ClassCastException instead of the missing-view exception.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.topTip;
      AppCompatTextView topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BackgroundSettingsDialogBinding((ScrollView) rootView, divider1, divider2, divider3,
          divider4, ivAlertWindow, ivBat, ivNotification, layoutContent, scrollView, topTip,
          tvTitle);
    }
    // Reached only through a break, so id is the last one assigned; for example, if ivBat is
    // absent, R.id.ivBat is named even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
