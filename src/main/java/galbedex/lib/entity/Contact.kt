/*
 * A saved call contact with id, name and phone, as CallApiImpl lists and adds them.
 */
package galbedex.lib.entity

/**
 * 通话联系人
 */
class Contact {
    var id: Int? = null
    var name: String? = null
    var phone: String? = null
}
