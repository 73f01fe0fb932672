// Stand-in for the AMap (高德) search SDK class com.amap.api.services.geocoder.GeocodeResult (forward geocoding is not asked for).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
