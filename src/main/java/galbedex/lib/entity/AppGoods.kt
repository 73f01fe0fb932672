/*
 * Holds an app goods item that has a validity period, discount settings, a sort number and two UI
 * flags. The prices are stored as text: the setters take a Float, and the getters give back "0"
 * when no value is stored.
 */
package galbedex.lib.entity

import cn.wandersnail.commons.util.StringUtils

/**
 * APP商品
 */
class AppGoods {
    var id: Int? = null
    var appId: String? = null
    var goodsId: Int? = null
    var type: Int? = null
    var name: String? = null
    /**
     * 有效期天数
     */
    var effectiveDays: Int? = null
    /**
     * 打折的最小数量
     */
    var discountMinNum: Int? = null
    /**
     * 批发折扣
     */
    var wholesaleDiscount: Float? = null
    /**
     * Kept private so that every write goes through setNowPrice's Float-to-text conversion.
     */
    private var nowPrice: String? = null
    /**
     * Null or blank becomes "0"; otherwise the stored text passes through StringUtils.stripTrailingZeros.
     */
    fun getNowPrice(): String = if (nowPrice.isNullOrBlank()) "0" else StringUtils.stripTrailingZeros(nowPrice!!)
    fun setNowPrice(price: Float?) {
        // Null stores "0". A whole price such as 30.0F stores "30", and 29.9F stores "29.9".
        nowPrice = if (price == null) "0" else if (price - price.toInt() == 0F) "${price.toInt()}" else "$price"
    }
    private var originPrice: String? = null
    /**
     * Null or blank gives "0". Any other value is passed through StringUtils.stripTrailingZeros,
     * as getNowPrice does.
     */
    fun getOriginPrice(): String = if (originPrice.isNullOrBlank()) "0" else StringUtils.stripTrailingZeros(originPrice!!)
    fun setOriginPrice(price: Float?) {
        originPrice = if (price == null) "0" else if (price - price.toInt() == 0F) "${price.toInt()}" else "$price"
    }
    var sortNo: Int? = null
    /**
     * 是否被推荐
     */
    var recommend: Boolean = false
    /**
     * 是否被选中
     */
    var checked: Boolean = false
}
