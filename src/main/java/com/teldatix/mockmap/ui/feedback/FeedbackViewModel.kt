/*
 * Holds the feedback form's content and contact text, both two-way bound from the activity, and
 * sends them on submit. submit() checks that content is 10 to 500 characters long, then sets
 * submitting, posts a Feedback through the MKMP API, and in the callback clears submitting and
 * publishes the result as an Event.
 */
package com.teldatix.mockmap.ui.feedback

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.ToastUtils

import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.Feedback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel

class FeedbackViewModel : BaseViewModel() {
    val content = MutableLiveData<String>()
    val contact = MutableLiveData<String>()
    val submitting = MutableLiveData<Boolean>()

    val onSubmitResultEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Null content counts as length 0. For example, 9 characters show the minimum message, 501
     * show the maximum, and exactly 10 or 500 pass; a failed check only shows a toast and sends
     * nothing.
     */
    fun submit() {
        val message: String?
        when {
            (content.value?.length ?: 0) > 500 -> message = "最多500字"
            (content.value?.length ?: 0) < 10 -> message = "最少10个字"
            else -> message = null
        }
        if (message != null) ToastUtils.showShort(message)
        else if (!content.value.isNullOrEmpty()) {
            submitting.value = true
            // Values are copied from the LiveData at this moment; contact is not validated and may
            // be null.
            val feedback = Feedback().apply {
                content = this@FeedbackViewModel.content.value
                contact = this@FeedbackViewModel.contact.value
            }
            MKMP.getInstance().api().submitFeedback(feedback, object : SimpleRespCallback {
                override fun onResponse(isSuccessful: Boolean, code: Int, msg: String) {
                    submitting.value = false
                    onSubmitResultEvent.value = Event(isSuccessful)
                }
            })
        }
    }
}
