/*
 * Looks up places matching the keyword in the chosen city, using either AMap POI search or
 * Tencent's search service, and publishes the matches as SuggestionItem lists through LiveData.
 * Both entry points follow one flow. They skip an empty keyword and return a cached list for the
 * city/keyword pair if there is one. Otherwise they clear items, raise loading and start an
 * asynchronous request, and on success they map the results into SuggestionItems, publish them and
 * cache them. The Tencent path chooses between place search and suggestion lookup from flags held
 * on SearchAddrActivity, and it needs city set before it is called.
 */
package com.teldatix.mockmap.ui.selectaddr

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.Logger

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.teldatix.mockmap.entity.SuggestionItem
import com.teldatix.mockmap.utis.Util
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject

import galbedex.lib.ui.BaseViewModel

class SearchAddrViewModel : BaseViewModel() {
    companion object {
        /**
         * Shared by every instance for the life of the process and never trimmed; both providers
         * read and write it, so a list stored by one is returned by the other for the same key.
         */
        private val cache = HashMap<String, List<SuggestionItem>>()
    }

    val keyword = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    val items = MutableLiveData<List<SuggestionItem>>(emptyList())
    /**
     * Created on the first Tencent call and reused by later calls on this view model.
     */
    private var tencentSearch: TencentSearch? = null

    fun searchByAMap(context: Context) {
        val kw = keyword.value
        // A null or empty keyword returns at once, leaving items, loading and the cache untouched.
        if (kw == null || kw.isEmpty()) return
        // Results are kept per city and keyword, as the same keyword finds other places elsewhere.
        val key = "${city.value}/$kw"
        // Example: city "Shanghai" and keyword "park" give the key "Shanghai/park", while a null
        // city gives "null/park" through string templating; a hit publishes the stored list with
        // no request and no change to loading.
        cache[key]?.let {
            items.value = it
            return
        }
        // Clearing first keeps the previous keyword's results off screen while this request is
        // pending.
        items.value = emptyList()
        loading.value = true
        val query = PoiSearchV2.Query(kw, "", city.value)
        // Only the first page of up to 50 POIs is requested; later pages are never fetched.
        query.pageSize = 50
        query.pageNum = 1
        val search: PoiSearchV2
        // If the constructor throws, loading is reset, items stay empty and nothing is cached.
        try {
            search = PoiSearchV2(context, query)
        } catch (e: Throwable) {
            loading.value = false
            return
        }

        search.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiItemSearched(p0: PoiItemV2?, p1: Int) {
            }

            // loading drops on every callback; with a non-success code or a null result, items
            // keep the empty list set above and nothing is cached.
            override fun onPoiSearched(result: PoiResultV2?, resultCode: Int) {
                loading.value = false
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null) {
                        val list: MutableList<SuggestionItem> = ArrayList()
                        // A success with no pois still publishes and caches an empty list, so the
                        // same key is not searched again.
                        result.pois?.forEach {
                            val item = SuggestionItem()
                            item.title = it.title
                            // The snippet fills both subTitle and address.
                            item.subTitle = it.snippet
                            item.address = it.snippet
                            item.latitude = it.latLonPoint.latitude
                            item.longitude = it.latLonPoint.longitude
                            list.add(item)
                        }
                        items.value = list
                        // key was captured before the request, so the entry matches the query that
                        // was sent even if keyword or city changed meanwhile.
                        cache[key] = list
                        Logger.e("SearchAddressViewModel", "高德地图搜索成功")
                    }
                }
            }
        })
        search.searchPOIAsyn()
    }

    fun searchByTencentMap(context: Context) {
        val kw = keyword.value
        if (kw == null || kw.isEmpty()) return
        val key = "${city.value}/$kw"
        cache[key]?.let {
            items.value = it
            return
        }
        items.value = emptyList()
        loading.value = true
        if (tencentSearch == null) {
            tencentSearch = TencentSearch(context, Util.getTencentMapWebApiSecretKey())
        }
        // The flag picks between place search bounded to the city and suggestion lookup; both
        // branches need city set, since city.value!! throws when it is null.
        if (SearchAddrActivity.suggestionLimited) {
            //进行地点搜索
            val param = SearchParam().keyword(kw).boundary(
                SearchParam.Region(city.value!!)
            )
            tencentSearch?.search(param, object : HttpResponseListener<SearchResultObject> {

                override fun onFailure(code: Int, msg: String?, t: Throwable?) {
                    loading.value = false
                    //请求失败回调接口
                    if (code == 120 || code == 121 || code == 199) {
                        // Codes 120, 121 and 199 set SearchAddrActivity.searchLimited, while any
                        // other failure only logs; either way items stay empty and nothing is
                        // cached.
                        SearchAddrActivity.searchLimited = true
                    }
                    Logger.e("SearchAddressViewModel", "腾讯地图WebApi调用失败：$msg")
                }

                override fun onSuccess(i: Int, obj: SearchResultObject?) {
                    //请求成功回调接口
                    loading.value = false
                    // Results map the same way as in the suggestion branch below: the address
                    // fills subTitle and address, and latLng gives the coordinates; a null obj or
                    // data yields an empty list that is still cached.
                    val list: MutableList<SuggestionItem> = ArrayList()
                    obj?.data?.forEach {
                        val item = SuggestionItem()
                        item.title = it.title
                        item.subTitle = it.address
                        item.latitude = it.latLng.latitude
                        item.longitude = it.latLng.longitude
                        item.address = it.address

                        list.add(item)
                    }
                    items.value = list
                    cache[key] = list
                    Logger.e("SearchAddressViewModel", "腾讯地图搜索成功")
                }
            })
        } else {
            //进行联想词搜索
            val param = SuggestionParam(kw, city.value!!)

            //异步接口
            tencentSearch?.suggestion(
                param,
                object : HttpResponseListener<SuggestionResultObject> {

                    override fun onFailure(code: Int, msg: String?, t: Throwable?) {
                        loading.value = false
                        //请求失败回调接口
                        if (code == 120 || code == 121 || code == 199) {
                            // After one of these codes, later calls see suggestionLimited and take
                            // the place-search branch instead.
                            SearchAddrActivity.suggestionLimited = true
                        }
                        Logger.e("SearchAddressViewModel", "腾讯地图WebApi调用失败：$msg")
                    }

                    override fun onSuccess(i: Int, obj: SuggestionResultObject?) {
                        loading.value = false
                        //请求成功回调接口
                        val list: MutableList<SuggestionItem> = ArrayList()
                        obj?.data?.forEach {
                            val item = SuggestionItem()
                            item.title = it.title
                            item.subTitle = it.address
                            item.latitude = it.latLng.latitude
                            item.longitude = it.latLng.longitude
                            item.address = it.address

                            list.add(item)
                        }
                        items.value = list
                        cache[key] = list
                        Logger.e("SearchAddressViewModel", "腾讯地图搜索成功")
                    }
                })
        }
    }
}
