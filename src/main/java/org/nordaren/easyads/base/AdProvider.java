package org.nordaren.easyads.base;

import android.app.Application;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import org.nordaren.easyads.EasyAdsConfig;
import org.nordaren.easyads.InitCallback;
import org.nordaren.easyads.bean.EasyAdsData;
import org.nordaren.easyads.option.BannerAdOption;
import org.nordaren.easyads.option.FeedAdOption;
import org.nordaren.easyads.option.FullVideoAdOption;
import org.nordaren.easyads.option.InterstitialAdOption;
import org.nordaren.easyads.option.RewardAdOption;
import org.nordaren.easyads.option.SplashAdOption;

import annotations.NonNull2;

/**
 * 广告提供者接口，定义各广告平台需要实现的核心方法。
 */
public interface AdProvider {
    /**
     * 初始化广告 SDK。
     *
     * @param app 应用程序Application实例。
     * @param config EasyAds配置接口。
     * @param easyAdsData EasyAds广告配置数据，用于SDK初始化。
     * @param initCallback 初始化回调接口，用于通知初始化结果。
     */
    void initialize(
            @NonNull2 Application app,
            @NonNull2 EasyAdsConfig config,
            @NonNull2 EasyAdsData easyAdsData,
            @NonNull2 InitCallback initCallback);

    /**
     * 检查SDK是否已初始化。
     *
     * @return true 已初始化，false 未初始化
     */
    boolean isInitialized();

    /**
     * 检查SDK初始化是否成功。
     *
     * @return true 初始化成功，false 初始化失败
     */
    boolean isInitSuccess();

    /**
     * 显示Banner广告。
     *
     * @param activity Activity实例。
     * @param container 要容纳Banner广告的ViewGroup容器实例。
     * @param bannerOption Banner广告配置。
     */
    void showBanner(
            @NonNull2 ComponentActivity activity,
            @NonNull2 ViewGroup container,
            @NonNull2 BannerAdOption bannerOption);

    /**
     * 显示Feed广告。
     *
     * @param activity Activity实例。
     * @param container 要容纳Feed广告的ViewGroup容器实例。
     * @param feedOption Feed广告配置。
     */
    void showFeed(
            @NonNull2 ComponentActivity activity,
            @NonNull2 ViewGroup container,
            @NonNull2 FeedAdOption feedOption);

    /**
     * 显示Interstitial广告。
     *
     * @param activity Activity实例。
     * @param interstitialOption Interstitial广告配置。
     */
    void showInterstitial(
            @NonNull2 ComponentActivity activity,
            @NonNull2 InterstitialAdOption interstitialOption);

    /**
     * 显示Reward广告。
     *
     * @param activity Activity实例。
     * @param rewardOption Reward广告配置。
     */
    void showReward(@NonNull2 ComponentActivity activity, @NonNull2 RewardAdOption rewardOption);

    /**
     * 显示FullVideo广告。
     *
     * @param activity Activity实例。
     * @param fullVideoOption FullVideo广告配置。
     */
    void showFullVideo(@NonNull2 ComponentActivity activity, @NonNull2 FullVideoAdOption fullVideoOption);

    /**
     * 显示开屏广告。
     *
     * @param activity Activity实例。
     * @param container 要容纳开屏广告的ViewGroup容器实例。
     * @param splashOption 开屏广告配置。
     */
    void showSplash(
            @NonNull2 ComponentActivity activity,
            @NonNull2 ViewGroup container,
            @NonNull2 SplashAdOption splashOption);
}
