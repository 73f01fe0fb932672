/*
 * Shows a help screen with a back button and a link that opens a device-dependent tutorial page in
 * an external viewer through an ACTION_VIEW intent.
 */
package com.teldatix.mockmap.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import cn.wandersnail.commons.util.q_2
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.HelpActivityBinding
import galbedex.lib.ui.BaseSimpleBindingActivity

class HelpActivity : BaseSimpleBindingActivity<HelpActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.help_activity
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.ivBack.setOnClickListener { finish() }
        binding.titleView.tvTitle.setText("使用教程")
        binding.openText.setOnClickListener {
            // The q_2 checks choose among four URLs in a fixed order: e() first, then d() or b(),
            // then k(), and otherwise the last URL as the fallback.
            val url = if (q_2.e()) {
                "https://jingyan.baidu.com/article/642c9d34e8a0d4254a46f7f8.html"
            } else {
                if (q_2.d() || q_2.b()) {
                    "https://jingyan.baidu.com/article/fec7a1e537a26b5091b4e733.html"
                } else if (q_2.k()) {
                    "https://baijiahao.baidu.com/s?id=1726799091971455690&wfr=spider&for=pc"
                } else "https://jingyan.baidu.com/article/4f7d57129b79525b2119274e.html"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
