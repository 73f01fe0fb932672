package cn.wandersnail.http.download;

import cn.wandersnail.http.TaskInfo;

/** Stand-in for EasyHttp's download task (g_2): url, target file and sizes. */
public class g_2 extends TaskInfo {
    public final String url;
    public final String savePath;
    public volatile long contentLength;
    public volatile long completionLength;

    public g_2(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    /** Total length of the file, -1 while unknown. */
    public long d() {
        return contentLength;
    }
}
