/*
 * Declares the HTTP calls the network layer exposes. The generic get, post and delete variants
 * take a URL, then optionally a parameter map, a JSON string or a RequestConfig. They also take a
 * retrofit Converter that turns the OkHttp ResponseBody into T, and a ResultCallback<T> that
 * receives the outcome. The signed and encrypted helpers report instead through a
 * SimpleRespCallback or through the RespDataCallback held by a RespDataConverter. Every method
 * returns void except getRequestConfig and toGetParams, so request results only ever arrive
 * through callbacks.
 */
package galbedex.lib.net;

import cn.wandersnail.http.RequestConfig;

import callback.ResultCallback;

import java.util.Map;

import galbedex.lib.net.callback.RespDataConverter;
import galbedex.lib.net.callback.SimpleRespCallback;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import annotations.NonNull;
import annotations.Nullable;

/**
 * The JsonBody variants take an already serialised string, so callers build the JSON themselves,
 * for example with the Gson returned by Api.gson().
 */
public interface BaseApi {
    <T> void delete(@NonNull String url,
                    @NonNull RequestConfig config,
                    @NonNull Converter<ResponseBody, T> converter,
                    @NonNull ResultCallback<T> callback);
    
    <T> void delete(@NonNull String url,
                    @NonNull Converter<ResponseBody, T> converter,
                    @NonNull ResultCallback<T> callback);
    
    <T> void deleteForm(@NonNull String url,
                        @NonNull Map<String, ? extends Object> params,
                        @NonNull RequestConfig config,
                        @NonNull Converter<ResponseBody, T> converter,
                        @NonNull ResultCallback<T> callback);
    
    <T> void deleteForm(@NonNull String url,
                        @NonNull Map<String, ? extends Object> params,
                        @NonNull Converter<ResponseBody, T> converter,
                        @NonNull ResultCallback<T> callback);
    
    <T> void deleteJsonBody(@NonNull String url,
                            @NonNull String json,
                            @NonNull RequestConfig config,
                            @NonNull Converter<ResponseBody, T> converter,
                            @NonNull ResultCallback<T> callback);
    
    <T> void deleteJsonBody(@NonNull String url,
                            @NonNull String json,
                            @NonNull Converter<ResponseBody, T> converter,
                            @NonNull ResultCallback<T> callback);
    
    <T> void get(@NonNull String url,
                 @NonNull RequestConfig config,
                 @NonNull Converter<ResponseBody, T> converter,
                 @NonNull ResultCallback<T> callback);
    
    <T> void get(@NonNull String url,
                 @NonNull Map<String, ? extends Object> params,
                 @NonNull RequestConfig config,
                 @NonNull Converter<ResponseBody, T> converter,
                 @NonNull ResultCallback<T> callback);
    
    <T> void get(@NonNull String url,
                 @NonNull Map<String, ? extends Object> params,
                 @NonNull Converter<ResponseBody, T> converter,
                 @NonNull ResultCallback<T> callback);
    
    <T> void get(@NonNull String url,
                 @NonNull Converter<ResponseBody, T> converter,
                 @NonNull ResultCallback<T> callback);
    
    /**
     * Returns a non-null RequestConfig that callers can pass to the overloads that take a config
     * argument.
     */
    @NonNull
    RequestConfig getRequestConfig();
    
    /**
     * params is Map<String, Object>, not the wildcard type the generic calls use, so a Map<String,
     * String> does not compile here and must first be copied into a Map<String, Object>; the
     * callback is nullable.
     */
    void getWithSignedParams(@NonNull String url,
                             @NonNull Map<String, Object> params,
                             @NonNull String secret,
                             @Nullable SimpleRespCallback callback);
    
    <T> void post(@NonNull String url,
                  @NonNull RequestConfig config,
                  @NonNull Converter<ResponseBody, T> converter,
                  @NonNull ResultCallback<T> callback);
    
    <T> void post(@NonNull String url,
                  @NonNull Converter<ResponseBody, T> converter,
                  @NonNull ResultCallback<T> callback);
    
    <T> void postForm(@NonNull String url,
                      @NonNull Map<String, ? extends Object> params,
                      @NonNull RequestConfig config,
                      @NonNull Converter<ResponseBody, T> converter,
                      @NonNull ResultCallback<T> callback);
    
    <T> void postForm(@NonNull String url,
                      @NonNull Map<String, ? extends Object> params,
                      @NonNull Converter<ResponseBody, T> converter,
                      @NonNull ResultCallback<T> callback);
    
    <T> void postFormWithEncryptedData(@NonNull String url,
                                       @Nullable Object data,
                                       @NonNull String aesKey,
                                       @Nullable RespDataConverter<T> converter);
    
    /**
     * Overloads the generic version above, so passing a bare null as the last argument is
     * ambiguous and fails to compile; cast it to SimpleRespCallback or RespDataConverter to choose
     * one. The converter form turns the data string into T, while this form reports only success,
     * code and message.
     */
    void postFormWithEncryptedData(@NonNull String url,
                                   @Nullable Object data,
                                   @NonNull String aesKey,
                                   @Nullable SimpleRespCallback callback);
    
    /**
     * POST counterpart of getWithSignedParams, with the same Map<String, Object> restriction and
     * nullable callback.
     */
    void postFormWithSignedParams(@NonNull String url,
                                  @NonNull Map<String, Object> params,
                                  @NonNull String secret,
                                  @Nullable SimpleRespCallback callback);
    
    <T> void postJsonBody(@NonNull String url,
                          @NonNull String json,
                          @NonNull RequestConfig config,
                          @NonNull Converter<ResponseBody, T> converter,
                          @NonNull ResultCallback<T> callback);
    
    <T> void postJsonBody(@NonNull String url,
                          @NonNull String json,
                          @NonNull Converter<ResponseBody, T> converter,
                          @NonNull ResultCallback<T> callback);
    
    /**
     * 转换为 Get 请求参数字符串。
     */
    @NonNull
    String toGetParams(@NonNull Map<String, ? extends Object> params);
}
