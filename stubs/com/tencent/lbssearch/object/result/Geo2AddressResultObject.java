// Stand-in for the Tencent LBS WebService SDK class com.tencent.lbssearch.object.result.Geo2AddressResultObject.
package com.tencent.lbssearch.object.result;

public class Geo2AddressResultObject {
    public int status;
    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public String address;
    }
}
