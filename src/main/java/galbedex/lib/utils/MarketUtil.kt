package galbedex.lib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

object MarketUtil {
    const val HONOR_PACKAGE = "com.hihonor.appmarket"
    const val HUAWEI_PACKAGE = "com.huawei.appmarket"
    const val XIAOMI_PACKAGE = "com.xiaomi.market"
    const val LENOVO_PACKAGE = "com.lenovo.leos.appstore"
    const val VIVO_PACKAGE = "com.bbk.appstore"
    const val QIHU360_PACKAGE = "com.qihoo.appstore"
    const val BAIDU_PACKAGE = "com.baidu.appsearch"
    const val TENCENT_PACKAGE = "com.tencent.android.qqdownloader"
    const val REAL_ME_PACKAGE = "com.heytap.market"
    const val ONE_PLUS_PACKAGE = "com.oneplus.market"
    const val OPPO_PACKAGE = "com.oppo.market"
    const val SAMSUNG_PACKAGE = "com.sec.android.app.samsungapps"
    const val WANDOUJIA_PACKAGE = "com.wandoujia.phoenix2"
    const val PP_ASSISTANT_PACKAGE = "com.pp.assistant"

    /**
     * True only when com.heytap.market is installed with the system flag set; a user-installed
     * copy does not count.
     */
    private fun isRealMeUI(context: Context): Boolean = isSysApp(context, "com.heytap.market")

    /**
     * 获取应用商店版本
     * @param context Context
     * @param packageName String 应用商店包名
     */
    fun getAppStoreVersion(context: Context, packageName: String): Long {
        // Returns 0 when the package is absent, which keeps the vivo check in navigateToAppMarket
        // below its 3100 threshold. On API 28 and later the long version code is read; on older
        // versions the int versionCode is widened.
        return try {
            val packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_GIDS
                ) ?: return 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    /**
     * 获得机型应用商店包名，可以用来判断是否安装应用商店
     * @param context Context
     * @return String?
     */
    fun getMarketPackageName(context: Context): String? {
        // Checks run from top to bottom, so a device that matches several predicates gets the
        // earlier store: Lenovo or Motolora before Honor, and the realme system-app test before
        // OnePlus and Oppo. Honor devices on HarmonyOS skip HONOR_PACKAGE and may reach
        // HUAWEI_PACKAGE through isEmui or isHuawei. The returned name is never checked against
        // installed packages.
        return if (RomUtil.isLenovo() || RomUtil.isMotolora()) {
            LENOVO_PACKAGE
        } else if (RomUtil.isHonor() && !isHarmonyOS()) {
            HONOR_PACKAGE
        } else if (RomUtil.isMiui() || RomUtil.isXiaomi() || RomUtil.isBlackShark()) {
            XIAOMI_PACKAGE
        } else if (RomUtil.isVivo()) {
            VIVO_PACKAGE
        } else if (isRealMeUI(context)) {
            REAL_ME_PACKAGE
        } else if (RomUtil.isOnePlus()) {
            ONE_PLUS_PACKAGE
        } else if (RomUtil.isOppo()) {
            OPPO_PACKAGE
        } else if (RomUtil.isEmui() || RomUtil.isHuawei()) {
            HUAWEI_PACKAGE
        } else {
            if (RomUtil.isSamsung()) {
                SAMSUNG_PACKAGE
            } else {
                null
            }
        }
    }

    /**
     * 是否安装了某应用商店
     * @param context Context
     * @param packageName String
     * @return Boolean
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return runCatching {
            // A package that is installed but disabled counts as absent, and any exception during
            // the lookup yields false.
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0) ?: return@runCatching false
            val applicationInfo = packageInfo.applicationInfo
            applicationInfo?.enabled == true
        }.getOrDefault(false)
    }

    /**
     * 判断品牌是否和当前渠道匹配
     */
    fun isBrandChannelMatched(context: Context): Boolean {
        // Uses the same brand groupings as getMarketPackageName, except that the tencent channel
        // matches Samsung devices; any channel not listed returns false.
        return when (AppUtils.channel) {
            "lenovo" -> {
                // 统一兼容摩托罗拉品牌
                RomUtil.isLenovo() || RomUtil.isMotolora()
            }
            "huawei" -> {
                RomUtil.isEmui() || RomUtil.isHuawei()
            }
            "honor" -> {
                // 不包括荣耀鸿蒙手机
                RomUtil.isHonor() && !isHarmonyOS()
            }
            "xiaomi" -> {
                // 统一兼容小米，黑鲨等品牌
                RomUtil.isMiui() || RomUtil.isXiaomi() || RomUtil.isBlackShark()
            }
            "vivo" -> {
                RomUtil.isVivo()
            }
            "oppo" -> {
                // 真我、一加也归入oppo
                isRealMeUI(context) || RomUtil.isOnePlus() || RomUtil.isOppo()
            }
            "tencent" -> {
                RomUtil.isSamsung()
            }
            else -> {
                false
            }
        }
    }

    /**
     * Calls the static getOsBrand through reflection and compares the result with harmony,
     * ignoring case. A missing class or method, or any other error, reads as not HarmonyOS.
     */
    fun isHarmonyOS(): Boolean {
        return try {
            // BuildEx 为华为手机的内部类
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            "harmony".equals(
                buildExClass.getMethod("getOsBrand").invoke(buildExClass)?.toString(),
                true
            )
        } catch (e: Throwable) {
            false
        }
    }


    fun isSysApp(context: Context, packageName: String): Boolean {
        return try {
            val packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_GIDS
                ) ?: return false
            (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 跳转到应用商店，华为渠道在华为应用市场中打开详情页
     * @param context Context
     * @param packageName String?
     * @param webMarket String?
     * @param thirdPartyMarket String?
     * @return Unit
     */
    fun navigateToAppMarket(context: Context, packageName: String?, webMarket: String?, thirdPartyMarket: String?) {
        // Exceptions drive the control flow here. A blank package name, any case other than the
        // direct HUAWEI_PACKAGE detail page, or a failure to start that page all land in the catch
        // below.
        try {
            if (packageName.isNullOrBlank()) {
                throw Throwable("包名为空")
            }
            // The direct detail page is used only when the device's store resolves to
            // HUAWEI_PACKAGE and the channel is huawei. For example, an Honor device without
            // HarmonyOS resolves to HONOR_PACKAGE first and never reaches this branch.
            if (getMarketPackageName(context) == HUAWEI_PACKAGE && AppUtils.channel == "huawei") {
                val intent = Intent("com.huawei.appmarket.intent.action.AppDetail")
                intent.setPackage(HUAWEI_PACKAGE)
                intent.putExtra("APP_PACKAGENAME", packageName)
                context.startActivity(intent)
                return
            }
            throw Throwable("使用详情页方式")
        } catch (e: Throwable) {
            try {
                var uri = webMarket
                if (isBrandChannelMatched(context)) {
                    if (uri.isNullOrBlank()) {
                        uri = "market://details?id=$packageName"
                    }
                } else {
                    uri = if (!thirdPartyMarket.isNullOrBlank()) {
                        thirdPartyMarket
                    } else {
                        "market://details?id=$packageName"
                    }
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(uri)
                context.startActivity(intent)
            } catch (e2: Throwable) {
                // ignore
            }
        }
    }

    /**
     * 跳转到应用商店
     * @param activity Activity
     * @param showRating Boolean
     * @param pkgName String? 打开失败时使用的链接
     * @return Boolean
     */
    fun navigateToAppMarket(activity: Activity, showRating: Boolean, pkgName: String? = null): Boolean {
        // Brand checks run in a different order than in getMarketPackageName, with Honor first and
        // Lenovo near the end, so overlapping predicates can pick a different store here.
        val intent: Intent =
            if (RomUtil.isHonor() && !isHarmonyOS()) {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(
                        if (showRating) {
                            "market://details?id=${activity.packageName}"
                        } else {
                            "honormarket://details?id=${activity.packageName}"
                        }
                    )
                    setPackage(HONOR_PACKAGE)
                }
            } else if (isRealMeUI(activity) || RomUtil.isOnePlus() || RomUtil.isOppo()) {
                Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse("market://details?id=${activity.packageName}&atd=$showRating")
                    if (isAppInstalled(activity, OPPO_PACKAGE)) {
                        setPackage(OPPO_PACKAGE)
                    } else if (isAppInstalled(activity, REAL_ME_PACKAGE)) {
                        setPackage(REAL_ME_PACKAGE)
                    } else if (isAppInstalled(activity, ONE_PLUS_PACKAGE)) {
                        setPackage(ONE_PLUS_PACKAGE)
                    }
                }
            } else if (RomUtil.isEmui() || RomUtil.isHuawei()) {
                //跳转详情页
                Intent("com.huawei.appmarket.intent.action.AppDetail").apply {
                    setPackage(HUAWEI_PACKAGE)
                    putExtra("APP_PACKAGENAME", activity.packageName)
                }
            } else if (RomUtil.isVivo()) {
                //Vivo商店版本范围 [3100,+∞)
                val vivoStoreVersion = getAppStoreVersion(activity, VIVO_PACKAGE)
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(
                        if (vivoStoreVersion >= 3100 && showRating) {
                            "vivomarket://details?id=${activity.packageName}&th_name=self_update"
                        } else {
                            "market://details?id=${activity.packageName}"
                        }
                    )
                    setPackage(VIVO_PACKAGE)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            } else if (RomUtil.isMiui() || RomUtil.isXiaomi() || RomUtil.isBlackShark()) {
                //跳转到详情页
                Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse("market://details?id=${activity.packageName}")
                    setPackage(XIAOMI_PACKAGE)
                }
            } else if (RomUtil.isLenovo() || RomUtil.isMotolora()) {
                //跳转到详情页
                Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse("market://details?id=${activity.packageName}")
                    setPackage(LENOVO_PACKAGE)
                }
            } else {
                if (RomUtil.isSamsung()) {
                    //跳转到详情页
                    Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse("market://details?id=${activity.packageName}")
                        setPackage(SAMSUNG_PACKAGE)
                    }
                } else {
                    //直接跳转到详情页
                    Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse("market://details?id=${activity.packageName}")
                    }
                }
            }
        try {
            activity.startActivity(intent)
            return true
        } catch (e: Throwable) {
            // If the chosen store cannot be opened, pkgName is parsed as a full URI, not as a
            // package name, and opened instead. The method returns true only when one of the two
            // startActivity calls succeeds.
            try {
                if (!pkgName.isNullOrBlank()) {
                    val intent1 = Intent(Intent.ACTION_VIEW)
                    intent1.data = Uri.parse(pkgName)
                    activity.startActivity(intent1)
                    return true
                }
            } catch (e2: Throwable) {
                // ignore
            }
            return false
        }
    }
}
