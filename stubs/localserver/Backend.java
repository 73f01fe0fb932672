package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's own backend: the state of users, tokens, orders, maps and messages, kept in memory and
 * shared by the Backend*Routes areas. Every reply is the envelope the app parses: {@code {code, msg, data}},
 * 200 = ok, 302 = token expired, 304 = token invalid. The session token comes as the request parameter
 * {@code token}. The static methods marked "test call" are for tests only (the app never reaches them).
 */
public final class Backend {
    public static final int OK = 200;
    public static final int TOKEN_EXPIRED = 302;
    public static final int TOKEN_INVALID = 304;
    static final long DAY = 24L * 60 * 60 * 1000;

    static final Object LOCK = new Object();
    static final AtomicInteger IDS = new AtomicInteger(1000);
    /** user id -> user (UserInfo fields plus password) */
    static final Map<String, JsonObject> USERS = new LinkedHashMap<>();
    /** token -> {userId, expiration} */
    static final Map<String, JsonObject> TOKENS = new LinkedHashMap<>();
    /** Messages (Msg) and messages of the second kind (Message2), each with its owner userId and read flag. */
    static final List<JsonObject> MESSAGES = new ArrayList<>();
    static final List<JsonObject> MESSAGES2 = new ArrayList<>();
    /** Notifications (MyNotification): type 0 for everyone, type 1 for targetUserId. */
    static final List<JsonObject> NOTIFICATIONS = new ArrayList<>();

    private Backend() {
    }

    static int nextId() {
        return IDS.incrementAndGet();
    }

    static LocalServer.Reply reply(int code, String msg, Object data) {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("msg", msg);
        resp.add("data", data == null ? JsonNull.INSTANCE : LocalServer.GSON.toJsonTree(data));
        return LocalServer.Reply.json(resp.toString());
    }

    static LocalServer.Reply ok(Object data) {
        return reply(OK, "ok", data);
    }

    static LocalServer.Reply fail(int code, String msg) {
        return reply(code, msg, null);
    }

    /** Thrown by a handler to answer with a failure envelope. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface UserHandler {
        LocalServer.Reply handle(LocalServer.Request request, JsonObject user) throws Exception;
    }

    /** A route that needs a logged-in user: 304 without a known token, 302 when it has expired. */
    static LocalServer.Handler auth(UserHandler handler) {
        return request -> {
            synchronized (LOCK) {
                JsonObject session = TOKENS.get(String.valueOf(request.param("token")));
                JsonObject user = session == null ? null : USERS.get(session.get("userId").getAsString());
                if (user == null) return fail(TOKEN_INVALID, "无效的Token");
                if (session.get("expiration").getAsLong() < System.currentTimeMillis()) return fail(TOKEN_EXPIRED, "Token已过期");
                try {
                    return handler.handle(request, user);
                } catch (Failure f) {
                    return fail(f.code, f.getMessage());
                }
            }
        };
    }

    /** A route open to everyone, run under the same lock. */
    static LocalServer.Handler open(LocalServer.Handler handler) {
        return request -> {
            synchronized (LOCK) {
                try {
                    return handler.handle(request);
                } catch (Failure f) {
                    return fail(f.code, f.getMessage());
                }
            }
        };
    }

    static String require(LocalServer.Request request, String name) {
        String value = request.param(name);
        if (value == null || value.isBlank()) throw new Failure(400, "缺少参数" + name);
        return value;
    }

    static int intParam(LocalServer.Request request, String name) {
        try {
            return Integer.parseInt(require(request, name));
        } catch (NumberFormatException e) {
            throw new Failure(400, "参数" + name + "格式错误");
        }
    }

    static int intParam(LocalServer.Request request, String name, int def) {
        return request.param(name) == null ? def : intParam(request, name);
    }

    static JsonElement body(LocalServer.Request request) {
        try {
            return JsonParser.parseString(request.body);
        } catch (Exception e) {
            throw new Failure(400, "请求数据格式错误");
        }
    }

    static JsonObject bodyObject(LocalServer.Request request) {
        JsonElement body = body(request);
        if (!body.isJsonObject()) throw new Failure(400, "请求数据格式错误");
        return body.getAsJsonObject();
    }

    static String str(JsonObject obj, String name) {
        JsonElement e = obj.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<Integer> ids(LocalServer.Request request) {
        List<Integer> ids = new ArrayList<>();
        for (String id : require(request, "ids").split(",")) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw new Failure(400, "参数ids格式错误");
            }
        }
        return ids;
    }

    /** The page {@code page} (from 1) of {@code size} items of {@code all}. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonObject myPage(List<? extends JsonElement> all, int page, int size) {
        JsonObject result = new JsonObject();
        JsonArray records = new JsonArray();
        page(all, page, size).forEach(records::add);
        result.add("records", records);
        result.addProperty("total", all.size());
        result.addProperty("current", page);
        result.addProperty("size", size);
        return result;
    }

    /** The user info the app sees (no password). */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    static JsonObject findUser(String idOrUsername) {
        for (JsonObject user : USERS.values()) {
            if (idOrUsername.equals(str(user, "id")) || idOrUsername.equals(str(user, "username"))) return user;
        }
        return null;
    }

    static JsonObject newUser(String username, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(nextId()));
        user.addProperty("username", username);
        user.addProperty("nickname", username);
        if (password != null) user.addProperty("password", password);
        user.addProperty("vipExpires", 0L);
        USERS.put(user.get("id").getAsString(), user);
        return user;
    }

    /** Issues a token valid for {@code days} days and answers with LoginResp. */
    static JsonObject login(JsonObject user, int days) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("userId", user.get("id").getAsString());
        session.addProperty("expiration", System.currentTimeMillis() + days * DAY);
        TOKENS.put(token, session);
        JsonObject tokenInfo = new JsonObject();
        tokenInfo.addProperty("token", token);
        tokenInfo.add("expiration", session.get("expiration"));
        JsonObject resp = new JsonObject();
        resp.add("tokenInfo", tokenInfo);
        resp.add("userInfo", userInfo(user));
        return resp;
    }

    /** Leaves a message of {@code type} for a user; {@code extras} is the JSON text the app parses. */
    static JsonObject message(List<JsonObject> into, String userId, int type, String title, String content, JsonObject extras) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", nextId());
        msg.addProperty("userId", userId);
        msg.addProperty("type", type);
        msg.addProperty("title", title);
        msg.addProperty("content", content);
        if (extras != null) msg.addProperty("extras", extras.toString());
        msg.addProperty("time", System.currentTimeMillis());
        msg.addProperty("createTime", System.currentTimeMillis());
        msg.addProperty("read", false);
        into.add(msg);
        return msg;
    }

    /** Leaves a notification for one user ({@code userId} set) or for everyone. */
    static void notification(String userId, String title, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId());
        n.addProperty("type", userId == null ? 0 : 1);
        n.addProperty("title", title);
        n.addProperty("content", content);
        if (userId != null) n.addProperty("targetUserId", userId);
        n.addProperty("createTime", System.currentTimeMillis());
        n.addProperty("expireTime", System.currentTimeMillis() + 30 * DAY);
        n.add("readBy", new JsonArray());
        NOTIFICATIONS.add(n);
    }

    /** A per-user counter kept in the user under {@code group}/{@code key}. */
    static int counter(JsonObject user, String group, String key) {
        JsonObject counters = user.has(group) ? user.getAsJsonObject(group) : new JsonObject();
        user.add(group, counters);
        return counters.has(key) ? counters.get(key).getAsInt() : 0;
    }

    static void addCounter(JsonObject user, String group, String key, int delta) {
        int value = counter(user, group, key) + delta;
        user.getAsJsonObject(group).addProperty(key, value);
    }

    /** Test call: a user with a password, as if registered before. Returns the user id. */
    public static String addUser(String username, String password) {
        synchronized (LOCK) {
            return newUser(username, password).get("id").getAsString();
        }
    }

    /** Test call: lets every session token of the user expire. */
    public static void expireTokens(String userId) {
        synchronized (LOCK) {
            for (JsonObject session : TOKENS.values()) {
                if (userId.equals(session.get("userId").getAsString())) session.addProperty("expiration", 0L);
            }
        }
    }
}
