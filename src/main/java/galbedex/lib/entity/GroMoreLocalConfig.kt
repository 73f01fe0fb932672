package galbedex.lib.entity

/**
 * 本地缓存的 GroMore 配置
 */
class GroMoreLocalConfig {
    /**
     * Dates the cached config string so its age can be checked.
     */
    var updateTime: Long? = null
    var config: String? = null
}
