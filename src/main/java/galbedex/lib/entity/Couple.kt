/*
 * Stores a link between two user ids, with names, an avatar URL and a time.
 */
package galbedex.lib.entity

/**
 * 情侣绑定关系
 */
class Couple {
    var id: Int? = null
    var userId: String? = null
    var coupleUserId: String? = null
    var username: String? = null
    var nickname: String? = null
    var figureUrl: String? = null
    var time: Long? = null
}
