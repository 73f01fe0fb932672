/*
 * Lets the user type a keyword and pick a place from search results, returning it to the caller
 * either directly or through PickupActivity. A timer polls the view model's keyword, and once it
 * is stable and the throttle allows, it calls the AMap or Tencent search on the view model. The
 * view model fills its items, and the adapter redraws on each change. City lists from the
 * province.json asset are parsed on a background executor into two volatile fields, which the
 * search button's handler reads to set the city that is saved under last_select_city.
 */
package com.teldatix.mockmap.ui.selectaddr

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.UiUtils
import com.google.gson.Gson
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.SearchAddrActivityBinding
import com.teldatix.mockmap.databinding.SearchResultItemBinding
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.entity.ProvinceBean
import com.teldatix.mockmap.entity.ProvinceBean.CityBean
import com.teldatix.mockmap.entity.SuggestionItem
import com.teldatix.mockmap.utis.Util
import galbedex.lib.ui.BaseBindingActivity
import org.json.JSONArray

class SearchAddrActivity: BaseBindingActivity<SearchAddrViewModel, SearchAddrActivityBinding>() {
    private var lastChangeTime = 0L
    private lateinit var pickLauncher: ActivityResultLauncher<Intent>

    companion object {
        // Shared by every instance; the Tencent search is skipped only when both this and
        // suggestionLimited are true.
        var searchLimited = false

        var suggestionLimited = false
    }

    private var needPickDetail = false

    //添加城市数据
    @Volatile
    private var options1Items: List<c0.a_2?> = ArrayList()
    @Volatile
    private var options2Items:List<List<CityBean>> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.search_addr_activity
    }

    override fun getViewModelClass(): Class<SearchAddrViewModel> {
        return SearchAddrViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.titleText.text = "搜索地址"
        binding.titleView.backButton.setOnClickListener {
            onBackPressed()
        }

        // Drives onTick below; it is stopped in onDestroy.
        timer.start(0, 500)
        // Defaults to true, so the result is routed through PickupActivity unless the caller
        // passes false.
        needPickDetail = intent.getBooleanExtra("need_pick_detail", true)
        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started; a successful child result is passed straight back to this
        // activity's caller.
        pickLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                setResult(RESULT_OK, result.data)
                finish()
            }
        }
        val adapter = Adapter()
        binding.recyclerView.adapter = adapter
        viewModel.items.observe(this) {
            adapter.notifyDataSetChanged()
        }
        binding.searchButton.setOnClickListener {
            UiUtils.hideSoftInput(this)
            // The lambda's first two indices select a province and a city in options2Items; it
            // returns early while the background parse has not yet filled the lists.
            val pickerView = n.a_2(this) { options1, option2, options3, v ->
                if (options2Items.isEmpty() || options2Items[options1].isEmpty()
                ) return@a_2
                viewModel.city.value = options2Items[options1][option2].name
                MyApplication.mmkv().encode("last_select_city", viewModel.city.value)
            }
                .I("选择城市")
                .b()

            pickerView.H(options1Items, options2Items)
            pickerView.x()

        }
        // Restores the last chosen city, falling back to a fixed default when none was saved.
        viewModel.city.value = MyApplication.mmkv().decodeString("last_select_city") ?: "北京"
        MyApplication.getInstance().executor.execute {
            parseCityJsonData()
        }
    }

    /**
     * Builds one list of CityBean per province, indexed the same way as options1Items.
     * options2Items is published before options1Items, so anything that sees the province list
     * also sees its cities.
     */
    private fun parseCityJsonData() {
        val input = assets.open("province.json")
        val cityData = input.use { it.readBytes().toString(Charsets.UTF_8) }
        val options1Items = parseData(cityData)
        val options2Items = ArrayList<List<CityBean>>()
        for (i in options1Items.indices) {//遍历省份
            val CityList = ArrayList<CityBean>()//该省的城市列表（第二级）
            val Province_AreaList = ArrayList<List<String>>()//该省的所有地区列表（第三极）

            val province = options1Items[i] as ProvinceBean //遍历该省份的所有城市
            for (c in province.cityList.indices) {

                val City = province.cityList[c]
                CityList.add(City) //添加城市
                val City_AreaList = ArrayList<String>() //该城市的所有地区列表
                City_AreaList.addAll(province.cityList[c].area)
                Province_AreaList.add(City_AreaList)//添加该省所有地区数据
            }
            options2Items.add(CityList) //添加城市数据
        }
        this.options2Items = options2Items;
        this.options1Items = options1Items
    }

    /**
     * Parses each array element with Gson. Any exception stops the loop and returns the provinces
     * parsed so far, or an empty list if the JSON is malformed.
     */
    private fun parseData(result: String): ArrayList<ProvinceBean> {//Gson 解析
        val detail = ArrayList<ProvinceBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(
                    data.optJSONObject(i).toString(),
                    ProvinceBean::class.java
                )
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.stop()
    }

    private var lastKeyword = ""
    /**
     * On each tick an empty keyword clears the results. A new keyword searches only if it differs
     * from both the last searched keyword and the city, and more than 1000 ms have passed since
     * the last dispatch.
     */
    private val timer: AbstractTimer = object : AbstractTimer(true) {
        override fun onTick() {
            val keyword = viewModel.keyword.getValue()
            if (keyword == null || keyword.isEmpty()) {
                viewModel.items.setValue(emptyList())
                lastKeyword = ""
                return
            }
            // For example, with lastChangeTime 10000, a tick at 10600 (600 ms) skips the search,
            // and a tick at 11100 (1100 ms) dispatches it.
            if (lastKeyword != keyword && keyword != viewModel.city.value) {
                if (System.currentTimeMillis() - lastChangeTime > 1000) {
                    // AMap takes priority. Tencent needs a non-empty web API secret key.
                    if (Util.isSupportAMap()) {
                        viewModel.searchByAMap(this@SearchAddrActivity)
                    } else if (Util.isSupportTencentMap()) {
                        if (!searchLimited || !suggestionLimited) {
                            val webSk = Util.getTencentMapWebApiSecretKey()
                            if (webSk != null && webSk.isNotEmpty()) {
                                viewModel.searchByTencentMap(this@SearchAddrActivity)
                            }
                        }
                    }
                    // These are updated even if no provider ran, so the same keyword is not
                    // retried on later ticks.
                    lastChangeTime = System.currentTimeMillis()
                    lastKeyword = keyword

                }
            }
        }
    }

    /**
     * Reads the view model's items on every call. After each change notifyDataSetChanged redraws
     * everything, so positions always index the current list.
     */
    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = SearchResultItemBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(itemBinding).apply {
                // layoutPosition picks the item as currently drawn. The `!!` relies on items being
                // set whenever rows exist.
                itemView.setOnClickListener {
                    (viewModel.items.value!!)[layoutPosition].apply {
                        if (needPickDetail) {
                            pickLauncher.launch(Intent(
                                this@SearchAddrActivity,
                                PickupActivity::class.java
                            ).apply {
                                putExtra("latitude", latitude)
                                putExtra("longitude", longitude)
                            })
                        } else {
                            val data = Intent()
                            val locationInfo = LocationInfo()
                            locationInfo.address = this.address
                            locationInfo.latitude = this.latitude
                            locationInfo.longitude = this.longitude
                            // The caller receives the chosen place under location_info.
                            data.putExtra("location_info", locationInfo)
                            setResult(RESULT_OK, data)
                            finish()
                        }

                    }
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = viewModel.items.value!![position]
            holder.itemBinding.tvTitle.text = item.title
            holder.itemBinding.tvSubTitle.text = item.subTitle
            holder.itemBinding.executePendingBindings()
        }

        override fun getItemCount(): Int {
            // A null list counts as no rows, which keeps the `!!` reads above from being reached.
            return viewModel.items.value?.size ?: 0
        }
    }

    private inner class ViewHolder(val itemBinding: SearchResultItemBinding) : RecyclerView.ViewHolder(
        itemBinding.root)
}
