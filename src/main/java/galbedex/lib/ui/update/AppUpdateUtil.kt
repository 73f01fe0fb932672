package galbedex.lib.ui.update

import galbedex.lib.MKMP

/**
 * Per version code: when the next update prompt may show, and whether the user ignored that version.
 */
object AppUpdateUtil {
    /**
     * The version code is part of both keys, so a delay or ignore of version 105 leaves 106
     * promptable.
     */
    private fun promptTimeKey(versionCode: Int) = "app_update_prompt_time_$versionCode"

    private fun ignoredKey(versionCode: Int) = "app_update_ignored_$versionCode"

    fun getPromptTime(versionCode: Int): Long {
        // 0 when never set, so the time check passes on the first prompt.
        return MKMP.getInstance().getMMKV().decodeLong(promptTimeKey(versionCode), 0L)
    }

    fun setPromptNextTime(versionCode: Int, time: Long) {
        MKMP.getInstance().getMMKV().encode(promptTimeKey(versionCode), time)
    }

    fun setIgnoreThisVersion(versionCode: Int) {
        MKMP.getInstance().getMMKV().encode(ignoredKey(versionCode), true)
    }

    fun isThisVersionIgnored(versionCode: Int): Boolean {
        return MKMP.getInstance().getMMKV().decodeBool(ignoredKey(versionCode), false)
    }

    /** Past the prompt time and not ignored. */
    fun canPrompt(versionCode: Int): Boolean {
        // Compared with the wall clock in epoch milliseconds. setPromptNextTime must store the
        // same unit.
        return System.currentTimeMillis() > getPromptTime(versionCode) && !isThisVersionIgnored(versionCode)
    }
}
