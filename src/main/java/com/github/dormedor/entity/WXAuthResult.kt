/*
 * Carries a WeChat SDK response to WXLogin.onAuthResult, which branches on its errCode.
 */
package com.github.dormedor.entity

import com.tencent.mm.opensdk.modelbase.BaseResp

data class WXAuthResult(val resp: BaseResp)
