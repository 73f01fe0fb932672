/*
 * Turns a Retrofit response body into an object of the given class, using the Gson instance held
 * by the MKMP singleton.
 */
package galbedex.lib.net

import cn.wandersnail.http.exception.ConvertException

import galbedex.lib.MKMP

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * 自定义JSON反序列化转换器
 */
class JsonRespConverter<T>(private val cls: Class<T>) : Converter<ResponseBody, T> {
    @Throws(ConvertException::class)
    override fun convert(value: ResponseBody): T? {
        return try {
            MKMP.getInstance().api().gson().fromJson(value.string(), cls)
        } catch (e: Throwable) {
            // Any failure, including one while reading the body, is rethrown as ConvertException
            // with the original as its cause.
            throw ConvertException(e.message, e)
        }
    }
}
