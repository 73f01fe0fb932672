/*
 * Checks for, downloads and verifies an update APK described by provider.updateInfo, and stores
 * per-version prompt and ignore choices through AppUpdateUtil. initApkFile builds the APK path
 * lazily under the external cache dir, named after the update's md5. That path is shared by
 * apkExists, download and installHelper; installHelper receives it through a lambda that returns
 * null until the path is set. download reuses a file whose MD5 already matches. Otherwise it
 * clears the folder, starts a worker and, on completion, checks the MD5 before calling
 * installHelper.c(). Failed, cancelled or mismatched files are deleted.
 */
package galbedex.lib.helper

import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import cn.wandersnail.commons.helper.e_2
import cn.wandersnail.commons.util.EncryptUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.http.TaskInfo
import cn.wandersnail.http.download.g_2
import cn.wandersnail.http.download.h_2
import cn.wandersnail.http.download.k_2
import cn.wandersnail.http.f_2
import java.io.File
import galbedex.lib.MKMP
import galbedex.lib.iter.UpdateInfoProvider
import galbedex.lib.ui.update.AppUpdateUtil
import galbedex.lib.utils.AppUtils

@Keep
class AppUpdateHelper(private val activity: ComponentActivity, val provider: UpdateInfoProvider) {
    /**
     * Assigned only once, by initApkFile; it stays uninitialized when there is no external cache
     * dir or no update info.
     */
    private lateinit var apkF: File
    private val installHelper = e_2(activity) { if (this::apkF.isInitialized) apkF else null }
    // 下载时的Worker
    private var worker: k_2<g_2>? = null

    private fun initApkFile() {
        // Does nothing after the first successful call, so a later change of updateInfo.md5 does
        // not change the path.
        if (!this::apkF.isInitialized) {
            val cacheDir = activity.externalCacheDir
            if (cacheDir != null) {
                val info = provider.updateInfo ?: return
                // For example, md5 "abc" gives <externalCacheDir>/updateapks/abc.apk, and the
                // updateapks folder is created if missing.
                apkF = File(cacheDir, "updateapks/${info.md5}.apk")
                if (apkF.parentFile?.exists() != true) {
                    apkF.parentFile?.mkdirs()
                }
            }
        }
    }

    /**
     * 判断apk文件是否已经存在
     */
    fun apkExists(): Boolean {
        val info = provider.updateInfo ?: return false
        initApkFile()
        // The file counts as present only if it exists and its MD5 equals a non-null info.md5, so
        // a partial or corrupt leftover gives false.
        return apkF.exists() && info.md5 != null && info.md5 == EncryptUtils.getFileMD5(apkF)
    }

    /**
     * 取消下载
     */
    fun cancelDownload() {
        worker?.i()
    }

    /**
     * 下载
     *
     * @param downloadUrl 下载Url
     * @param callback 下载回调
     */
    fun download(downloadUrl: String?, callback: DownloadCallback) {
        val info = provider.updateInfo ?: return
        // A verified file skips the download: progress jumps to 100 and installHelper.c() runs
        // directly, with no onStart call.
        if (apkExists()) {
            // 文件已存在
            callback.onProgress(100)
            installHelper.c()
            return
        }
        // Everything in updateapks is removed before downloading, including APKs of other
        // versions.
        apkF.parentFile?.let {
            // 删除所有
            FileUtils.emptyDir(it)
        }
        apkF.delete()
        // A null or blank argument falls back to info.downloadUrl; if that is null too, url!!
        // throws.
        val url = if (!downloadUrl.isNullOrBlank()) {
            downloadUrl
        } else {
            info.downloadUrl
        }
        worker = f_2.n().c(url!!, apkF.absolutePath).e(object : h_2<g_2> {
            override fun onProgress(task: g_2, progress: Int) {
                // Progress is forwarded only while task.d() is above zero.
                if (task.d() > 0) {
                    callback.onProgress(progress)
                }
            }

            override fun onStateChange(task: g_2, error: Throwable?) {
                // Only START, COMPLETED, ERROR and CANCEL are handled; other states are ignored.
                when (task.c) {
                    TaskInfo.State.START -> {
                        // The start is reported through MKMP.instance.api() before the callback
                        // hears of it.
                        MKMP.instance.api().notifyAppNerVersionDownload(info, null)
                        callback.onStart()
                    }
                    TaskInfo.State.COMPLETED -> {
                        // A missing md5 also fails the check, so an update without md5 is never
                        // handed to installHelper from here.
                        if (info.md5 == null || info.md5 != EncryptUtils.getFileMD5(apkF)) {
                            apkF.delete()
                            callback.onFail("文件完整性校验失败")
                        } else {
                            installHelper.c()
                        }
                    }
                    TaskInfo.State.ERROR -> {
                        apkF.delete()
                        // The message falls back from the error's message, to its class name, to a
                        // fixed text.
                        val msg = error?.message ?: error?.javaClass?.name ?: "下载失败"
                        callback.onFail(msg)
                    }
                    TaskInfo.State.CANCEL -> {
                        apkF.delete()
                        callback.onCancel()
                    }
                    else -> {}
                }
            }
        }).a()
    }

    /**
     * 得到提醒时间，在该时间前不提示
     */
    fun getPromptTime(): Long {
        val info = provider.updateInfo ?: return 0
        // versionCode!! throws if the update info has no version code; the ignore and next-prompt
        // methods behave the same way.
        return AppUpdateUtil.getPromptTime(info.versionCode!!)
    }

    /**
     * 是否有新版本
     */
    fun hasNew(): Boolean {
        val info = provider.updateInfo
        initApkFile()
        // Null info gives false, since its package name cannot match. A non-null info needs this
        // app's package and a versionCode above the installed one. initApkFile also prepares apkF
        // here.
        return info?.packageName == activity.packageName && (info?.versionCode ?: 0) > AppUtils.versionCode
    }

    /**
     * 设置当前版本被忽略
     */
    fun setIgnoreThisVersion() {
        val info = provider.updateInfo ?: return
        AppUpdateUtil.setIgnoreThisVersion(info.versionCode!!)
    }

    /**
     * 设置下一次提示时间
     */
    fun setPromptNextTime(time: Long) {
        val info = provider.updateInfo ?: return
        AppUpdateUtil.setPromptNextTime(info.versionCode!!, time)
    }

    /**
     * 是否可以提示更新，判断依据为是否到了用户指定的提醒时间且当前版本未被忽略，在提醒时间前不再提示
     *
     * @return true可以提示，即已过提醒时间且未被忽略，false不提示
     */
    fun canPrompt(): Boolean {
        // With no update info, getPromptTime returns 0 and nothing counts as ignored, so this
        // returns true.
        return System.currentTimeMillis() > getPromptTime() && !isThisVersionIgnored()
    }

    /**
     * 当前最新版本是否被忽略
     */
    fun isThisVersionIgnored(): Boolean {
        val info = provider.updateInfo ?: return false
        return AppUpdateUtil.isThisVersionIgnored(info.versionCode!!)
    }

    interface DownloadCallback {
        /**
         * 取消
         */
        fun onCancel()

        /**
         * 失败
         * @param msg String
         */
        fun onFail(msg: String)

        /**
         * 下载进度更新回调
         * @param progress Int 下载进度0-100
         */
        fun onProgress(progress: Int)

        /**
         * 开始下载
         */
        fun onStart()
    }
}
