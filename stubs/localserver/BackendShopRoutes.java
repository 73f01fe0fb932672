package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, area "shop": goods, orders, refunds, consumables and tried times. Orders
 * stay unpaid: only the test call {@link #payOrder(String)} marks one paid and grants what it bought (VIP days,
 * consumables, call seconds, credit query times). State lives in {@link Backend}.
 */
public final class BackendShopRoutes {
    /** Goods type: VIP days, a consumable, call seconds, personal credit query times. */
    static final int GOODS_VIP = 1, GOODS_CONSUMABLE = 2, GOODS_CALL = 3, GOODS_CREDIT = 4;
    /** The app's goods (AppGoods) and the actual goods (ActualGoods); a test may add some. */
    public static final List<JsonObject> GOODS = new ArrayList<>();
    public static final List<JsonObject> ACTUAL_GOODS = new ArrayList<>();
    static final Map<String, JsonObject> ORDERS = new LinkedHashMap<>();
    static final List<JsonObject> REFUND_REQUESTS = new ArrayList<>();
    /** Refund: full within a day of payment, else less this commission (percent). */
    static final int COMMISSION_PERCENT = 10;

    static {
        GOODS.add(goods(1, GOODS_VIP, "VIP月卡", 18f, 30f, 30));
        GOODS.add(goods(2, GOODS_VIP, "VIP年卡", 98f, 360f, 365));
        GOODS.add(goods(3, GOODS_CONSUMABLE, "导航次数10次", 6f, 10f, 10));
        GOODS.add(goods(4, GOODS_CALL, "通话时长60分钟", 12f, 20f, 3600));
        GOODS.add(goods(5, GOODS_CREDIT, "个人信用查询1次", 9.9f, 19.9f, 1));
        ACTUAL_GOODS.add(goods(101, 1, "GPS定位器", 99f, 129f, 1));
        ACTUAL_GOODS.add(goods(102, 1, "定位器年费卡", 60f, 80f, 1));
    }

    private BackendShopRoutes() {
    }

    private static JsonObject goods(int id, int type, String name, float now, float origin, int amount) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("goodsId", id);
        g.addProperty("type", type);
        g.addProperty("name", name);
        g.addProperty("nowPrice", now);
        g.addProperty("originPrice", origin);
        g.addProperty(type == GOODS_VIP ? "effectiveDays" : "quantity", amount);
        g.addProperty("sortNo", id);
        return g;
    }

    static void register(LocalServer s) {
        s.route("/api/goods/list", Backend.auth((r, user) -> Backend.ok(BackendAccountRoutes.array(GOODS))));
        s.route("/api/goods/actual", Backend.auth((r, user) -> {
            String keyword = r.param("keyword") == null ? "" : r.param("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : ACTUAL_GOODS) {
                if (Backend.str(g, "name").contains(keyword)) found.add(g);
            }
            return Backend.ok(Backend.page(found, Backend.intParam(r, "page", 1), Backend.intParam(r, "limit", 20)));
        }));
        s.route("/api/order/place", Backend.auth((r, user) -> {
            int payMethod = Backend.intParam(r, "payMethod");
            if (payMethod < 0 || payMethod > 3) return Backend.fail(400, "不支持的支付方式");
            boolean h5 = "true".equals(r.param("forceH5")) || payMethod >= 2;
            if (h5 && !"true".equals(r.param("supportH5Pay"))) return Backend.fail(400, "不支持的支付方式");
            JsonObject g = find("true".equals(r.param("actualGoods")) ? ACTUAL_GOODS : GOODS, Backend.intParam(r, "goodsId"));
            if (g == null) return Backend.fail(404, "商品不存在");
            int num = Backend.intParam(r, "goodsNum", 1);
            if (num < 1) return Backend.fail(400, "数量错误");
            float price = g.get("true".equals(r.param("useOriginPrice")) ? "originPrice" : "nowPrice").getAsFloat();
            JsonObject order = new JsonObject();
            String id = String.valueOf(Backend.nextId());
            order.addProperty("id", id);
            order.addProperty("tradeNo", "T" + System.currentTimeMillis() + id);
            order.addProperty("userId", user.get("id").getAsString());
            order.add("goods", g);
            order.addProperty("goodsNum", num);
            order.addProperty("goodsName", Backend.str(g, "name"));
            order.addProperty("amount", "true".equals(r.param("testOnly")) ? 0.01f : Math.round(price * num * 100) / 100f);
            order.addProperty("tradeStatus", "unpaid");
            order.addProperty("refundAmount", 0f);
            order.addProperty("createTime", System.currentTimeMillis());
            ORDERS.put(id, order);
            String base = "http://" + r.headers.get("host");
            JsonObject payment = new JsonObject();
            payment.addProperty("orderId", id);
            payment.addProperty("payMethod", payMethod);
            payment.addProperty("h5Pay", h5);
            if (h5) payment.addProperty("wapUrl", base + "/pay/h5?orderId=" + id);
            if (payMethod == 1) {
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "wx" + id);
                wx.addProperty("partnerid", "1900000109");
                wx.addProperty("prepayid", "wx" + order.get("tradeNo").getAsString());
                wx.addProperty("packageValue", "Sign=WXPay");
                wx.addProperty("noncestr", Integer.toHexString(id.hashCode()));
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The appid, prepayid and sign are made up in this stub: the sign is a hash of the
                // JSON text, while WeChat Pay expects a prepay id issued by WeChat and a sign
                // computed with the merchant's key, so the WeChat SDK would not start a real
                // payment with these fields.
                wx.addProperty("sign", Integer.toHexString(wx.toString().hashCode()).toUpperCase());
                payment.addProperty("paymentBody", wx.toString());
            } else {
                payment.addProperty("paymentBody", "out_trade_no=" + order.get("tradeNo").getAsString()
                        + "&total_amount=" + order.get("amount").getAsFloat() + "&subject=" + Backend.str(g, "name"));
            }
            return Backend.ok(payment);
        }));
        s.route("/pay/h5", r -> LocalServer.Reply.text("order " + r.param("orderId") + " unpaid"));
        s.route("/api/order/cancel", Backend.auth((r, user) -> {
            JsonObject order = order(r, user, "orderId");
            if (!"unpaid".equals(Backend.str(order, "tradeStatus"))) return Backend.fail(400, "订单不可取消");
            order.addProperty("tradeStatus", "closed");
            return Backend.ok(null);
        }));
        s.route("/api/order/status", Backend.auth((r, user) -> {
            JsonObject order = ORDERS.get(Backend.require(r, "orderId"));
            boolean mine = order != null && user.get("id").getAsString().equals(Backend.str(order, "userId"));
            return Backend.ok(mine ? Backend.str(order, "tradeStatus") : "unknown");
        }));
        s.route("/api/order/info", Backend.auth((r, user) -> Backend.ok(orderInfo(order(r, user, "orderIdOrTradeNo")))));
        s.route("/api/refund/config", Backend.auth((r, user) -> {
            JsonObject config = new JsonObject();
            config.addProperty("enabled", true);
            config.addProperty("minVersion", 0);
            config.addProperty("maxVersion", -1);
            boolean paid = false;
            for (JsonObject order : ORDERS.values()) {
                paid |= user.get("id").getAsString().equals(Backend.str(order, "userId")) && "success".equals(Backend.str(order, "tradeStatus"));
            }
            config.addProperty("hasSuccessOrder", paid);
            config.addProperty("commissionPercent", COMMISSION_PERCENT);
            config.addProperty("refundInstructions", "支付后24小时内可全额退款，超过24小时扣除" + COMMISSION_PERCENT + "%手续费");
            return Backend.ok(config);
        }));
        s.route("/api/refund/request", Backend.auth((r, user) -> {
            JsonObject info = orderInfo(order(r, user, "orderIdOrTradeNo"));
            if (!"success".equals(Backend.str(info, "tradeStatus"))) return Backend.fail(400, "订单未支付，不能退款");
            JsonObject request = new JsonObject();
            request.addProperty("id", Backend.nextId());
            request.addProperty("userId", user.get("id").getAsString());
            request.add("orderId", info.get("id"));
            request.addProperty("contact", Backend.require(r, "phone"));
            request.addProperty("reason", Backend.require(r, "reason"));
            request.addProperty("time", System.currentTimeMillis());
            request.addProperty("status", 0);
            REFUND_REQUESTS.add(request);
            JsonObject result = new JsonObject();
            result.addProperty("canRefund", info.get("canRefundDirectly").getAsBoolean());
            result.add("canFullRefund", info.get("canFullRefund"));
            return Backend.ok(result);
        }));
        s.route("/api/refund/requests", Backend.auth((r, user) -> {
            JsonArray mine = new JsonArray();
            for (JsonObject request : REFUND_REQUESTS) {
                if (user.get("id").getAsString().equals(Backend.str(request, "userId"))) mine.add(request);
            }
            return Backend.ok(mine);
        }));
        s.route("/api/refund", Backend.auth((r, user) -> {
            JsonObject order = order(r, user, "orderIdOrTradeNo");
            JsonObject info = orderInfo(order);
            float amount;
            try {
                amount = Float.parseFloat(Backend.require(r, "amount"));
            } catch (NumberFormatException e) {
                return Backend.fail(400, "退款金额错误");
            }
            if (!info.get("canRefundDirectly").getAsBoolean()) return Backend.fail(400, "订单不可退款");
            if (amount <= 0 || amount > info.get("canRefundAmount").getAsFloat() + 0.001f) return Backend.fail(400, "退款金额超出可退金额");
            float refunded = order.get("refundAmount").getAsFloat() + amount;
            order.addProperty("refundAmount", refunded);
            order.addProperty("tradeStatus", "refund");
            grant(user, order, -1);
            for (JsonObject request : REFUND_REQUESTS) {
                if (order.get("id").equals(request.get("orderId"))) request.addProperty("status", 2);
            }
            Backend.notification(user.get("id").getAsString(), "退款成功", "订单" + Backend.str(order, "id") + "已退款" + amount + "元");
            return Backend.ok(null);
        }));
        s.route("/api/consumables", Backend.auth((r, user) -> {
            String type = Backend.require(r, "type");
            JsonObject result = new JsonObject();
            result.addProperty("type", Integer.parseInt(type));
            result.addProperty("quantity", Backend.counter(user, "consumables", type));
            return Backend.ok(result);
        }));
        s.route("/api/consumables/consume", Backend.auth((r, user) -> {
            String type = Backend.require(r, "type");
            int quantity = Backend.intParam(r, "quantity");
            if (quantity < 1) return Backend.fail(400, "数量错误");
            if (Backend.counter(user, "consumables", type) < quantity) return Backend.fail(400, "余量不足");
            Backend.addCounter(user, "consumables", type, -quantity);
            return Backend.ok(Backend.counter(user, "consumables", type));
        }));
        s.route("/api/consumables/triedtimes", Backend.auth((r, user) -> Backend.ok(Backend.counter(user, "triedTimes", Backend.require(r, "type")))));
        s.route("/api/consumables/triedtimes/increase", Backend.auth((r, user) -> {
            Backend.addCounter(user, "triedTimes", Backend.require(r, "type"), 1);
            return Backend.ok(null);
        }));
    }

    private static JsonObject find(List<JsonObject> goods, int id) {
        for (JsonObject g : goods) {
            if (g.get("id").getAsInt() == id) return g;
        }
        return null;
    }

    /** The user's own order by id or trade number, else a 404 failure. */
    private static JsonObject order(LocalServer.Request r, JsonObject user, String param) {
        String key = Backend.require(r, param);
        for (JsonObject order : ORDERS.values()) {
            if ((key.equals(Backend.str(order, "id")) || key.equals(Backend.str(order, "tradeNo")))
                    && user.get("id").getAsString().equals(Backend.str(order, "userId"))) return order;
        }
        throw new Backend.Failure(404, "订单不存在");
    }

    private static JsonObject orderInfo(JsonObject order) {
        JsonObject info = order.deepCopy();
        info.remove("goods");
        info.remove("userId");
        boolean paid = "success".equals(Backend.str(order, "tradeStatus"));
        float amount = order.get("amount").getAsFloat();
        float refunded = order.get("refundAmount").getAsFloat();
        boolean inDay = paid && System.currentTimeMillis() - order.get("paymentTime").getAsLong() < Backend.DAY;
        float canRefund = paid ? (inDay ? amount : Math.round(amount * (100 - COMMISSION_PERCENT)) / 100f) - refunded : 0f;
        boolean agreed = false;
        for (JsonObject request : REFUND_REQUESTS) {
            agreed |= order.get("id").equals(request.get("orderId")) && request.get("status").getAsInt() == 5;
        }
        // After the first day a refund waits for a request the reviewer agreed to (status 5).
        info.addProperty("canRefundDirectly", paid && canRefund > 0 && (inDay || agreed));
        info.addProperty("canFullRefund", inDay && refunded == 0f);
        info.addProperty("canRefundAmount", Math.max(0f, canRefund));
        return info;
    }

    /** Gives ({@code sign} 1) or takes back ({@code sign} -1) what the order bought. */
    private static void grant(JsonObject user, JsonObject order, int sign) {
        JsonObject g = order.getAsJsonObject("goods");
        int num = order.get("goodsNum").getAsInt();
        switch (g.get("type").getAsInt()) {
            case GOODS_VIP: {
                long days = g.get("effectiveDays").getAsLong() * num;
                long from = sign > 0 ? Math.max(System.currentTimeMillis(), user.get("vipExpires").getAsLong()) : user.get("vipExpires").getAsLong();
                user.addProperty("vipExpires", Math.max(0L, from + sign * days * Backend.DAY));
                break;
            }
            case GOODS_CONSUMABLE:
                Backend.addCounter(user, "consumables", String.valueOf(g.get("id").getAsInt()), sign * g.get("quantity").getAsInt() * num);
                break;
            case GOODS_CALL:
                Backend.addCounter(user, "balance", "callSeconds", sign * g.get("quantity").getAsInt() * num);
                break;
            case GOODS_CREDIT:
                Backend.addCounter(user, "balance", "creditTimes", sign * g.get("quantity").getAsInt() * num);
                break;
            default:
                break;
        }
    }

    /** Test call: the reviewer answers the order's refund requests (1 rejected, 3 finished, 4 timed out, 5 agreed). */
    public static void answerRefundRequests(String orderId, int status) {
        synchronized (Backend.LOCK) {
            for (JsonObject request : REFUND_REQUESTS) {
                if (orderId.equals(Backend.str(request, "orderId"))) request.addProperty("status", status);
            }
        }
    }

    /** Test call: the payment platform reports the order paid; the user gets what it bought. */
    public static void payOrder(String orderId) {
        payOrder(orderId, System.currentTimeMillis());
    }

    /** Test call: as {@link #payOrder(String)}, paid at that time (e.g. days ago). */
    public static void payOrder(String orderId, long paymentTime) {
        synchronized (Backend.LOCK) {
            JsonObject order = ORDERS.get(orderId);
            if (order == null || !"unpaid".equals(Backend.str(order, "tradeStatus"))) throw new IllegalStateException("not an unpaid order");
            order.addProperty("tradeStatus", "success");
            order.addProperty("paymentTime", paymentTime);
            JsonObject user = Backend.USERS.get(Backend.str(order, "userId"));
            if (user != null) {
                grant(user, order, 1);
                Backend.notification(Backend.str(order, "userId"), "支付成功", "订单" + orderId + "（" + Backend.str(order, "goodsName") + "）已支付");
            }
        }
    }
}
