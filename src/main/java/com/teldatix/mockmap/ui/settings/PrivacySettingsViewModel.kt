package com.teldatix.mockmap.ui.settings

import androidx.lifecycle.MutableLiveData
import com.teldatix.mockmap.MyApplication
import galbedex.lib.MKMP
import galbedex.lib.ui.BaseViewModel

/**
 * Privacy settings: the personalised-ads switch as kept in MMKV (on when never set, as the ad
 * config reads it), shown only while ads may show.
 */
class PrivacySettingsViewModel : BaseViewModel() {
    val personalAdsEnabled = MutableLiveData(MyApplication.mmkv().decodeBool("personal_ads_enabled", true))
    /**
     * Both values are read once when the view model is built and are not refreshed afterwards.
     */
    val canShowAd = MutableLiveData(MKMP.getInstance().canShowAd())
}
