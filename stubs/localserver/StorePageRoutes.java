package localserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app stores' detail pages that MarketVersionChecker reads (sj.qq.com/appdetail/PKG,
 * 3g.lenovomm.com/redsea/PKG), asked as {@code <outside.base>/HOST/PATH}: each page shows the version last
 * published for the package with {@link #publish}; an unknown package gets 404.
 */
public final class StorePageRoutes {
    private static final Map<String, String> PAGES = new ConcurrentHashMap<>();

    private StorePageRoutes() {
    }

    /** Puts a version of the package on the stores. */
    public static void publish(String packageName, int versionCode, String versionName, long updateTime) {
        PAGES.put(packageName, "<html><head><title>" + packageName + "</title></head><body>"
                + "<div class=\"version\">版本号：" + versionName + "</div>"
                + "<script>window.appDetail = {\"versionCode\": " + versionCode + ", \"versionName\": \"" + versionName
                + "\", \"updateTime\": " + updateTime + "};</script></body></html>");
    }

    static void register(LocalServer s) {
        s.route("/outside/sj.qq.com/appdetail/*", StorePageRoutes::page);
        s.route("/outside/3g.lenovomm.com/redsea/*", StorePageRoutes::page);
    }

    private static LocalServer.Reply page(LocalServer.Request r) {
        String html = PAGES.get(r.path.substring(r.path.lastIndexOf('/') + 1));
        return html == null ? LocalServer.Reply.status(404)
                : new LocalServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
