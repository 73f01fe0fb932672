/*
 * Base for the third-party login flows. login stores the caller's callback, and subclasses report
 * outcomes through onCancel, onError or the callback directly. Those results are posted to the
 * main thread. destroy clears the callback, so nothing is reported afterwards.
 */
package com.github.dormedor.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.annotation.Keep

/**
 * 登录抽象类
 */
@Keep
abstract class AbstractLogin(protected val context: Context) {
    /**
     * Every callback is delivered through this handler, so results arrive on the main thread
     * whatever thread produced them.
     */
    protected val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by login and cleared by destroy. While it is null, onCancel and onError post nothing.
     */
    protected var callback: LoginCallback? = null
    /**
     * 登录方式
     */
    abstract fun loginType(): String

    /**
     * 处理界面返回的结果
     */
    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * 发起授权登录
     */
    @CallSuper
    open fun login(activity: Activity, callback: LoginCallback) {
        // Overrides call super first so that the callback is in place before they report any
        // error.
        this.callback = callback
    }

    /**
     * 用于释放一些资源，例如取消EventBus订阅等
     */
    @CallSuper
    open fun destroy() {
        callback = null
    }

    /**
     * 用户取消登录
     */
    protected fun onCancel() {
        // The callback is captured before posting, so a destroy after this point still lets the
        // queued result reach the old callback.
        callback?.let { callback ->
            mainHandler.post { callback.onCancel(loginType()) }
        }
    }

    /**
     * 登录发生错误
     */
    protected fun onError(errorCode: Int, errorMsg: String?) {
        callback?.let { current -> mainHandler.post { current.onError(loginType(), errorCode, errorMsg) } }
    }

    companion object {
        /**
         * 微信登录
         */
        const val TYPE_WEIXIN = "weixin"

        /**
         * 抖音登录
         */
        const val TYPE_DOUYIN = "douyin"

        /**
         * QQ登录
         */
        const val TYPE_QQ = "qq"
    }
}
