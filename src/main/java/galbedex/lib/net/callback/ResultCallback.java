package galbedex.lib.net.callback;

/**
 * Reports a yes/no outcome, such as whether the token is still valid.
 */
public interface ResultCallback {
    /**
     * 返回结果。
     *
     * @param success 成功标记。
     */
    void onResult(boolean success);
}
