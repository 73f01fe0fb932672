/*
 * Receives the Douyin SDK's callback intents in a short-lived activity. An authorization response
 * is posted on EventBus as a DouYinAuthResult for DouYinLogin to consume, and the activity then
 * closes. An error intent also closes it.
 */
package com.github.dormedor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.github.dormedor.entity.DouYinAuthResult
import org.greenrobot.eventbus.EventBus

class DouYinEntryActivity : Activity(), IApiEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val douyinOpenApi = DouYinOpenApiFactory.create(this)
        douyinOpenApi.handleIntent(intent, this)
    }

    override fun onErrorIntent(intent: Intent?) {
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Responses of any other type are ignored and leave the activity open.
        if (resp?.type == 2) {
            // Casts on the assumption that a type 2 response is an Authorization.Response.
            EventBus.getDefault().post(DouYinAuthResult(resp as Authorization.Response))
            finish()
        }
    }
}
