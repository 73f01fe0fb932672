// Stand-in for the Tencent LBS WebService SDK class com.tencent.lbssearch.TencentSearch: place search,
// suggestions and reverse geocoding computed from the stand-in place table, answered on the main
// thread like the SDK; without a key it fails with the service's code 190 (invalid key).
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import mapstub.Places;

public class TencentSearch {
    private final String secretKey;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context, String secretKey) {
        this.secretKey = secretKey;
    }

    private <T> boolean keyMissing(HttpResponseListener<T> listener) {
        if (secretKey != null && !secretKey.isEmpty()) return false;
        handler.post(() -> listener.onFailure(190, "key格式错误", null));
        return true;
    }

    public void search(SearchParam param, HttpResponseListener<SearchResultObject> listener) {
        if (keyMissing(listener)) return;
        SearchResultObject result = new SearchResultObject();
        for (Places.Place p : Places.search(param.keyword, param.boundary == null ? null : param.boundary.city)) {
            SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
            d.title = p.name;
            d.address = p.address;
            d.latLng = new LatLng(p.lat, p.lng);
            result.data.add(d);
        }
        handler.post(() -> listener.onSuccess(200, result));
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<SuggestionResultObject> listener) {
        if (keyMissing(listener)) return;
        SuggestionResultObject result = new SuggestionResultObject();
        for (Places.Place p : Places.search(param.keyword, param.region)) {
            SuggestionResultObject.SuggestionData d = new SuggestionResultObject.SuggestionData();
            d.title = p.name;
            d.address = p.address;
            d.province = p.province;
            d.city = p.city;
            d.latLng = new LatLng(p.lat, p.lng);
            result.data.add(d);
        }
        handler.post(() -> listener.onSuccess(200, result));
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<Geo2AddressResultObject> listener) {
        if (keyMissing(listener)) return;
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        result.result = new Geo2AddressResultObject.ReverseAddressResult();
        // Unlike the web service, which geocodes the point itself, the address comes from the
        // place table: the nearest place within 1000 gives its address plus name, else the nearest
        // within 30000 gives province, city (left out when it equals the province) and district,
        // else an empty string.
        Places.Place near = Places.nearest(param.location.latitude, param.location.longitude, 1000);
        Places.Place area = near != null ? near : Places.nearest(param.location.latitude, param.location.longitude, 30000);
        result.result.address = near != null ? near.address + near.name
                : area != null ? area.province + (area.province.equals(area.city) ? "" : area.city) + area.district : "";
        handler.post(() -> listener.onSuccess(200, result));
    }
}
