package galbedex.lib.net.callback;

import annotations.NonNull;
import annotations.Nullable;

/**
 * success reports the outcome; data may be null even when success is true, so callers must check
 * it.
 */
public interface RespDataCallback<T> extends BaseRespCallback {
    /**
     * 返回结果。
     *
     * @param success 成功标记。
     * @param code    返回代码。
     * @param msg     返回消息。
     * @param data    返回数据。
     */
    void onResponse(boolean success, int code, @NonNull String msg, @Nullable T data);
}
