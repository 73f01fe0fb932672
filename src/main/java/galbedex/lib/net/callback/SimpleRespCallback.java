package galbedex.lib.net.callback;

import annotations.NonNull;

/**
 * For calls whose response carries no payload; only success, code and message are reported.
 */
public interface SimpleRespCallback extends BaseRespCallback {
    /**
     * 返回结果。
     *
     * @param success 成功标记。
     * @param code    返回代码。
     * @param msg     返回消息。
     */
    void onResponse(boolean success, int code, @NonNull String msg);
}
