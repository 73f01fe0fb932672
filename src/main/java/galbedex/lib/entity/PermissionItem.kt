package galbedex.lib.entity

/**功能权限项*/
data class PermissionItem(val name: String, val displayName: String, val description: String)
