// Stand-in support for the AMap and Tencent map/search SDK stand-ins: a small place table (GCJ-02
// coordinates) that the POI search, suggestion and (reverse) geocoding stand-ins compute from, and the
// Web-Mercator pixel maths their map projections use.
package mapstub;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public final String name, province, city, district, street, address;
        public final double lat, lng;

        Place(String name, String province, String city, String district, String street, double lat, double lng) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.address = province + (province.equals(city) ? "" : city) + district + street;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static final List<Place> ALL = new ArrayList<>();

    static {
        add("北京大兴国际机场", "北京市", "北京市", "大兴区", "大兴机场高速", 39.509945, 116.41092);
        add("天安门广场", "北京市", "北京市", "东城区", "东长安街", 39.903182, 116.397755);
        add("北京南站", "北京市", "北京市", "丰台区", "永外大街车站路12号", 39.865042, 116.378999);
        add("北京西站", "北京市", "北京市", "丰台区", "莲花池东路118号", 39.894916, 116.322056);
        add("颐和园", "北京市", "北京市", "海淀区", "新建宫门路19号", 39.999982, 116.275475);
        add("上海虹桥站", "上海市", "上海市", "闵行区", "申贵路1500号", 31.194062, 121.320205);
        add("东方明珠", "上海市", "上海市", "浦东新区", "世纪大道1号", 31.239703, 121.499718);
        add("广州塔", "广东省", "广州市", "海珠区", "阅江西路222号", 23.106414, 113.324553);
        add("广州南站", "广东省", "广州市", "番禺区", "石壁街道", 22.988468, 113.269463);
        add("深圳北站", "广东省", "深圳市", "龙华区", "致远中路28号", 22.609398, 114.029197);
        add("西湖", "浙江省", "杭州市", "西湖区", "龙井路1号", 30.242862, 120.150795);
        add("杭州东站", "浙江省", "杭州市", "上城区", "天城路1号", 30.290851, 120.212645);
    }

    private static void add(String n, String p, String c, String d, String s, double lat, double lng) {
        ALL.add(new Place(n, p, c, d, s, lat, lng));
    }

    private Places() {
    }

    /** Places whose name or address contains the keyword, within the city when one is given. */
    public static List<Place> search(String keyword, String city) {
        // Matches only against the twelve places in ALL, using plain substring tests, whereas the
        // AMap and Tencent POI searches query their online place databases.
        List<Place> result = new ArrayList<>();
        if (keyword == null || keyword.isEmpty()) return result;
        for (Place p : ALL) {
            if (city != null && !city.isEmpty() && !p.city.contains(city) && !p.province.contains(city)) continue;
            if (p.name.contains(keyword) || p.address.contains(keyword)) result.add(p);
        }
        return result;
    }

    /** The nearest place within maxMetres, or null. */
    public static Place nearest(double lat, double lng, double maxMetres) {
        // Reverse geocoding built on this gives nothing for a point farther than maxMetres from
        // all twelve places, whereas the real services describe any point they cover.
        Place best = null;
        double bestD = maxMetres;
        for (Place p : ALL) {
            double d = metres(lat, lng, p.lat, p.lng);
            if (d <= bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** World pixel x of a longitude at a zoom level (256-pixel tiles). */
    public static double worldX(double lng, double zoom) {
        return (lng + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    public static double worldY(double lat, double zoom) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    public static double lngOf(double x, double zoom) {
        return x / (256 * Math.pow(2, zoom)) * 360 - 180;
    }

    public static double latOf(double y, double zoom) {
        double n = Math.PI - 2 * Math.PI * y / (256 * Math.pow(2, zoom));
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** The zoom at which the span fits the given pixel size (capped at 20). */
    public static float fitZoom(double south, double west, double north, double east, int width, int height) {
        for (float z = 20; z > 2; z -= 0.5f) {
            double w = worldX(east, z) - worldX(west, z), h = worldY(south, z) - worldY(north, z);
            if (w <= width && h <= height) return z;
        }
        return 2;
    }
}
