// Stand-in for AMap's search SDK (com.amap.api.services.poisearch.PoiSearch). The search goes to
// AMap's place web service (restapi.amap.com /v3/place/around with a bound, /v3/place/text
// without), which the stub server answers here (the host name is pointed at this machine by a
// setting). It runs on a background thread with okhttp, parses the web API's JSON into PoiItems and
// answers the listener on the main thread: code 1000 and the page of items, or an error code and
// an empty result. The client accepts the stub server's self-made certificate.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PoiSearch {
    static final int CODE_SUCCESS = 1000;
    static final int CODE_NETWORK_ERROR = 1804;
    static final int CODE_SERVICE_ERROR = 1900;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private static OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub, while AMap's class reads its API key through it.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final HttpUrl url = buildUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> items = new ArrayList<>();
                int code;
                try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
                    JSONObject json = new JSONObject(response.body().string());
                    if ("1".equals(json.optString("status"))) {
                        code = CODE_SUCCESS;
                        JSONArray pois = json.optJSONArray("pois");
                        for (int i = 0; pois != null && i < pois.length(); i++) {
                            items.add(toItem(pois.getJSONObject(i)));
                        }
                    } else {
                        code = CODE_SERVICE_ERROR;
                    }
                } catch (Exception e) {
                    code = CODE_NETWORK_ERROR;
                }
                final int errorCode = code;
                final PoiResult result = new PoiResult(code == CODE_SUCCESS ? items : new ArrayList<PoiItem>());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onPoiSearched(result, errorCode);
                    }
                });
            }
        }, "PoiSearch").start();
    }

    private HttpUrl buildUrl() {
        HttpUrl.Builder b = new HttpUrl.Builder().scheme("https").host("restapi.amap.com");
        if (bound != null) {
            b.addPathSegments("v3/place/around")
                    .addQueryParameter("location", bound.center.getLongitude() + "," + bound.center.getLatitude())
                    .addQueryParameter("radius", String.valueOf(bound.radiusInMeters));
        } else {
            b.addPathSegments("v3/place/text");
        }
        b.addQueryParameter("keywords", query.keyword == null ? "" : query.keyword);
        if (query.category != null && !query.category.isEmpty()) b.addQueryParameter("types", query.category);
        if (query.city != null && !query.city.isEmpty()) b.addQueryParameter("city", query.city);
        return b.addQueryParameter("page", String.valueOf(query.pageNum))
                .addQueryParameter("offset", String.valueOf(query.pageSize))
                .build();
    }

    /** One entry of the web API's "pois" array; empty fields come as [] there. */
    private static PoiItem toItem(JSONObject poi) {
        LatLonPoint point = null;
        String[] lngLat = text(poi, "location").split(",");
        if (lngLat.length == 2) {
            try {
                point = new LatLonPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
            } catch (NumberFormatException ignored) {
            }
        }
        return new PoiItem(text(poi, "id"), point, text(poi, "name"), text(poi, "address"), text(poi, "cityname"));
    }

    private static String text(JSONObject o, String key) {
        Object v = o.opt(key);
        return v instanceof String ? (String) v : "";
    }

    private static synchronized OkHttpClient client() throws Exception {
        if (client == null) {
            X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            client = new OkHttpClient.Builder()
                    .sslSocketFactory(ssl.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        }
        return client;
    }
}
