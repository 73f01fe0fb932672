package callback;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Stand-in for the EasyHttp request callback (outside code, reached under the short names callback.ResultCallback,
 * callback.RequestCallback and callback.HttpCallback, one role): the raw response with the body converted
 * by the request's converter (success body for 2xx, error body otherwise), or the failure.
 */
public interface ResultCallback<T> {
    void onResponse(Response<ResponseBody> response, T successBody, T errorBody);

    void onError(Throwable t);
}
