// Stand-in for the Tencent LBS WebService SDK class com.tencent.lbssearch.object.param.SearchParam.
package com.tencent.lbssearch.object.param;

public class SearchParam {
    public String keyword;
    public Region boundary;

    public static class Region {
        public final String city;

        public Region(String city) {
            this.city = city;
        }
    }

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region region) {
        this.boundary = region;
        return this;
    }
}
