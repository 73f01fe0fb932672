/*
 * Holds the typed views of the recommended-app fragment, a Banner and two image views, together
 * with a bindable view-model slot. Instances come from the static inflate overloads, or from bind
 * on a view that is already inflated. The inflate overloads load recommend_app_fragment through
 * inflateInternal with the default binding component unless one is given. The subclass implements
 * setViewModel and decides what the layout reads from the view model.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

import galbedex.lib.R;
import galbedex.lib.ui.recommendapp.RecommendAppViewModel;

public abstract class RecommendAppFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Stays null until setViewModel runs; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected RecommendAppViewModel viewModel;

  protected RecommendAppFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, AppCompatImageView image, AppCompatImageView close) {
    // The views arrive already cast; this class only stores them and does not look them up again.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.image = image;
    this.close = close;
  }

  public abstract void setViewModel(@Nullable RecommendAppViewModel viewModel);

  @Nullable
  public RecommendAppViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static RecommendAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload with the default component, so callers need not
    // pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommendAppFragmentBinding>inflateInternal(inflater, R.layout.recommend_app_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecommendAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecommendAppFragmentBinding>inflateInternal(inflater, R.layout.recommend_app_fragment, null, false, component);
  }

  public static RecommendAppFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendAppFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecommendAppFragmentBinding)bind(component, view, R.layout.recommend_app_fragment);
  }
}
