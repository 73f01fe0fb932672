/*
 * Mutable geolocation record for one IP; text fields start empty.
 */
package com.talberix.ipgeo

class GeoInfo(val ip: String) {
    var province = ""
    var city = ""
    var district = ""
    var isp = ""
}
