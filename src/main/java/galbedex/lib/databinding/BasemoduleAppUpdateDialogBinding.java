/*
 * Binds the update dialog layout: inflate inflates it and passes the root to bind, which looks up
 * eight required child views by id and stops at the first one missing; the object then only holds
 * those views for callers to use.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galbedex.lib.R;

/**
 * View binding for the in-app update dialog: version, size, publish time, new features, download progress and the page used for web installs.
 */
public final class BasemoduleAppUpdateDialogBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvNewFeature;

  @NonNull
  public final AppCompatTextView tvPublishTime;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvUpdate;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final WebView webView;

  private BasemoduleAppUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvNewFeature, @NonNull AppCompatTextView tvPublishTime, @NonNull AppCompatTextView tvSize, @NonNull AppCompatTextView tvUpdate, @NonNull AppCompatTextView tvVersion, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.tvNewFeature = tvNewFeature;
    this.tvPublishTime = tvPublishTime;
    this.tvSize = tvSize;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasemoduleAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasemoduleAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps the layout params taken from parent while
    // leaving the adding to the line below.
    View root = inflater.inflate(R.layout.basemodule_app_update_dialog, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasemoduleAppUpdateDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this block; only when all eight succeed does the return
    // inside it run.
    missingId: {
      id = R.id.ivClose;
      // findChildViewById searches the root's descendants; with ivClose absent the error names
      // ivClose even if later views are absent too.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvNewFeature;
      AppCompatTextView tvNewFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFeature == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      AppCompatTextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new BasemoduleAppUpdateDialogBinding((LinearLayout) rootView, ivClose, progressBar, tvNewFeature, tvPublishTime, tvSize, tvUpdate, tvVersion, webView);
    }
    // getResourceName turns the id into its full resource name for the message, ending for example
    // in "id/tvSize".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
