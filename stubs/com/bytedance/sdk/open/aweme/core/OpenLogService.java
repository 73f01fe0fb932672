package com.bytedance.sdk.open.aweme.core;

/** Stand-in for the Douyin Open SDK (com.bytedance.sdk.open.aweme.core.OpenLogService): the SDK's log sink. */
public interface OpenLogService {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);
}
