/*
 * Receives the WeChat SDK's callback intents and rebroadcasts the outcome on EventBus. onCreate
 * resolves the app id, creates the SDK API and hands it the launch intent. The SDK then calls
 * onReq or onResp. onResp posts a WXPayResult or a WXAuthResult and closes the activity.
 * onNewIntent feeds later intents through the same API instance.
 */
package com.github.dormedor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.wandersnail.commons.util.Logger
import com.github.dormedor.entity.WXAuthResult
import com.github.dormedor.entity.WXPayResult
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus

open class DefaultWXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Stays null when no app id could be resolved, so onNewIntent then passes nothing to the SDK.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = wxAppId()
        // A null or blank id from the overridable wxAppId() falls back to the app config value.
        val wxAppId = if (appId.isNullOrBlank()) {
            AppUtils.getAppConfig()?.wxAppId
        } else {
            wxAppId()
        }
        // With no usable id nothing is handled, and onResp, the only place that calls finish, is
        // never reached.
        if (!wxAppId.isNullOrBlank()) {
            api = WXAPIFactory.createWXAPI(this, wxAppId)
            api!!.handleIntent(intent, this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent returns this newest intent rather than the
        // launch one.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        Logger.d("BaseWXEntryActivity", "onPayReq, errCode = " + req?.type)
    }

    override fun onResp(resp: BaseResp?) {
        Logger.d(
            "BaseWXEntryActivity", "onResp, errCode = " + resp?.errCode + "，errMsg = "
                    + resp?.errStr + "，openId = " + resp?.openId + "，type = " + resp?.type + "，transaction = " + resp?.transaction
        )
        if (resp != null) {
            // type 5 is a payment response, everything else is treated as an auth response
            if (resp.type == 5) {
                EventBus.getDefault().post(WXPayResult(resp.errCode))
            } else {
                EventBus.getDefault().post(WXAuthResult(resp))
            }
        }
        // Runs for every response, including a null one, so the activity closes once a result has
        // been posted.
        finish()
    }

    /**
     * Subclasses can override this to supply their own id; a blank or null result falls back to
     * the app config in onCreate.
     */
    open fun wxAppId(): String? {
        return AppUtils.getAppConfig()?.wxAppId
    }
}
