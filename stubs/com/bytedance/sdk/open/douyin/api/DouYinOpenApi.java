package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

/** Stand-in for the Douyin Open SDK (douyin.api.DouYinOpenApi): what the app asks of Douyin. */
public interface DouYinOpenApi {
    boolean authorize(Authorization.Request request);

    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
