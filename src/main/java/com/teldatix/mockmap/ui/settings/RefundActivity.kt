/*
 * Hosts the refund screen. onCreate clears the title text, makes the back icon finish the
 * activity, and places a RefundFragment into the container view, which supplies the refund content
 * itself.
 */
package com.teldatix.mockmap.ui.settings

import android.os.Bundle

import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.RefundActivityBinding

import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.order.RefundFragment

class RefundActivity : BaseSimpleBindingActivity<RefundActivityBinding>() {
    override fun getLayoutId() = R.layout.refund_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.tvTitle.text = ""
        binding.titleView.ivBack.setOnClickListener {
            finish()
        }
        // replace swaps out whatever fragment the container already holds.
        supportFragmentManager.beginTransaction().replace(R.id.container, RefundFragment()).commit()
    }
}
