/*
 * Abstract data binding for the splash ad layout: every inflate and bind overload ends in
 * ViewDataBinding, which looks the layout up through the data binding mapper and gets a
 * BasemoduleCustomSplashAdFragmentBindingImpl back, whose constructor fills the five view fields
 * below.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Binding for the custom splash ad: the image, the countdown with its number, the ad mark and the click prompt.
 */
public abstract class BasemoduleCustomSplashAdFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout countdownView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final LinearLayout layoutAdLogo;

  @NonNull
  public final AppCompatTextView tvClick;

  @NonNull
  public final AppCompatTextView tvNum;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
   */
  protected BasemoduleCustomSplashAdFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout countdownView,
      AppCompatImageView iv,
      LinearLayout layoutAdLogo,
      AppCompatTextView tvClick,
      AppCompatTextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.iv = iv;
    this.layoutAdLogo = layoutAdLogo;
    this.tvClick = tvClick;
    this.tvNum = tvNum;
  }

  @NonNull
  public static BasemoduleCustomSplashAdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component use DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasemoduleCustomSplashAdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component explicitly as Object and pass it through
   * unchanged.
   */
  @NonNull
  @Deprecated
  public static BasemoduleCustomSplashAdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with data binding and returns the binding for its root;
    // the cast to this type relies on the mapper returning the matching Impl.
    return ViewDataBinding.<BasemoduleCustomSplashAdFragmentBinding>inflateInternal(inflater, R.layout.basemodule_custom_splash_ad_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BasemoduleCustomSplashAdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attaching.
    return ViewDataBinding.<BasemoduleCustomSplashAdFragmentBinding>inflateInternal(inflater, R.layout.basemodule_custom_splash_ad_fragment, null, false, component);
  }

  public static BasemoduleCustomSplashAdFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasemoduleCustomSplashAdFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // This goes through the data binding mapper, which for this layout id is
    // DataBinderMapperImpl.getDataBinder, so the view must carry the tag
    // "layout/basemodule_custom_splash_ad_fragment_0" or an exception is thrown.
    return (BasemoduleCustomSplashAdFragmentBinding)bind(component, view, R.layout.basemodule_custom_splash_ad_fragment);
  }
}
