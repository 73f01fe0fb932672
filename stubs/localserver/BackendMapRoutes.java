package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, area "mock maps and messages": maps with members, invitations, markers,
 * routes and polygons; messages (Msg, Message2), notifications and push aliases. State lives in
 * {@link Backend}; a map's members may read and draw on it, only its owner renames, deletes or adds members.
 */
public final class BackendMapRoutes {
    static final Map<Integer, JsonObject> MAPS = new LinkedHashMap<>();
    static final List<JsonObject> MEMBERS = new ArrayList<>();
    /** kind (marker, route, polygon) -> items */
    static final Map<String, List<JsonObject>> ITEMS = new LinkedHashMap<>();
    /** push platform + alias -> cid or imei */
    static final Map<String, String> ALIASES = new LinkedHashMap<>();

    private BackendMapRoutes() {
    }

    static void register(LocalServer s) {
        s.route("/api/mockmap/create", Backend.auth((r, user) -> {
            JsonObject map = new JsonObject();
            map.addProperty("id", Backend.nextId());
            map.addProperty("name", Backend.require(r, "name"));
            map.add("ownId", user.get("id"));
            map.addProperty("createTime", System.currentTimeMillis());
            MAPS.put(map.get("id").getAsInt(), map);
            addMember(map.get("id").getAsInt(), user);
            return Backend.ok(map);
        }));
        s.route("/api/mockmap/get", Backend.auth((r, user) -> {
            JsonObject map = memberMap(user, Backend.intParam(r, "id")).deepCopy();
            for (String kind : new String[]{"marker", "route", "polygon"}) {
                map.add(kind + "s", items(kind, map.get("id").getAsInt()));
            }
            return Backend.ok(map);
        }));
        s.route("/api/mockmap/list", Backend.auth((r, user) -> {
            JsonArray maps = new JsonArray();
            for (JsonObject map : MAPS.values()) {
                if (isMember(map.get("id").getAsInt(), user)) maps.add(map);
            }
            return Backend.ok(maps);
        }));
        s.route("/api/mockmap/update", Backend.auth((r, user) -> {
            ownMap(user, Backend.intParam(r, "id")).addProperty("name", Backend.require(r, "name"));
            return Backend.ok(null);
        }));
        s.route("/api/mockmap/delete", Backend.auth((r, user) -> {
            int id = ownMap(user, Backend.intParam(r, "id")).get("id").getAsInt();
            MAPS.remove(id);
            MEMBERS.removeIf(m -> m.get("mapId").getAsInt() == id);
            ITEMS.values().forEach(list -> list.removeIf(item -> item.get("mapId").getAsInt() == id));
            return Backend.ok(null);
        }));
        s.route("/api/mockmap/member/add", Backend.auth((r, user) -> {
            int mapId = ownMap(user, Backend.intParam(r, "mapId")).get("id").getAsInt();
            JsonObject other = existingUser(Backend.require(r, "username"));
            if (isMember(mapId, other)) return Backend.fail(400, "该用户已是成员");
            addMember(mapId, other);
            return Backend.ok(null);
        }));
        s.route("/api/mockmap/member/invite", Backend.auth((r, user) -> {
            JsonObject map = ownMap(user, Backend.intParam(r, "mapId"));
            // The app tells these two apart by code: 307 not a user of the app, 315 already a member.
            JsonObject other = Backend.findUser(Backend.require(r, "username"));
            if (other == null) return Backend.fail(307, "用户不存在");
            if (isMember(map.get("id").getAsInt(), other)) return Backend.fail(315, "该用户已是成员");
            JsonObject extras = new JsonObject();
            extras.add("inviterId", user.get("id"));
            extras.add("mapId", map.get("id"));
            Backend.message(Backend.MESSAGES, other.get("id").getAsString(), 1, "地图邀请",
                    Backend.str(user, "username") + "邀请你加入地图“" + Backend.str(map, "name") + "”", extras);
            return Backend.ok(null);
        }));
        s.route("/api/mockmap/member/reply", Backend.auth((r, user) -> {
            String inviterId = Backend.require(r, "inviterId");
            int mapId = Backend.intParam(r, "mapId");
            JsonObject invitation = null;
            for (JsonObject msg : Backend.MESSAGES) {
                if (msg.get("type").getAsInt() == 1 && user.get("id").getAsString().equals(Backend.str(msg, "userId"))
                        && msg.get("extras").getAsString().equals(invitationExtras(inviterId, mapId))) invitation = msg;
            }
            if (invitation == null || !MAPS.containsKey(mapId)) return Backend.fail(404, "邀请不存在或地图已删除");
            boolean accepted = "true".equals(r.param("accepted"));
            if (accepted && !isMember(mapId, user)) addMember(mapId, user);
            Backend.MESSAGES.removeIf(msg -> msg.get("type").getAsInt() == 1 && user.get("id").getAsString().equals(Backend.str(msg, "userId"))
                    && msg.get("extras").getAsString().equals(invitationExtras(inviterId, mapId)));
            Backend.message(Backend.MESSAGES, inviterId, accepted ? 2 : 3, accepted ? "邀请已接受" : "邀请被拒绝",
                    Backend.str(user, "username") + (accepted ? "加入了" : "拒绝加入") + "地图“" + Backend.str(MAPS.get(mapId), "name") + "”", null);
            return Backend.ok(null);
        }));
        s.route("/api/mockmap/member/delete", Backend.auth((r, user) -> {
            JsonObject map = memberMap(user, Backend.intParam(r, "mapId"));
            String userId = Backend.require(r, "userId");
            boolean owner = user.get("id").equals(map.get("ownId"));
            if (!owner && !userId.equals(user.get("id").getAsString())) return Backend.fail(403, "只有创建者可以删除成员");
            if (userId.equals(Backend.str(map, "ownId"))) return Backend.fail(400, "创建者不能退出地图");
            MEMBERS.removeIf(m -> m.get("mapId").equals(map.get("id")) && userId.equals(Backend.str(m, "userId")));
            return Backend.ok(null);
        }));
        s.route("/api/mockmap/member/list", Backend.auth((r, user) -> {
            int mapId = memberMap(user, Backend.intParam(r, "mapId")).get("id").getAsInt();
            JsonArray members = new JsonArray();
            for (JsonObject m : MEMBERS) {
                if (m.get("mapId").getAsInt() == mapId) members.add(m);
            }
            return Backend.ok(members);
        }));
        for (String kind : new String[]{"marker", "route", "polygon"}) {
            ITEMS.put(kind, new ArrayList<>());
            s.route("/api/mockmap/" + kind + "/add", Backend.auth((r, user) -> {
                JsonObject item = Backend.bodyObject(r);
                memberMap(user, item.has("mapId") ? item.get("mapId").getAsInt() : -1);
                item.addProperty("id", Backend.nextId());
                item.add("creatorId", user.get("id"));
                item.add("creatorName", user.get("username"));
                item.addProperty("createTime", System.currentTimeMillis());
                numberPoints(kind, item);
                ITEMS.get(kind).add(item);
                return Backend.ok(item);
            }));
            s.route("/api/mockmap/" + kind + "/update", Backend.auth((r, user) -> {
                JsonObject changed = Backend.bodyObject(r);
                JsonObject item = item(kind, user, changed.has("id") ? changed.get("id").getAsInt() : -1);
                for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                    if (!List.of("id", "mapId", "creatorId", "creatorName", "createTime").contains(e.getKey())) item.add(e.getKey(), e.getValue());
                }
                numberPoints(kind, item);
                return Backend.ok(item);
            }));
            s.route("/api/mockmap/" + kind + "/delete", Backend.auth((r, user) -> {
                ITEMS.get(kind).remove(item(kind, user, Backend.intParam(r, "id")));
                return Backend.ok(null);
            }));
            s.route("/api/mockmap/" + kind + "/list", Backend.auth((r, user) ->
                    Backend.ok(items(kind, memberMap(user, Backend.intParam(r, "mapId")).get("id").getAsInt()))));
        }

        registerMessages(s, "/api/message/", Backend.MESSAGES);
        registerMessages(s, "/api/message2/", Backend.MESSAGES2);
        s.route("/api/notification/unread", Backend.auth((r, user) -> {
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject n : Backend.NOTIFICATIONS) {
                String target = Backend.str(n, "targetUserId");
                if ((target == null || target.equals(user.get("id").getAsString())) && !n.getAsJsonArray("readBy").contains(user.get("id"))
                        && n.get("expireTime").getAsLong() > System.currentTimeMillis()) {
                    JsonObject copy = n.deepCopy();
                    copy.remove("readBy");
                    unread.add(copy);
                }
            }
            return Backend.ok(Backend.myPage(unread, Backend.intParam(r, "page", 1), Backend.intParam(r, "size", 10)));
        }));
        s.route("/api/notification/read", Backend.auth((r, user) -> {
            List<Integer> ids = Backend.ids(r);
            for (JsonObject n : Backend.NOTIFICATIONS) {
                JsonArray readBy = n.getAsJsonArray("readBy");
                if (ids.contains(n.get("id").getAsInt()) && !readBy.contains(user.get("id"))) readBy.add(user.get("id"));
            }
            return Backend.ok(null);
        }));
        s.route("/api/push/getui/alias/set", Backend.auth((r, user) -> {
            ALIASES.put("getui:" + Backend.require(r, "alias"), Backend.require(r, "cid"));
            return Backend.ok(null);
        }));
        s.route("/api/push/getui/alias/delete", Backend.auth((r, user) -> removeAlias("getui:" + Backend.require(r, "alias"), r.param("cid"))));
        s.route("/api/push/getui/alias/deletebycid", Backend.auth((r, user) ->
                removeAlias("getui:" + Backend.require(r, "alias"), Backend.require(r, "cid"))));
        s.route("/api/push/jpush/alias/delete", Backend.auth((r, user) -> removeAlias("jpush:" + Backend.require(r, "alias"), r.param("imei"))));
    }

    private static void registerMessages(LocalServer s, String prefix, List<JsonObject> messages) {
        s.route(prefix + "unread", Backend.auth((r, user) -> {
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject msg : messages) {
                if (user.get("id").getAsString().equals(Backend.str(msg, "userId")) && !msg.get("read").getAsBoolean()) unread.add(msg);
            }
            return Backend.ok(Backend.page(unread, Backend.intParam(r, "page", 1), Backend.intParam(r, "size", 20)));
        }));
        s.route(prefix + "read", Backend.auth((r, user) -> {
            List<Integer> ids = Backend.ids(r);
            for (JsonObject msg : messages) {
                if (ids.contains(msg.get("id").getAsInt()) && user.get("id").getAsString().equals(Backend.str(msg, "userId"))) {
                    msg.addProperty("read", true);
                }
            }
            return Backend.ok(null);
        }));
    }

    private static LocalServer.Reply removeAlias(String key, String device) {
        String bound = ALIASES.get(key);
        if (bound == null || (device != null && !device.equals(bound))) return Backend.fail(404, "别名不存在");
        ALIASES.remove(key);
        return Backend.ok(null);
    }

    private static String invitationExtras(String inviterId, int mapId) {
        JsonObject extras = new JsonObject();
        extras.addProperty("inviterId", inviterId);
        extras.addProperty("mapId", mapId);
        return extras.toString();
    }

    private static JsonObject existingUser(String idOrUsername) {
        JsonObject user = Backend.findUser(idOrUsername);
        if (user == null) throw new Backend.Failure(404, "用户不存在");
        return user;
    }

    private static void addMember(int mapId, JsonObject user) {
        JsonObject member = new JsonObject();
        member.addProperty("id", Backend.nextId());
        member.addProperty("mapId", mapId);
        member.add("userId", user.get("id"));
        member.add("username", user.get("username"));
        member.addProperty("createTime", System.currentTimeMillis());
        MEMBERS.add(member);
    }

    private static boolean isMember(int mapId, JsonObject user) {
        for (JsonObject m : MEMBERS) {
            if (m.get("mapId").getAsInt() == mapId && m.get("userId").equals(user.get("id"))) return true;
        }
        return false;
    }

    private static JsonObject memberMap(JsonObject user, int mapId) {
        JsonObject map = MAPS.get(mapId);
        if (map == null) throw new Backend.Failure(404, "地图不存在");
        if (!isMember(mapId, user)) throw new Backend.Failure(403, "你不是该地图的成员");
        return map;
    }

    private static JsonObject ownMap(JsonObject user, int mapId) {
        JsonObject map = memberMap(user, mapId);
        if (!user.get("id").equals(map.get("ownId"))) throw new Backend.Failure(403, "只有创建者可以操作");
        return map;
    }

    private static JsonObject item(String kind, JsonObject user, int id) {
        for (JsonObject item : ITEMS.get(kind)) {
            if (item.get("id").getAsInt() == id) {
                memberMap(user, item.get("mapId").getAsInt());
                return item;
            }
        }
        throw new Backend.Failure(404, "数据不存在");
    }

    private static JsonArray items(String kind, int mapId) {
        JsonArray found = new JsonArray();
        for (JsonObject item : ITEMS.get(kind)) {
            if (item.get("mapId").getAsInt() == mapId) found.add(item);
        }
        return found;
    }

    /** Route and polygon points get their ids, owner id and order. */
    private static void numberPoints(String kind, JsonObject item) {
        if (!item.has("points") || !item.get("points").isJsonArray()) return;
        int order = 0;
        for (JsonElement e : item.getAsJsonArray("points")) {
            JsonObject point = e.getAsJsonObject();
            if (!point.has("id")) point.addProperty("id", Backend.nextId());
            point.add(kind + "Id", item.get("id"));
            point.addProperty("orderNum", order++);
        }
    }
}
