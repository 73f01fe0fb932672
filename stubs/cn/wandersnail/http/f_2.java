/*
 * Sends every request through one shared OkHttp client, and posts every asynchronous result or
 * failure to the main thread through one shared Handler. A request's config adds its call timeout
 * and non-empty headers to that request only. The asynchronous send reads the whole body once and
 * keeps one copy for the raw response. It converts a second copy and puts the value in the success
 * slot for a 2xx status and in the error slot otherwise. An empty body or a missing converter
 * leaves both slots null.
 */
package cn.wandersnail.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import callback.ResultCallback;
import cn.wandersnail.http.converter.JsonParserType;
import cn.wandersnail.http.download.g_2;
import cn.wandersnail.http.download.h_2;
import cn.wandersnail.http.download.k_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Stand-in for EasyHttp (cn.wandersnail:easy-http, its entry class named f_2 here): real HTTP requests over OkHttp.
 * g() builds a GET, j() a POST and a() a DELETE; a(callback) sends the request and hands the raw response with the
 * body converted by the request's converter to the callback on the main thread; n() downloads a file; c(runnable)
 * runs work on the client's background pool. Absolute https URLs of outside hosts are asked as
 * {@code <outside.base>/HOST/PATH} when the system property outside.base is set.
 */
public final class f_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Settings SETTINGS = new Settings();

    private f_2() {
    }

    public static GetRequester<ResponseBody> g() {
        return new GetRequester<>();
    }

    public static PostRequester<ResponseBody> j() {
        return new PostRequester<>("POST");
    }

    public static PostRequester<ResponseBody> a() {
        return new PostRequester<>("DELETE");
    }

    public static DownloadBuilder n() {
        return new DownloadBuilder();
    }

    public static void c(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static Settings f() {
        return SETTINGS;
    }

    /** The client's global settings. */
    public static final class Settings {
        private final ParserSettings parser = new ParserSettings();

        public ParserSettings d() {
            return parser;
        }
    }

    public static final class ParserSettings {
        /** JSON library of the default converters. */
        public JsonParserType c = JsonParserType.GSON;
    }

    /** The converted body of a request sent with c(). */
    public static final class SyncResult<T> {
        /** converted success body, null on failure */
        public T b;
    }

    static String route(String url) {
        String base = System.getProperty("outside.base");
        if (base != null && !base.isEmpty() && url.startsWith("https://")) {
            return base + "/" + url.substring("https://".length());
        }
        return url;
    }

    private static OkHttpClient client(RequestConfig config) {
        if (config == null || config.b <= 0) return CLIENT;
        return CLIENT.newBuilder().callTimeout(config.b, TimeUnit.SECONDS).build();
    }

    private static Request.Builder builder(String url, RequestConfig config) {
        Request.Builder builder = new Request.Builder().url(route(url));
        if (config != null && config.c != null) {
            for (Map.Entry<String, String> e : config.c.entrySet()) {
                if (e.getKey() != null && !e.getKey().isEmpty() && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        return builder;
    }

    private static <T> void enqueue(Request request, RequestConfig config, Converter<ResponseBody, T> converter,
                                    ResultCallback<T> callback) {
        client(config).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) MAIN.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    Response<ResponseBody> response;
                    T success = null;
                    T error = null;
                    try (ResponseBody body = raw.body()) {
                        byte[] bytes = body == null ? new byte[0] : body.bytes();
                        MediaType type = body == null ? null : body.contentType();
                        ResponseBody kept = ResponseBody.create(bytes, type);
                        T converted = bytes.length == 0 || converter == null ? null
                                : converter.convert(ResponseBody.create(bytes, type));
                        if (raw.isSuccessful()) {
                            response = Response.success(kept, raw);
                            success = converted;
                        } else {
                            response = Response.error(kept, raw);
                            error = converted;
                        }
                    }
                    Response<ResponseBody> r = response;
                    T s = success;
                    T err = error;
                    if (callback != null) MAIN.post(() -> callback.onResponse(r, s, err));
                } catch (Throwable t) {
                    if (callback != null) MAIN.post(() -> callback.onError(t));
                }
            }
        });
    }

    /** A GET request: f = config, h = url, g = converter, a = send, c = send and wait. */
    public static final class GetRequester<T> {
        private RequestConfig config;
        private String url;
        private Converter<ResponseBody, T> converter;

        public GetRequester<T> f(RequestConfig config) {
            this.config = config;
            return this;
        }

        public GetRequester<T> h(String url) {
            this.url = url;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <R> GetRequester<R> g(Converter<ResponseBody, R> converter) {
            GetRequester<R> next = (GetRequester<R>) this;
            next.converter = converter;
            return next;
        }

        public void a(ResultCallback<T> callback) {
            enqueue(builder(url, config).get().build(), config, converter, callback);
        }

        public SyncResult<T> c() {
            SyncResult<T> result = new SyncResult<>();
            try (okhttp3.Response raw = client(config).newCall(builder(url, config).get().build()).execute()) {
                ResponseBody body = raw.body();
                if (raw.isSuccessful() && body != null && converter != null) {
                    result.b = converter.convert(body);
                }
            } catch (Exception ignored) {
            }
            return result;
        }
    }

    /** A POST or DELETE request: g = config, l = url, h = converter, i = JSON body, j = form, a = send. */
    public static final class PostRequester<T> {
        private final String method;
        private RequestConfig config;
        private String url;
        private Converter<ResponseBody, T> converter;
        private String json;
        private Map<String, ?> form;

        PostRequester(String method) {
            this.method = method;
        }

        public PostRequester<T> g(RequestConfig config) {
            this.config = config;
            return this;
        }

        public PostRequester<T> l(String url) {
            this.url = url;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <R> PostRequester<R> h(Converter<ResponseBody, R> converter) {
            PostRequester<R> next = (PostRequester<R>) this;
            next.converter = converter;
            return next;
        }

        public PostRequester<T> i(String json) {
            this.json = json;
            return this;
        }

        public PostRequester<T> j(Map<String, ?> form) {
            this.form = form;
            return this;
        }

        public void a(ResultCallback<T> callback) {
            RequestBody body;
            if (json != null) {
                body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
            } else if (form != null) {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, ?> e : form.entrySet()) {
                    fb.add(e.getKey(), String.valueOf(e.getValue()));
                }
                body = fb.build();
            } else {
                body = RequestBody.create(new byte[0], null);
            }
            enqueue(builder(url, config).method(method, body).build(), config, converter, callback);
        }
    }

    /** A file download: c = url and target path, e = listener, a = start. */
    public static final class DownloadBuilder {
        private String url;
        private String path;
        private h_2<g_2> listener;

        public DownloadBuilder c(String url, String path) {
            this.url = url;
            this.path = path;
            return this;
        }

        public DownloadBuilder e(h_2<g_2> listener) {
            this.listener = listener;
            return this;
        }

        public k_2<g_2> a() {
            g_2 task = new g_2(url, path);
            Call call = CLIENT.newCall(new Request.Builder().url(route(url)).build());
            EXECUTOR.execute(() -> {
                state(task, TaskInfo.State.START, null);
                try (okhttp3.Response raw = call.execute()) {
                    ResponseBody body = raw.body();
                    if (!raw.isSuccessful() || body == null) throw new IOException("http status = " + raw.code());
                    task.contentLength = body.contentLength();
                    File file = new File(path);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        int last = -1;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            task.completionLength += n;
                            int progress = task.contentLength > 0 ? (int) (task.completionLength * 100 / task.contentLength) : 0;
                            if (progress != last && listener != null) {
                                last = progress;
                                MAIN.post(() -> listener.onProgress(task, progress));
                            }
                        }
                    }
                    state(task, TaskInfo.State.COMPLETED, null);
                } catch (Throwable t) {
                    state(task, call.isCanceled() ? TaskInfo.State.CANCEL : TaskInfo.State.ERROR, call.isCanceled() ? null : t);
                }
            });
            return call::cancel;
        }

        private void state(g_2 task, TaskInfo.State state, Throwable error) {
            MAIN.post(() -> {
                task.c = state;
                if (listener != null) listener.onStateChange(task, error);
            });
        }
    }
}
