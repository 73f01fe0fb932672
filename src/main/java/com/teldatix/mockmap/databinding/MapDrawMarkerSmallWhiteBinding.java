/*
 * Wraps the map_draw_marker_small_white layout, whose FrameLayout root holds a single ImageView,
 * and gives typed access to both. The inflate overloads end in bind, which finds the image by
 * R.id.view1 and throws when it is missing.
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

public final class MapDrawMarkerSmallWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private MapDrawMarkerSmallWhiteBinding(@NonNull FrameLayout rootView,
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
  public static MapDrawMarkerSmallWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDrawMarkerSmallWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, and the parent is still passed so it supplies
    // layout parameters. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.map_draw_marker_small_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDrawMarkerSmallWhiteBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup fails, the break leaves the block with id set, and control reaches the
    // exception below.
    missingId: {
      id = R.id.view1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view is not a FrameLayout.
      return new MapDrawMarkerSmallWhiteBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the absent id is put into the NullPointerException message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
