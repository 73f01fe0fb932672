package com.teldatix.mockmap.entity

/**
 * A province of the city picker (asset province.json) with its cities.
 */
class ProvinceBean(
    val name: String = "",
    val cityList: List<CityBean> = emptyList()
) : c0.a_2 {
    /**
     * The picker shows the province name, which is empty when the data leaves it out.
     */
    override fun getPickerViewText(): String = name

    class CityBean(
        val name: String = "",
        val area: List<String> = emptyList()
    ) : c0.a_2 {
        /**
         * The picker shows the city name; area is not part of the picker text.
         */
        override fun getPickerViewText(): String = name
    }
}
