package org.nordaren.easyads.utils

import com.qq.e.comm.managers.setting.GlobalSetting
import org.nordaren.easyads.EasyAdsConfig

object AdUtil {
    /**
     * Hands the user's privacy choices to GDT before one of its ads loads, the same way the GDT
     * init does.
     */
    fun setGdtUserData(config: EasyAdsConfig) {
        // The state is 0 when personal ads are enabled and 1 otherwise.
        GlobalSetting.setPersonalizedState(if (config.isPersonalAdsEnabled) 0 else 1)
        // Each entry is true only when the config allows that read.
        GlobalSetting.setAgreeReadPrivacyInfo(hashMapOf(
            Pair("mac_address", config.canReadMacAddress()),
            Pair("android_id", config.canUseAndroidId()),
            Pair("device_id", config.canReadPhoneState()),
            Pair("cell_id", config.canReadLocation()),
        ))
    }
}
