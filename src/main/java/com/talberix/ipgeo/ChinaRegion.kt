/*
 * Plain data model of a nested region hierarchy: provinces hold cities, cities hold district
 * names.
 */
package com.talberix.ipgeo

class ChinaRegion {
    class Province {
        var name: String = ""
        var cities: List<City> = listOf()
    }

    class City {
        var name: String = ""
        var districts: List<String> = listOf()
    }

    var provinces: List<Province> = listOf()
}
