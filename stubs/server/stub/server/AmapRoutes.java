// Stand-in server (replaces AMap's web service on restapi.amap.com): geocoding (v3/geocode/geo, fish)
// and POI search (v3/place/around, v3/place/text, for the AMap POI-search stand-in), answered from
// the state's "places" and "pois" in AMap's reply shapes ({"status":"1","info":"OK",...}).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AmapRoutes {
    private AmapRoutes() {
    }

    static void register() {
        StubServer.on("/v3/geocode/geo", AmapRoutes::geocode);
        StubServer.on("/v3/place/around", AmapRoutes::around);
        StubServer.on("/v3/place/text", AmapRoutes::text);
    }

    /**
     * address (+ city): the place whose street the address names, else the centre of the district
     * it names; none → count 0.
     */
    static Reply geocode(Req req) {
        // The key parameter is never read here or in around and text, so a request without a valid
        // key still gets status "1", unlike AMap's web service, which answers status "0" when the
        // key is missing or wrong.
        String address = req.p("address", "").replace(" ", "");
        JsonObject hit = null;
        for (JsonElement e : State.list("places")) {
            JsonObject p = e.getAsJsonObject();
            String street = p.get("street").getAsString();
            boolean inDistrict = address.contains(p.get("district").getAsString());
            if (!street.isEmpty() && address.contains(street) && inDistrict) {
                hit = p;
                break;
            }
            if (street.isEmpty() && inDistrict && hit == null) hit = p;
        }
        List<Object> geocodes = new ArrayList<>();
        if (hit != null) {
            String street = hit.get("street").getAsString();
            // citycode is always "010" in this stub, whatever city the matched place lies in,
            // unlike AMap, which returns the telephone area code of the city it found.
            geocodes.add(Reply.obj("formatted_address", hit.get("province").getAsString() + hit.get("city").getAsString()
                            + hit.get("district").getAsString() + street,
                    "country", "中国", "province", hit.get("province").getAsString(), "citycode", "010",
                    "city", hit.get("city").getAsString(), "district", hit.get("district").getAsString(),
                    "adcode", hit.get("adcode").getAsString(), "location", lngLat(hit),
                    "level", street.isEmpty() ? "区县" : "门牌号"));
        }
        Map<String, Object> r = Reply.obj("status", "1", "info", "OK", "infocode", "10000");
        r.put("count", String.valueOf(geocodes.size()));
        r.put("geocodes", geocodes);
        return Reply.json(r);
    }

    /** location=lng,lat, radius (m, default 3000), keywords, types, page, offset: nearest first. */
    static Reply around(Req req) {
        String[] at = req.p("location", "").split(",");
        if (at.length != 2) return Reply.json(Reply.obj("status", "0", "info", "INVALID_PARAMS", "infocode", "20000"));
        double lng = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
        return pois(req, lng, lat, req.d("radius", 3000), null);
    }

    /** keywords, types, city (name or adcode; empty = all): in seed order, distances from location if given. */
    static Reply text(Req req) {
        String[] at = req.p("location", "").split(",");
        double lng = at.length == 2 ? Double.parseDouble(at[0]) : Double.NaN;
        double lat = at.length == 2 ? Double.parseDouble(at[1]) : Double.NaN;
        return pois(req, lng, lat, Double.MAX_VALUE, req.p("city", ""));
    }

    private static Reply pois(Req req, double lng, double lat, double radius, String city) {
        String kw = req.p("keywords", ""), types = req.p("types", "");
        List<Object[]> hits = new ArrayList<>();
        for (JsonElement e : State.list("pois")) {
            JsonObject p = e.getAsJsonObject();
            String name = p.get("name").getAsString(), type = p.get("type").getAsString();
            if (!kw.isEmpty() && !name.contains(kw) && !type.contains(kw) && !p.get("address").getAsString().contains(kw)) continue;
            if (!types.isEmpty() && !matchesAny(type, types)) continue;
            if (city != null && !city.isEmpty() && !p.get("cityname").getAsString().startsWith(city.replace("市", ""))
                    && !p.get("adcode").getAsString().startsWith(city)) continue;
            double dist = Double.isNaN(lng) ? Double.NaN : distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (!Double.isNaN(dist) && dist > radius) continue;
            hits.add(new Object[]{p, dist});
        }
        if (city == null) hits.sort((a, b) -> Double.compare((double) a[1], (double) b[1]));
        int offset = Math.max(1, req.i("offset", 20)), page = Math.max(1, req.i("page", 1));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * offset; i < Math.min(hits.size(), page * offset); i++) {
            JsonObject p = (JsonObject) hits.get(i)[0];
            double dist = (double) hits.get(i)[1];
            out.add(Reply.obj("id", p.get("id").getAsString(), "name", p.get("name").getAsString(),
                    "type", p.get("type").getAsString(), "location", lngLat(p),
                    "address", p.get("address").getAsString(), "pname", p.get("pname").getAsString(),
                    "cityname", p.get("cityname").getAsString(), "adname", p.get("adname").getAsString(),
                    "distance", Double.isNaN(dist) ? "" : String.valueOf(Math.round(dist))));
        }
        Map<String, Object> r = Reply.obj("status", "1", "info", "OK", "infocode", "10000");
        r.put("count", String.valueOf(hits.size()));
        r.put("pois", out);
        return Reply.json(r);
    }

    private static boolean matchesAny(String type, String types) {
        for (String t : types.split("\\|")) if (!t.isEmpty() && type.contains(t)) return true;
        return false;
    }

    static String lngLat(JsonObject p) {
        return p.get("lng").getAsString() + "," + p.get("lat").getAsString();
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
