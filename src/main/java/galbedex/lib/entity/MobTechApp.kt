/*
 * App key, secret and template code for the SMS service, all nullable.
 */
package galbedex.lib.entity

/**
 * MobTech 短信应用信息
 */
class MobTechApp {
    var appKey: String? = null
    var appSecret: String? = null
    var tempCode: String? = null
}
