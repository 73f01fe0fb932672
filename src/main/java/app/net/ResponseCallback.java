/*
 * Extends ResultCallback with a raw Retrofit response that carries optional success and error
 * data, plus a separate path for thrown errors.
 */
package app.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ResponseCallback<T> extends callback.ResultCallback<T> {
    void onResponse(@NonNull Response<ResponseBody> response, @Nullable T successData, @Nullable T errorData);

    void onError(@NonNull Throwable t);
}
