/*
 * Passes Retrofit response bodies through unchanged, leaving reading and closing to the caller.
 */
package galbedex.lib.net

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Converter

class OriginRespConverter : Converter<ResponseBody, ResponseBody> {
    @Throws(IOException::class)
    override fun convert(responseBody: ResponseBody): ResponseBody {
        return responseBody
    }
}
