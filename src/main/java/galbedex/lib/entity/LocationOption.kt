/*
 * A single non-null flag, false unless set.
 */
package galbedex.lib.entity

/**
 * 定位选项
 */
class LocationOption {
    var isOnceLocation = false
}
