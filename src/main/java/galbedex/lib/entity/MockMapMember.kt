/*
 * Links a user, by id and name, to a map id, with a row id and creation time.
 */
package galbedex.lib.entity

/**
 * 虚拟地图成员
 */
class MockMapMember {
    var id: Int? = null
    var mapId: Int? = null
    var userId: String? = null
    var username: String? = null
    var createTime: Long? = null
}
