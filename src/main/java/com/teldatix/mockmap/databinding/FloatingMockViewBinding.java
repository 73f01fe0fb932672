/*
 * Holds typed references to the overlay bubble's root layout and its two text items, found once by
 * id so callers skip repeated lookups. Callers get an instance from inflate or bind, then read
 * itemStop, itemBack and getRoot.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.teldatix.mockmap.R;

/**
 * View binding of floating_mock_view: the overlay bubble with its stop and back items.
 */
public final class FloatingMockViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemStop;

  @NonNull
  public final AppCompatTextView itemBack;

  private FloatingMockViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView itemStop,
      @NonNull AppCompatTextView itemBack) {
    this.rootView = rootView;
    this.itemStop = itemStop;
    this.itemBack = itemBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingMockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingMockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, so the same root is bound
    // either way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.floating_mock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingMockViewBinding bind(@NonNull View rootView) {
    // The cast needs the layout root to be a LinearLayout, and an id that findViewById cannot find
    // leaves its field null.
    return new FloatingMockViewBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.itemStop), rootView.findViewById(R.id.itemBack));
  }
}
