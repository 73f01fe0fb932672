/*
 * Base of the response callbacks; onOriginResponse is an optional hook whose default does nothing.
 */
package galbedex.lib.net.callback;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface BaseRespCallback {
    /**
     * 原始请求响应
     */
    default void onOriginResponse(@NonNull Response<ResponseBody> response) {
    }
}
