/*
 * Wraps a Douyin authorization response so it can travel as one event object.
 */
package com.github.dormedor.entity

import com.bytedance.sdk.open.aweme.authorize.model.Authorization

data class DouYinAuthResult(val resp: Authorization.Response)
