/*
 * Colours for one permission row; every colour has a default except arrowTintColor, which stays
 * null when unset.
 */
package galbedex.lib.entity

import android.graphics.Color

/**
 * 权限列表项的颜色
 */
class PermissionItemAttr {
    var bgColor: Int = Color.WHITE
    var arrowTintColor: Int? = null
    var dividerColor: Int = Color.LTGRAY
    var nameColor: Int = Color.BLACK
    var descriptionColor: Int = Color.DKGRAY
    var stateColor: Int = Color.GRAY
}
