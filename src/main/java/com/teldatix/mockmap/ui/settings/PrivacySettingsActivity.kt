/*
 * Builds the privacy settings screen, which has a permission list hosted in a PermissionFragment
 * and a personalised-ads toggle bound to the view model. The storage entry is always listed. The
 * location entry is always listed too, but its description mentions mock positioning only when
 * Util.isCharge() returns true. Each tap flips the LiveData value and writes it to MMKV under
 * personal_ads_enabled, so the stored setting follows the screen.
 */
package com.teldatix.mockmap.ui.settings

import android.Manifest
import android.os.Bundle

import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.PrivacySettingsActivityBinding
import com.teldatix.mockmap.utis.Util

import galbedex.lib.entity.PermissionItem
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.permission.PermissionFragment

class PrivacySettingsActivity : BaseBindingActivity<PrivacySettingsViewModel, PrivacySettingsActivityBinding>() {
    override fun getLayoutId() = R.layout.privacy_settings_activity

    override fun getViewModelClass() = PrivacySettingsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is assigned to the binding so that the layout's bindings can read its
        // LiveData.
        binding.viewModel = viewModel
        binding.titleView.tvTitle.text = ""
        binding.titleView.ivBack.setOnClickListener { finish() }
        val list = ArrayList<PermissionItem>()
        list.add(PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "", "使用文件存储权限以实现信息的本地保存"))
        if (Util.isCharge()) {
            list.add(PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "", "用于地图显示实时位置，路线规划，模拟定位等"))
        } else {
            list.add(PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "", "用于地图显示实时位置，路线规划等"))
        }
        // replace rather than add means a recreated activity swaps out any restored fragment in
        // the container instead of stacking a second one.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                PermissionFragment().apply {
                    setData(list)
                }
            ).commit()

        binding.ivToggle.setOnClickListener {
            // This assumes personalAdsEnabled already holds a value, since !! throws on null; the
            // encode call on the next line then persists the value just set.
            viewModel.personalAdsEnabled.value = !viewModel.personalAdsEnabled.value!!
            MyApplication.mmkv().encode("personal_ads_enabled", viewModel.personalAdsEnabled.value!!)
        }
    }
}
