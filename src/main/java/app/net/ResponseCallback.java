package app.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import retrofit2.x_2;

public interface ResponseCallback<T> {
    /**
     * The raw response is annotated non-null; successData and errorData may each be null.
     */
    void onResponse(@NonNull x_2<ResponseBody> response, @Nullable T successData, @Nullable T errorData);

    void onError(@NonNull Throwable t);
}
