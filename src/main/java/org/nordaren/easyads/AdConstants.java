/*
 * Holds shared string constants: two keys for ad display records, ad network names, ad format
 * names with vertical and landscape variants, and two mode names. As interface fields they are
 * implicitly public static final.
 */
package org.nordaren.easyads;

public interface AdConstants {
    // 广告展示记录相关的 key
    String AD_SHOW_HISTORY_KEY = "ad_show_history";
    String AD_SHOW_DAILY_TIMES_KEY = "ad_show_daily_times";
    /**
     * 广告平台常量。
     */
    String PANGLE = "pangle";
    String GDT = "gdt";
    String KS = "ks";
    String BAIDU = "baidu";
    String ADMOB = "admob";
    String MINTEGRAL = "mintegral";
    String SIGMOB = "sigmob";
    String UNITY = "unity";
    String BEIZI = "beizi";
    String NONE = "none";

    /**
     * 广告类型常量。
     */
    String SPLASH = "splash";
    String FEED = "feed";
    String BANNER = "banner";
    String REWARD_VERTICAL = "reward_vertical";
    String REWARD_LANDSCAPE = "reward_landscape";
    String INTERSTITIAL_VERTICAL = "interstitial_vertical";
    String INTERSTITIAL_LANDSCAPE = "interstitial_landscape";
    String FULL_VIDEO_VERTICAL = "full_video_vertical";
    String FULL_VIDEO_LANDSCAPE = "full_video_landscape";

    /**
     * 广告模式常量。
     */
    String NORMAL = "Normal";
    String GRO_MORE = "GroMore";
}
