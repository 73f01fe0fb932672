/*
 * Unpacks a whole GZIP byte array in memory; corrupt input throws, and use closes the stream.
 */
package galbedex.lib.utils

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

/**
 * 压缩工具
 */
object CompressUtil {
    /**
     * GZIP解压
     */
    fun decompressByGZIP(data: ByteArray): ByteArray {
        return GZIPInputStream(ByteArrayInputStream(data)).use { it.readBytes() }
    }
}
