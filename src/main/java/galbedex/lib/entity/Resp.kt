/*
 * Base server reply whose getters test code against fixed values; toString renders it as JSON
 * through the shared Gson of MKMP.
 */
package galbedex.lib.entity

import galbedex.lib.MKMP

/**
 * 请求服务端的响应实体
 */
open class Resp {

    var code: Int = 0
    var msg: String = ""

    val isSuccessful get() = code == CODE_OK

    val isTokenExpired get() = code == 302
    val isTokenInvalid get() = code == 304


    override fun toString(): String {
        return MKMP.instance.api().gson().toJson(this)
    }


    companion object {
        const val CODE_OK = 200
    }

}
