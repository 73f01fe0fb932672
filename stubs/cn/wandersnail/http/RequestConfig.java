package cn.wandersnail.http;

import java.util.Map;

/**
 * Stand-in for EasyHttp's RequestConfig (cn.wandersnail:easy-http): the per-request
 * settings the callers fill in.
 */
public class RequestConfig {
    /** Set by callers together with the headers; kept as given. */
    public boolean g;
    /** Timeout of the whole call, in seconds (0 = OkHttp's default). */
    public int b;
    /** Request headers. */
    public Map<String, String> c;
}
