/*
 * Tells phone makers and system skins apart. Brand checks compare Build's manufacturer or brand,
 * ignoring case, against the given names; skin checks look for a non-empty vendor system property.
 */
package galbedex.lib.utils

import android.os.Build

/**
 * 手机厂商系统判断，依据 Build 的厂商、品牌与各家系统的版本属性
 */
object RomUtil {
    private fun brandIs(vararg names: String): Boolean {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val brand = Build.BRAND.orEmpty()
        return names.any { manufacturer.equals(it, true) || brand.equals(it, true) }
    }

    /**
     * 读取系统属性，读不到时为空字符串
     */
    private fun prop(key: String): String {
        return try {
            // Calls android.os.SystemProperties.get(key) by reflection; both a failure and a null
            // result become an empty string, which the checks below treat as unset.
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                .invoke(null, key)?.toString().orEmpty()
        } catch (e: Throwable) {
            ""
        }
    }

    fun isLenovo() = brandIs("lenovo", "zuk")

    fun isMotolora() = brandIs("motorola")

    fun isHonor() = brandIs("honor")

    fun isMiui() = prop("ro.miui.ui.version.name").isNotEmpty()

    fun isXiaomi() = brandIs("xiaomi", "redmi")

    fun isBlackShark() = brandIs("blackshark")

    /**
     * Either the brand or the vendor property alone is enough.
     */
    fun isVivo() = brandIs("vivo") || prop("ro.vivo.os.version").isNotEmpty()

    fun isOnePlus() = brandIs("oneplus")

    fun isOppo() = brandIs("oppo") || prop("ro.build.version.opporom").isNotEmpty()

    fun isEmui() = prop("ro.build.version.emui").isNotEmpty()

    fun isHuawei() = brandIs("huawei")

    fun isSamsung() = brandIs("samsung")
}
