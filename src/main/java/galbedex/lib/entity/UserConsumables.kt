/*
 * One consumable as a type code with its quantity.
 */
package galbedex.lib.entity

/**
 * 用户消耗品
 */
class UserConsumables {
    var type: Int? = null
    var quantity: Int? = null
}
