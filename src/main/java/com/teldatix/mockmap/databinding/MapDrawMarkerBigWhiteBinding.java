/*
 * Wraps the map_draw_marker_big_white layout, a FrameLayout root holding one ImageView, and gives
 * typed access to both. Every inflation goes through bind, which looks up the image by R.id.view1
 * and fails at once when it is absent.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatix.mockmap.R;

public final class MapDrawMarkerBigWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private MapDrawMarkerBigWhiteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDrawMarkerBigWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDrawMarkerBigWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent but not attached, so the parent still supplies layout
    // parameters. Passing true needs a non-null parent, because parent.addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.map_draw_marker_big_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDrawMarkerBigWhiteBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the return and falls into the error path, where id
    // still holds the id that was looked up.
    missingId: {
      id = R.id.view1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MapDrawMarkerBigWhiteBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, which shows which layout lacks
    // the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
