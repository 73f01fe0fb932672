/*
 * Feedback text plus optional contact details, both nullable.
 */
package galbedex.lib.entity

/**
 * 意见反馈
 */
class Feedback {
    var content: String? = null
    var contact: String? = null
}
