/*
 * Holds the loading flag and the refund request list. load() raises the flag, queries the API, and
 * on any response clears the flag and replaces the list.
 */
package galbedex.lib.ui.order

import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.RefundRequest
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel

class MyRefundRequestViewModel : BaseViewModel() {
    val loading = MutableLiveData(false)
    val items = MutableLiveData<List<RefundRequest>>(listOf())
    fun load() {
        loading.value = true
        MKMP.getInstance().api().queryRefundRequest(object : RespDataCallback<List<RefundRequest>> {
            override fun onResponse(
                success: Boolean,
                statusCode: Int,
                msg: String,
                data: List<RefundRequest>?
            ) {
                loading.value = false
                // The success flag is ignored, so a failed or empty reply shows an empty list.
                items.value = data ?: listOf()
            }
        })
    }
}
