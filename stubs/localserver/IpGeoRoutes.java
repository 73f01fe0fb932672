package localserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the 13 public IP-geolocation services that com.talberix.ipgeo.IPGeo asks by fixed host
 * (ip.cn, qjqq, Baidu open data, pconline, 52vmy, ipshudi, pearktrue, findmyip, vore, cip.cc, ipip,
 * chaipip, useragentinfo). Each answers in its own shape from one small made-up table of IPv4 ranges;
 * the sources that take no address look up the caller's (X-Forwarded-For, else loopback).
 */
final class IpGeoRoutes {
    private IpGeoRoutes() {
    }

    private static final class Place {
        final long from;
        final long to;
        final String province;
        final String city;
        final String district;
        final String isp;

        Place(String from, String to, String province, String city, String district, String isp) {
            this.from = toLong(from);
            this.to = toLong(to);
            this.province = province;
            this.city = city;
            this.district = district;
            this.isp = isp;
        }
    }

    /**
     * Only these six made-up ranges are known, so any other address, public ones included, gets
     * each route's not-found shape, while the real services place any public address.
     */
    private static final List<Place> TABLE = List.of(
            new Place("58.60.0.0", "58.61.255.255", "广东省", "深圳市", "南山区", "电信"),
            new Place("113.64.0.0", "113.111.255.255", "广东省", "广州市", "天河区", "电信"),
            new Place("114.240.0.0", "114.255.255.255", "北京市", "北京市", "海淀区", "联通"),
            new Place("222.64.0.0", "222.73.255.255", "上海市", "上海市", "浦东新区", "电信"),
            new Place("110.176.0.0", "110.183.255.255", "四川省", "成都市", "武侯区", "移动"),
            new Place("116.8.0.0", "116.11.255.255", "广西壮族自治区", "南宁市", "青秀区", "电信"));

    static void register(LocalServer s) {
        String o = "/outside/";
        s.route(o + "www.ip.cn/api/index", r -> {
            String ip = ip(r, r.param("ip"));
            Place p = find(ip);
            return LocalServer.Reply.json(map("rs", 1, "code", 0, "ip", ip, "isDomain", 0, "address",
                    p == null ? "未知" : "中国  " + p.province + "  " + p.city + "  " + p.isp));
        });
        s.route(o + "api.qjqq.cn/api/district", r -> {
            String ip = ip(r, r.param("ip"));
            Place p = find(ip);
            if (p == null) return LocalServer.Reply.json(map("code", 404, "msg", "未找到"));
            return LocalServer.Reply.json(map("code", 200, "msg", "success", "data", map("ip", ip, "country", "中国",
                    "prov", p.province, "city", p.city, "district", p.district, "isp", p.isp)));
        });
        s.route(o + "opendata.baidu.com/api.php", r -> {
            String ip = ip(r, r.param("query"));
            Place p = find(ip);
            return LocalServer.Reply.json(map("status", "0", "t", "", "data", p == null ? List.of()
                    : List.of(map("origip", ip, "location", names(p) + " " + p.isp))));
        });
        s.route(o + "whois.pconline.com.cn/ipJson.jsp", r -> {
            String ip = ip(r, r.param("ip"));
            Place p = find(ip);
            if (p == null) {
                return LocalServer.Reply.json(map("ip", ip, "pro", "", "city", "", "region", "", "addr", "",
                        "err", "noprovince"));
            }
            return LocalServer.Reply.json(map("ip", ip, "pro", p.province, "city", p.city, "region", p.district,
                    "addr", names(p) + p.district + " " + p.isp, "err", ""));
        });
        s.route(o + "api.52vmy.cn/api/query/itad", r -> {
            String ip = ip(r, r.param("ip"));
            Place p = find(ip);
            if (p == null) return LocalServer.Reply.json(map("code", 201, "msg", "查询失败"));
            return LocalServer.Reply.json(map("code", 200, "msg", "成功", "data",
                    map("ip", ip, "address", names(p) + p.district + " " + p.isp, "home", "中国")));
        });
        s.route(o + "www.ipshudi.com/*", r -> {
            String ip = ip(r, r.path.substring(r.path.lastIndexOf('/') + 1).replace(".htm", ""));
            Place p = find(ip);
            String where = p == null ? "<span>保留地址</span>" : "<span>中国</span><a href=\"#\">" + shortName(p.province)
                    + "</a><a href=\"#\">" + shortName(p.city) + "</a>";
            String html = "<html><body><table><tr><td class=\"th\">IP</td><td>" + ip + "</td></tr>"
                    + "<tr><td class=\"th\">归属地</td><td>" + where + "</td></tr>"
                    + "<tr><td class=\"th\">运营商</td><td><span>" + (p == null ? "" : p.isp) + "</span></td></tr>"
                    + "</table></body></html>";
            return new LocalServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.route(o + "api.pearktrue.cn/api/ip/details", r -> {
            String ip = ip(r, r.param("ip"));
            Place p = find(ip);
            if (p == null) return LocalServer.Reply.json(map("code", 201, "msg", "查询失败", "ip", ip));
            return LocalServer.Reply.json(map("code", 200, "msg", "获取成功", "ip", ip, "data", map("country", "中国",
                    "province", p.province, "city", p.city, "district", p.district, "isp", "中国" + p.isp)));
        });
        s.route(o + "www.findmyip.net/api/ipinfo.php", r -> {
            String ip = ip(r, r.param("ip"));
            Place p = find(ip);
            return LocalServer.Reply.json(map("code", 200, "data", map("ip", ip,
                    "ip_location", p == null ? "未知" : "中国 " + p.province + " " + p.city, "isp", p == null ? "" : p.isp)));
        });
        s.route(o + "api.vore.top/api/IPdata", r -> {
            String ip = ip(r, r.param("ip"));
            Place p = find(ip);
            return LocalServer.Reply.json(map("code", 200, "ipinfo", map("type", "ipv4", "text", ip), "ipdata",
                    map("info1", p == null ? "" : p.province, "info2", p == null ? "" : p.city,
                            "info3", p == null ? "" : p.district, "isp", p == null ? "" : p.isp)));
        });
        s.route(o + "www.cip.cc/", r -> {
            String ip = ip(r, null);
            Place p = find(ip);
            return LocalServer.Reply.text("IP\t: " + ip + "\n地址\t: "
                    + (p == null ? "局域网" : "中国  " + shortName(p.province) + "  " + shortName(p.city)
                    + "\n运营商\t: " + p.isp) + "\n");
        });
        s.route(o + "myip.ipip.net/json", r -> {
            String ip = ip(r, null);
            Place p = find(ip);
            List<String> location = p == null ? List.of("局域网", "", "", "", "")
                    : List.of("中国", shortName(p.province), shortName(p.city), "", p.isp);
            return LocalServer.Reply.json(map("ret", "ok", "data", map("ip", ip, "location", location)));
        });
        s.route(o + "www.chaipip.com/api/ipgeo", r -> {
            String ip = ip(r, null);
            Place p = find(ip);
            return LocalServer.Reply.json(map("ip", ip, "country", p == null ? "" : "中国",
                    "prov", p == null ? "" : p.province, "city", p == null ? "" : p.city,
                    "district", p == null ? "" : p.district, "isp", p == null ? "" : p.isp));
        });
        s.route(o + "ip.useragentinfo.com/json", r -> {
            String ip = ip(r, null);
            Place p = find(ip);
            return LocalServer.Reply.json(map("ip", ip, "code", 200, "desc", "success", "short_name", p == null ? "" : "CN",
                    "country", p == null ? "" : "中国", "province", p == null ? "" : p.province,
                    "city", p == null ? "" : p.city, "area", p == null ? "" : p.district, "isp", p == null ? "" : p.isp,
                    "net", ""));
        });
    }

    /** The address asked about, or the caller's when none is given. */
    private static String ip(LocalServer.Request r, String given) {
        if (given != null && !given.isEmpty()) return given;
        return r.headers.getOrDefault("x-forwarded-for", "127.0.0.1").split(",")[0].trim();
    }

    private static Place find(String ip) {
        long value = toLong(ip);
        for (Place p : TABLE) {
            if (value >= p.from && value <= p.to) return p;
        }
        return null;
    }

    /** The address as a number, or -1 when it is not a dotted IPv4 address. */
    private static long toLong(String ip) {
        String[] parts = ip.split("\\.");
        if (parts.length != 4) return -1;
        long value = 0;
        for (String part : parts) {
            int n;
            try {
                n = Integer.parseInt(part);
            } catch (NumberFormatException e) {
                return -1;
            }
            if (n < 0 || n > 255) return -1;
            value = value * 256 + n;
        }
        return value;
    }

    /** "广东省深圳市", or "北京市" alone for a municipality. */
    private static String names(Place p) {
        return p.province.equals(p.city) ? p.province : p.province + p.city;
    }

    private static String shortName(String name) {
        for (String suffix : new String[]{"壮族自治区", "回族自治区", "维吾尔自治区", "自治区", "特别行政区", "省", "市"}) {
            if (name.endsWith(suffix) && name.length() > suffix.length()) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
