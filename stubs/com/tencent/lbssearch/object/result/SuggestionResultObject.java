// Stand-in for the Tencent LBS WebService SDK class com.tencent.lbssearch.object.result.SuggestionResultObject.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResultObject {
    public int status;
    public List<SuggestionData> data = new ArrayList<>();

    public static class SuggestionData {
        public String title;
        public String address;
        public String province;
        public String city;
        public LatLng latLng;
    }
}
