package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, area "between users": friends and couples, location sharing, phone vibrate,
 * calls and credit queries. Requests to another user leave a Message2 for them (type 1 location request,
 * 2/3 request accepted/refused, 4 upload request, 5 vibrate, 6 call, 7 couple request, 8 poke, 9 seek help);
 * call seconds and credit query times come from paid orders ({@link BackendShopRoutes}).
 */
public final class BackendSocialRoutes {
    static final List<JsonObject> FRIENDS = new ArrayList<>();
    static final List<JsonObject> COUPLES = new ArrayList<>();
    static final List<JsonObject> REQUESTS = new ArrayList<>();
    /** viewer may see owner's location */
    static final List<JsonObject> AUTHORIZED = new ArrayList<>();
    static final Map<String, JsonObject> LATEST = new LinkedHashMap<>();
    static final Map<String, List<JsonObject>> PATHS = new LinkedHashMap<>();
    static final Map<String, String> MAP_SECRETS = new LinkedHashMap<>();
    static final Map<String, JsonObject> VIBRATIONS = new LinkedHashMap<>();
    static final Map<String, List<JsonObject>> CONTACTS = new LinkedHashMap<>();
    static final Map<String, JsonObject> CALLS = new LinkedHashMap<>();
    static final Map<String, List<JsonObject>> CALL_RECORDS = new LinkedHashMap<>();
    static final Map<String, JsonObject> CREDIT_QUERIES = new LinkedHashMap<>();
    /** The company register (CompanyFullInfo by credit code) and court cases by id card number; a test may add. */
    public static final Map<String, JsonObject> COMPANIES = new LinkedHashMap<>();
    public static final Map<String, List<String>> CASES = new LinkedHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private BackendSocialRoutes() {
    }

    static void register(LocalServer s) {
        registerFriends(s);
        registerLocation(s);
        registerVibrate(s);
        registerCalls(s);
        registerCredit(s);
    }

    private static void registerFriends(LocalServer s) {
        s.route("/api/friend/couple/bind", Backend.auth((r, user) -> {
            JsonObject other = other(user, Backend.require(r, "acceptedId"));
            if (couple(user) != null || couple(other) != null) return Backend.fail(400, "已绑定情侣");
            JsonObject req = request("couple", user, other);
            Backend.message(Backend.MESSAGES2, id(other), 7, "情侣绑定请求", name(user) + "请求与你绑定", extras("requestId", req.get("id")));
            return Backend.ok(null);
        }));
        s.route("/api/friend/couple/reply", Backend.auth((r, user) -> {
            JsonObject req = takeRequest("couple", Backend.require(r, "requestId"), user);
            JsonObject from = Backend.USERS.get(Backend.str(req, "from"));
            boolean accepted = "true".equals(r.param("accepted")) && from != null && couple(from) == null && couple(user) == null;
            if (accepted) {
                JsonObject couple = new JsonObject();
                couple.addProperty("id", Backend.nextId());
                couple.add("a", from.get("id"));
                couple.add("b", user.get("id"));
                couple.addProperty("time", System.currentTimeMillis());
                COUPLES.add(couple);
                befriend(from, user);
            }
            reply(req, accepted);
            return Backend.ok(null);
        }));
        s.route("/api/friend/couple", Backend.auth((r, user) -> {
            JsonObject couple = couple(user);
            if (couple == null) return Backend.ok(null);
            JsonObject partner = partner(couple, user);
            JsonObject view = new JsonObject();
            view.add("id", couple.get("id"));
            view.add("userId", user.get("id"));
            view.add("coupleUserId", partner.get("id"));
            view.add("username", partner.get("username"));
            view.add("nickname", partner.get("nickname"));
            view.add("figureUrl", partner.get("figureUrl"));
            view.add("time", couple.get("time"));
            return Backend.ok(view);
        }));
        s.route("/api/friend/couple/unbind", Backend.auth((r, user) -> {
            JsonObject couple = couple(user);
            if (couple == null || couple.get("id").getAsInt() != Backend.intParam(r, "id")) return Backend.fail(404, "情侣关系不存在");
            COUPLES.remove(couple);
            return Backend.ok(null);
        }));
        s.route("/api/friend/couple/poke", Backend.auth((r, user) -> {
            JsonObject couple = couple(user);
            if (couple == null) return Backend.fail(404, "未绑定情侣");
            Backend.message(Backend.MESSAGES2, id(partner(couple, user)), 8, "戳一戳", name(user) + "戳了你一下", null);
            return Backend.ok(null);
        }));
        s.route("/api/friend/list", Backend.auth((r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : FRIENDS) {
                if (!id(user).equals(Backend.str(f, "ownerId"))) continue;
                JsonObject friend = Backend.USERS.get(Backend.str(f, "userId"));
                if (friend == null) continue;
                JsonObject view = f.deepCopy();
                view.remove("ownerId");
                view.add("username", friend.get("username"));
                view.add("nickname", friend.get("nickname"));
                view.add("figureUrl", friend.get("figureUrl"));
                if (mayView(user, id(friend)) && LATEST.containsKey(id(friend))) view.add("location", LATEST.get(id(friend)));
                list.add(view);
            }
            return Backend.ok(list);
        }));
        s.route("/api/friend/delete", Backend.auth((r, user) -> {
            int id = Backend.intParam(r, "id");
            JsonObject f = null;
            for (JsonObject each : FRIENDS) {
                if (each.get("id").getAsInt() == id && id(user).equals(Backend.str(each, "ownerId"))) f = each;
            }
            if (f == null) return Backend.fail(404, "好友不存在");
            String other = Backend.str(f, "userId");
            FRIENDS.removeIf(each -> (id(user).equals(Backend.str(each, "ownerId")) && other.equals(Backend.str(each, "userId")))
                    || (other.equals(Backend.str(each, "ownerId")) && id(user).equals(Backend.str(each, "userId"))));
            AUTHORIZED.removeIf(a -> (id(user).equals(Backend.str(a, "ownerId")) && other.equals(Backend.str(a, "viewerId")))
                    || (other.equals(Backend.str(a, "ownerId")) && id(user).equals(Backend.str(a, "viewerId"))));
            return Backend.ok(null);
        }));
        s.route("/api/friend/seekhelp", Backend.auth((r, user) -> {
            JsonObject body = Backend.bodyObject(r);
            JsonArray ids = body.has("friendIds") ? body.getAsJsonArray("friendIds") : new JsonArray();
            if (ids.isEmpty()) return Backend.fail(400, "请选择好友");
            for (JsonElement friendId : ids) {
                if (!isFriend(user, friendId.getAsString())) return Backend.fail(403, "对方不是你的好友");
            }
            JsonObject extras = new JsonObject();
            if (body.has("location")) extras.add("location", body.get("location"));
            for (JsonElement friendId : ids) {
                Backend.message(Backend.MESSAGES2, friendId.getAsString(), 9, "求助", name(user) + "向你求助", extras);
            }
            return Backend.ok(null);
        }));
    }

    private static void registerLocation(LocalServer s) {
        s.route("/api/location/request/locate", Backend.auth((r, user) -> {
            JsonObject other = other(user, Backend.require(r, "userId"));
            request("locate", user, other);
            Backend.message(Backend.MESSAGES2, id(other), 1, "位置请求", name(user) + "请求查看你的位置", extras("requesterId", user.get("id")));
            return Backend.ok(null);
        }));
        s.route("/api/location/request/reply", Backend.auth((r, user) -> {
            String requester = Backend.require(r, "friendId");
            JsonObject req = null;
            for (JsonObject each : REQUESTS) {
                if ("locate".equals(Backend.str(each, "kind")) && requester.equals(Backend.str(each, "from")) && id(user).equals(Backend.str(each, "to"))) req = each;
            }
            if (req == null) return Backend.fail(404, "请求不存在");
            REQUESTS.remove(req);
            boolean accepted = "true".equals(r.param("agree"));
            JsonObject from = Backend.USERS.get(requester);
            if (accepted && from != null) {
                JsonObject a = new JsonObject();
                a.add("ownerId", user.get("id"));
                a.addProperty("viewerId", requester);
                a.addProperty("time", System.currentTimeMillis());
                AUTHORIZED.add(a);
                befriend(from, user);
            }
            reply(req, accepted);
            return Backend.ok(null);
        }));
        s.route("/api/location/authorized", Backend.auth((r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : AUTHORIZED) {
                JsonObject viewer = Backend.USERS.get(Backend.str(a, "viewerId"));
                if (!id(user).equals(Backend.str(a, "ownerId")) || viewer == null) continue;
                JsonObject view = new JsonObject();
                view.add("userId", viewer.get("id"));
                view.add("username", viewer.get("username"));
                view.add("time", a.get("time"));
                list.add(view);
            }
            return Backend.ok(list);
        }));
        s.route("/api/location/latest", Backend.auth((r, user) -> Backend.ok(LATEST.get(viewable(user, Backend.require(r, "userId"))))));
        s.route("/api/location/friend/current", Backend.auth((r, user) -> {
            String friendId = Backend.require(r, "friendId");
            if (!isFriend(user, friendId)) return Backend.fail(403, "对方不是你的好友");
            return Backend.ok(LATEST.get(viewable(user, friendId)));
        }));
        s.route("/api/location/request/upload", Backend.auth((r, user) -> {
            String target = viewable(user, Backend.require(r, "userId"));
            Backend.message(Backend.MESSAGES2, target, 4, "上传位置", name(user) + "请求你上传当前位置", extras("requesterId", user.get("id")));
            return Backend.ok(null);
        }));
        s.route("/api/location/upload", Backend.auth((r, user) -> {
            JsonObject point = point(user, Backend.bodyObject(r));
            LATEST.put(id(user), point);
            PATHS.computeIfAbsent(id(user), k -> new ArrayList<>()).add(point);
            return Backend.ok(null);
        }));
        s.route("/api/location/half", Backend.auth((r, user) -> {
            LATEST.put(id(user), point(user, Backend.bodyObject(r)));
            return Backend.ok(null);
        }));
        s.route("/api/location/upload/batch", Backend.auth((r, user) -> {
            JsonElement body = Backend.body(r);
            if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) return Backend.fail(400, "位置列表为空");
            List<JsonObject> path = PATHS.computeIfAbsent(id(user), k -> new ArrayList<>());
            for (JsonElement e : body.getAsJsonArray()) path.add(point(user, e.getAsJsonObject()));
            path.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
            return Backend.ok(null);
        }));
        s.route("/api/location/path", Backend.auth((r, user) -> {
            String target = viewable(user, Backend.require(r, "userId"));
            long start = Long.parseLong(Backend.require(r, "startTime"));
            long end = Long.parseLong(Backend.require(r, "endTime"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : PATHS.getOrDefault(target, List.of())) {
                long time = p.get("time").getAsLong();
                if (time >= start && time <= end) found.add(p);
            }
            return Backend.ok(Backend.page(found, Backend.intParam(r, "page", 1), Backend.intParam(r, "size", 100)));
        }));
        // Asked at consent, before any sign-in.
        s.route("/api/location/tencent/secretkey", Backend.open(r ->
                Backend.ok(MAP_SECRETS.computeIfAbsent(Backend.require(r, "appId"), k -> hex(16)))));
    }

    private static void registerVibrate(LocalServer s) {
        s.route("/api/vibrate/start", Backend.auth((r, user) -> {
            JsonObject couple = couple(user);
            if (couple == null) return Backend.fail(404, "未绑定情侣");
            int interval = Backend.intParam(r, "interval");
            int frequency = Backend.intParam(r, "frequency");
            if (interval < 1 || frequency < 1) return Backend.fail(400, "振动参数错误");
            JsonObject vibration = new JsonObject();
            vibration.add("from", user.get("id"));
            vibration.addProperty("interval", interval);
            vibration.addProperty("frequency", frequency);
            vibration.addProperty("state", "requested");
            String partner = id(partner(couple, user));
            VIBRATIONS.put(partner, vibration);
            Backend.message(Backend.MESSAGES2, partner, 5, "振动", name(user) + "让你的手机振动", vibration);
            return Backend.ok(null);
        }));
        s.route("/api/vibrate/running", Backend.auth((r, user) -> vibrationState(VIBRATIONS.get(id(user)), "requested", "running")));
        s.route("/api/vibrate/stop", Backend.auth((r, user) -> {
            JsonObject couple = couple(user);
            if (couple == null) return Backend.fail(404, "未绑定情侣");
            JsonObject vibration = VIBRATIONS.get(id(partner(couple, user)));
            if (vibration == null || "stopped".equals(Backend.str(vibration, "state"))) return Backend.fail(400, "没有进行中的振动");
            vibration.addProperty("state", "stopping");
            return Backend.ok(null);
        }));
        s.route("/api/vibrate/stopped", Backend.auth((r, user) -> {
            JsonObject vibration = VIBRATIONS.get(id(user));
            if (vibration == null || "stopped".equals(Backend.str(vibration, "state"))) return Backend.fail(400, "没有进行中的振动");
            vibration.addProperty("state", "stopped");
            return Backend.ok(null);
        }));
    }

    private static LocalServer.Reply vibrationState(JsonObject vibration, String from, String to) {
        if (vibration == null || !from.equals(Backend.str(vibration, "state"))) return Backend.fail(400, "没有待开始的振动");
        vibration.addProperty("state", to);
        return Backend.ok(null);
    }

    private static void registerCalls(LocalServer s) {
        s.route("/api/call/remaining", Backend.auth((r, user) -> {
            JsonObject result = new JsonObject();
            result.addProperty("seconds", (long) Backend.counter(user, "balance", "callSeconds"));
            return Backend.ok(result);
        }));
        s.route("/api/call/records", Backend.auth((r, user) -> {
            List<JsonObject> records = new ArrayList<>(CALL_RECORDS.getOrDefault(id(user), List.of()));
            java.util.Collections.reverse(records);
            return Backend.ok(Backend.myPage(records, Backend.intParam(r, "page", 1), Backend.intParam(r, "size", 20)));
        }));
        s.route("/api/call/contact/list", Backend.auth((r, user) -> Backend.ok(CONTACTS.getOrDefault(id(user), List.of()))));
        s.route("/api/call/contact/add", Backend.auth((r, user) -> {
            String phone = Backend.require(r, "phone");
            if (!phone.matches("1\\d{10}")) return Backend.fail(400, "手机号格式错误");
            List<JsonObject> contacts = CONTACTS.computeIfAbsent(id(user), k -> new ArrayList<>());
            for (JsonObject c : contacts) {
                if (phone.equals(Backend.str(c, "phone"))) return Backend.fail(400, "联系人已存在");
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("id", Backend.nextId());
            contact.addProperty("name", Backend.require(r, "name"));
            contact.addProperty("phone", phone);
            contacts.add(contact);
            return Backend.ok(contact);
        }));
        s.route("/api/call/contact/delete", Backend.auth((r, user) -> {
            List<Integer> ids = Backend.ids(r);
            List<JsonObject> contacts = CONTACTS.getOrDefault(id(user), new ArrayList<>());
            if (!contacts.removeIf(c -> ids.contains(c.get("id").getAsInt()))) return Backend.fail(404, "联系人不存在");
            return Backend.ok(null);
        }));
        s.route("/api/call/ask", Backend.auth((r, user) -> {
            JsonObject callee = other(user, Backend.require(r, "otherPhone"));
            if (Backend.counter(user, "balance", "callSeconds") <= 0) return Backend.fail(400, "通话时长不足");
            JsonObject call = new JsonObject();
            String callId = String.valueOf(Backend.nextId());
            call.addProperty("callId", callId);
            call.add("caller", user.get("id"));
            call.add("callee", callee.get("id"));
            call.addProperty("channelNo", Backend.require(r, "channelNo"));
            call.addProperty("state", "asking");
            CALLS.put(callId, call);
            Backend.message(Backend.MESSAGES2, id(callee), 6, "来电", name(user) + "想和你通话", call);
            return Backend.ok(null);
        }));
        s.route("/api/call/answer", Backend.auth((r, user) -> {
            JsonObject call = call(user, r);
            if (!"asking".equals(Backend.str(call, "state"))) return Backend.fail(400, "通话状态错误");
            boolean can = "true".equals(r.param("canCall"));
            call.addProperty("state", can ? "ready" : "unavailable");
            if (r.param("message") != null) call.addProperty("message", r.param("message"));
            return Backend.ok(null);
        }));
        s.route("/api/call/dial", Backend.auth((r, user) -> {
            if (Backend.counter(user, "balance", "callSeconds") <= 0) return Backend.fail(400, "通话时长不足");
            String channelNo = Backend.require(r, "channelNo");
            JsonObject callee = other(user, Backend.require(r, "otherPhone"));
            for (JsonObject call : CALLS.values()) {
                if (channelNo.equals(Backend.str(call, "channelNo")) && id(user).equals(Backend.str(call, "caller"))
                        && id(callee).equals(Backend.str(call, "callee")) && "ready".equals(Backend.str(call, "state"))) {
                    call.addProperty("state", "dialing");
                    call.addProperty("hideNumber", "true".equals(r.param("hideNumber")));
                    return Backend.ok(null);
                }
            }
            return Backend.fail(400, "对方暂不能接听");
        }));
        s.route("/api/call/state", Backend.auth((r, user) -> {
            JsonObject call = call(user, r);
            String state = Backend.require(r, "state");
            String now = Backend.str(call, "state");
            boolean ended = "ended".equals(now) || "refused".equals(now) || "connectFail".equals(now);
            if (ended || !List.of("accepted", "refused", "connectFail", "ended").contains(state)) return Backend.fail(400, "通话状态错误");
            if ("ended".equals(state)) {
                int duration = Math.max(0, Backend.intParam(r, "duration"));
                JsonObject caller = Backend.USERS.get(Backend.str(call, "caller"));
                if (caller != null) Backend.addCounter(caller, "balance", "callSeconds", -Math.min(duration, Backend.counter(caller, "balance", "callSeconds")));
                for (String party : new String[]{Backend.str(call, "caller"), Backend.str(call, "callee")}) {
                    JsonObject record = new JsonObject();
                    record.addProperty("id", Backend.nextId());
                    record.add("callId", call.get("callId"));
                    JsonObject other = Backend.USERS.get(party.equals(Backend.str(call, "caller")) ? Backend.str(call, "callee") : Backend.str(call, "caller"));
                    if (other != null) record.add("otherPhone", other.get("username"));
                    record.addProperty("duration", duration);
                    record.addProperty("time", System.currentTimeMillis());
                    CALL_RECORDS.computeIfAbsent(party, k -> new ArrayList<>()).add(record);
                }
            }
            call.addProperty("state", state);
            return Backend.ok(null);
        }));
    }

    private static void registerCredit(LocalServer s) {
        s.route("/api/credit/company", Backend.auth((r, user) -> {
            String code = Backend.require(r, "creditCode").toUpperCase();
            if (!code.matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}")) return Backend.fail(400, "统一社会信用代码格式错误");
            JsonObject company = COMPANIES.get(code);
            return company == null ? Backend.fail(404, "未查询到企业信息") : Backend.ok(company);
        }));
        s.route("/api/credit/personal", Backend.auth((r, user) -> {
            String idCard = Backend.require(r, "idCard").toUpperCase();
            if (!validIdCard(idCard)) return Backend.fail(400, "身份证号码错误");
            if (!Backend.require(r, "mobile").matches("1\\d{10}")) return Backend.fail(400, "手机号格式错误");
            if (Backend.counter(user, "balance", "creditTimes") <= 0) return Backend.fail(400, "可用次数不足");
            List<String> cases = CASES.getOrDefault(idCard, List.of());
            JsonObject result = new JsonObject();
            result.addProperty("idCard", idCard);
            result.addProperty("name", Backend.require(r, "name"));
            result.addProperty("caseCount", cases.size());
            result.addProperty("content", cases.isEmpty() ? "未查询到涉诉记录" : String.join("\n", cases));
            CREDIT_QUERIES.put(id(user) + ":" + idCard, result);
            return Backend.ok(result);
        }));
        s.route("/api/credit/personal/complete", Backend.auth((r, user) -> {
            if (CREDIT_QUERIES.remove(id(user) + ":" + Backend.require(r, "idCard").toUpperCase()) == null) return Backend.fail(404, "没有进行中的查询");
            Backend.addCounter(user, "balance", "creditTimes", -1);
            return Backend.ok(null);
        }));
        s.route("/api/credit/personal/times", Backend.auth((r, user) -> Backend.ok((long) Backend.counter(user, "balance", "creditTimes"))));
    }

    /** Mainland id card number: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean validIdCard(String idCard) {
        if (!idCard.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == idCard.charAt(17);
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static String name(JsonObject user) {
        return Backend.str(user, "username");
    }

    private static JsonObject extras(String key, JsonElement value) {
        JsonObject extras = new JsonObject();
        extras.add(key, value);
        return extras;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Another existing user by id, username or phone; not the caller. */
    private static JsonObject other(JsonObject user, String idOrUsername) {
        JsonObject other = Backend.findUser(idOrUsername);
        if (other == null) throw new Backend.Failure(404, "用户不存在");
        if (other == user) throw new Backend.Failure(400, "不能对自己操作");
        return other;
    }

    private static JsonObject request(String kind, JsonObject from, JsonObject to) {
        JsonObject req = new JsonObject();
        req.addProperty("id", String.valueOf(Backend.nextId()));
        req.addProperty("kind", kind);
        req.add("from", from.get("id"));
        req.add("to", to.get("id"));
        REQUESTS.add(req);
        return req;
    }

    private static JsonObject takeRequest(String kind, String requestId, JsonObject to) {
        for (JsonObject req : REQUESTS) {
            if (kind.equals(Backend.str(req, "kind")) && requestId.equals(Backend.str(req, "id")) && id(to).equals(Backend.str(req, "to"))) {
                REQUESTS.remove(req);
                return req;
            }
        }
        throw new Backend.Failure(404, "请求不存在");
    }

    private static void reply(JsonObject req, boolean accepted) {
        Backend.message(Backend.MESSAGES2, Backend.str(req, "from"), accepted ? 2 : 3, accepted ? "请求已同意" : "请求被拒绝", null,
                extras("requestId", req.get("id")));
    }

    private static JsonObject couple(JsonObject user) {
        for (JsonObject c : COUPLES) {
            if (user.get("id").equals(c.get("a")) || user.get("id").equals(c.get("b"))) return c;
        }
        return null;
    }

    private static JsonObject partner(JsonObject couple, JsonObject user) {
        return Backend.USERS.get(Backend.str(couple, user.get("id").equals(couple.get("a")) ? "b" : "a"));
    }

    private static boolean isFriend(JsonObject user, String friendId) {
        for (JsonObject f : FRIENDS) {
            if (id(user).equals(Backend.str(f, "ownerId")) && friendId.equals(Backend.str(f, "userId"))) return true;
        }
        return false;
    }

    private static void befriend(JsonObject a, JsonObject b) {
        for (JsonObject[] pair : new JsonObject[][]{{a, b}, {b, a}}) {
            if (isFriend(pair[0], id(pair[1]))) continue;
            JsonObject f = new JsonObject();
            f.addProperty("id", Backend.nextId());
            f.add("ownerId", pair[0].get("id"));
            f.add("userId", pair[1].get("id"));
            f.addProperty("time", System.currentTimeMillis());
            FRIENDS.add(f);
        }
    }

    private static boolean mayView(JsonObject viewer, String ownerId) {
        if (id(viewer).equals(ownerId)) return true;
        for (JsonObject a : AUTHORIZED) {
            if (ownerId.equals(Backend.str(a, "ownerId")) && id(viewer).equals(Backend.str(a, "viewerId"))) return true;
        }
        return false;
    }

    /** The owner id, when the user may see the owner's location; else a 403 failure. */
    private static String viewable(JsonObject user, String ownerId) {
        if (!mayView(user, ownerId)) throw new Backend.Failure(403, "对方未授权查看位置");
        return ownerId;
    }

    private static JsonObject point(JsonObject user, JsonObject location) {
        if (!location.has("lat") || !location.has("lng")) throw new Backend.Failure(400, "位置数据不完整");
        JsonObject point = new JsonObject();
        point.add("userId", user.get("id"));
        point.add("lat", location.get("lat"));
        point.add("lng", location.get("lng"));
        if (location.has("address")) point.add("address", location.get("address"));
        point.addProperty("time", location.has("time") ? location.get("time").getAsLong() : System.currentTimeMillis());
        return point;
    }

    private static JsonObject call(JsonObject user, LocalServer.Request r) {
        JsonObject call = CALLS.get(Backend.require(r, "callId"));
        if (call == null || !(id(user).equals(Backend.str(call, "caller")) || id(user).equals(Backend.str(call, "callee")))) {
            throw new Backend.Failure(404, "通话不存在");
        }
        return call;
    }
}
