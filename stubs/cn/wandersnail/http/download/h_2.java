package cn.wandersnail.http.download;

/** Stand-in for EasyHttp's download listener (h_2). */
public interface h_2<T> {
    /** progress in percent */
    void onProgress(T task, int progress);

    /** error is set only for the ERROR state */
    void onStateChange(T task, Throwable error);
}
