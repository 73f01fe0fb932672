// Stand-in for the AMap (高德) search SDK class com.amap.api.services.poisearch.PoiSearchV2: POI search computed from the stand-in place table,
// answered on the main thread like the SDK.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.Searches;

import java.util.ArrayList;

import mapstub.Places;

/**
 * Builds results from the local place table, ignoring the category: page 2 of size 20 keeps
 * matches 21 to 40, an empty page still reports CODE_AMAP_SUCCESS on the main thread, and the
 * constructor throws without privacy consent.
 */
public class PoiSearchV2 {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int resultCode);

        void onPoiItemSearched(PoiItemV2 item, int resultCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) throws AMapException {
        Searches.checkPrivacy();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItemV2> items = new ArrayList<>();
        int from = (query.pageNum - 1) * query.pageSize, i = 0;
        for (Places.Place p : Places.search(query.query, query.city)) {
            if (i++ >= from && items.size() < query.pageSize) {
                items.add(new PoiItemV2(p.name, p.address, new LatLonPoint(p.lat, p.lng)));
            }
        }
        PoiResultV2 result = new PoiResultV2(items);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
