/*
 * A single nullable flag telling whether a verification code is needed.
 */
package galbedex.lib.entity

/**
 * 登录前预检查结果
 */
class PreLoginCheckResult {
    var verifyCodeRequired: Boolean? = null
}
