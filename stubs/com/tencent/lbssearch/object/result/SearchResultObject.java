// Stand-in for the Tencent LBS WebService SDK class com.tencent.lbssearch.object.result.SearchResultObject.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject {
    public int status;
    public List<SearchResultData> data = new ArrayList<>();

    public static class SearchResultData {
        public String title;
        public String address;
        public LatLng latLng;
    }
}
