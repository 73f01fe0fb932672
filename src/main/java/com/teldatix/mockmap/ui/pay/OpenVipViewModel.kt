package com.teldatix.mockmap.ui.pay

import androidx.lifecycle.MutableLiveData
import com.github.dormedor.pay.AbstractPayViewModel
import galbedex.lib.utils.AppUtils

/**
 * VIP purchase: the pay flow of AbstractPayViewModel, H5 pay allowed (the page has its web view);
 * renew tells a VIP that the purchase extends the membership.
 */
class OpenVipViewModel : AbstractPayViewModel() {
    /**
     * The value is read once when the view model is created and does not follow later VIP changes.
     */
    val renew = MutableLiveData(AppUtils.isVip())

    override fun supportH5Pay() = true

    override fun forceH5() = false

    override fun useOriginPrice() = false

    override fun testOnly() = false
}
