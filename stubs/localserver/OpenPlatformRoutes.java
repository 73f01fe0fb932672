/*
 * Answers the WeChat, QQ and Douyin user-info paths under /outside/ by working the open and union
 * ids out of the token text itself, so any token of the form at plus 24 lowercase hex digits is
 * accepted, where the real platforms check tokens they issued; all profile fields other than the
 * ids and avatar links are fixed.
 */
package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the sign-in platforms' user-info services that com.github.dormedor's logins ask by fixed host:
 * WeChat (api.weixin.qq.com/sns/userinfo), QQ (graph.qq.com/user/get_user_info and /oauth2.0/me, with the
 * avatar hosts thirdqq.qlogo.cn and qzapp.qlogo.cn) and Douyin (open.douyin.com/oauth/userinfo/). Each answers
 * in its platform's shape. An access token is {@code "at" + hex} and belongs to the open id {@code "o" + hex[0,16)}
 * and union id {@code "u" + hex[8,)}, the form the backend's code-for-token exchange hands out; a missing token,
 * or an open id the token does not belong to, gets the platform's error answer.
 */
final class OpenPlatformRoutes {
    private OpenPlatformRoutes() {
    }

    static void register(LocalServer s) {
        String o = "/outside/";
        s.route(o + "api.weixin.qq.com/sns/userinfo", r -> {
            String openId = openIdOf(r.param("access_token"));
            if (openId == null) return LocalServer.Reply.json(map("errcode", 40001, "errmsg", "invalid credential"));
            if (!openId.equals(r.param("openid"))) return LocalServer.Reply.json(map("errcode", 40003, "errmsg", "invalid openid"));
            return LocalServer.Reply.json(map("openid", openId, "nickname", "微信用户" + openId.substring(1, 5), "sex", 1,
                    "province", "广东", "city", "深圳", "country", "中国",
                    "headimgurl", outside() + "/thirdwx.qlogo.cn/mmopen/" + openId + "/132",
                    "privilege", new String[0], "unionid", unionIdOf(r.param("access_token"))));
        });
        s.route(o + "graph.qq.com/user/get_user_info", r -> {
            String openId = openIdOf(r.param("access_token"));
            if (openId == null) return LocalServer.Reply.json(map("ret", 100016, "msg", "access token check failed"));
            if (!openId.equals(r.param("openid"))) return LocalServer.Reply.json(map("ret", 100048, "msg", "openid mismatch"));
            String app = r.param("oauth_consumer_key");
            return LocalServer.Reply.json(map("ret", 0, "msg", "", "is_lost", 0, "nickname", "QQ用户" + openId.substring(1, 5),
                    "gender", "女", "province", "广东", "city", "广州", "year", "1995",
                    "figureurl", outside() + "/qzapp.qlogo.cn/qzapp/" + app + "/" + openId + "/30",
                    "figureurl_qq_1", outside() + "/thirdqq.qlogo.cn/g?k=" + openId + "&s=40",
                    "figureurl_qq_2", outside() + "/thirdqq.qlogo.cn/g?k=" + openId + "&s=100"));
        });
        s.route(o + "graph.qq.com/oauth2.0/me", r -> {
            String token = r.param("access_token");
            String openId = openIdOf(token);
            if (openId == null) return LocalServer.Reply.json(map("error", 100016, "error_description", "access token check failed"));
            Map<String, Object> me = map("client_id", r.param("oauth_consumer_key") == null ? "" : r.param("oauth_consumer_key"), "openid", openId);
            if ("1".equals(r.param("unionid"))) me.put("unionid", unionIdOf(token));
            return LocalServer.Reply.json(me);
        });
        // Unlike the real avatar hosts, every path here returns only the four-byte PNG signature,
        // not an image that can be decoded.
        LocalServer.Handler avatar = r -> new LocalServer.Reply(200, "image/png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        s.route(o + "thirdqq.qlogo.cn/*", avatar);
        s.route(o + "qzapp.qlogo.cn/*", avatar);
        s.route(o + "thirdwx.qlogo.cn/*", avatar);
        s.route(o + "open.douyin.com/oauth/userinfo/", r -> {
            String token = r.param("access_token");
            String openId = openIdOf(token);
            Map<String, Object> data;
            if (openId == null) {
                data = map("error_code", 2190008, "description", "access_token无效");
            } else if (!openId.equals(r.param("open_id"))) {
                data = map("error_code", 2190015, "description", "open_id不匹配");
            } else {
                data = map("error_code", 0, "description", "", "open_id", openId, "union_id", unionIdOf(token),
                        "nickname", "抖音用户" + openId.substring(1, 5), "avatar", outside() + "/p3.douyinpic.com/aweme/" + openId,
                        "gender", 2, "province", "四川", "city", "成都", "country", "中国");
            }
            return LocalServer.Reply.json(map("data", data, "message", (int) data.get("error_code") == 0 ? "success" : "error"));
        });
    }

    private static String hexOf(String accessToken) {
        if (accessToken == null || !accessToken.matches("at[0-9a-f]{24}")) return null;
        return accessToken.substring(2);
    }

    private static String openIdOf(String accessToken) {
        String hex = hexOf(accessToken);
        return hex == null ? null : "o" + hex.substring(0, 16);
    }

    private static String unionIdOf(String accessToken) {
        String hex = hexOf(accessToken);
        return hex == null ? null : "u" + hex.substring(8);
    }

    private static String outside() {
        return System.getProperty(LocalServer.OUTSIDE_BASE, "https:/");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
