/*
 * Provides Room type converters: Date to epoch milliseconds, UUID to 32 lowercase hex characters
 * with no dashes, and Boolean to an integer 1 or 0.
 */
package galbedex.lib.converter

import androidx.room.TypeConverter
import java.util.Date
import java.util.Locale
import java.util.UUID

class DateConverter {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return if (timestamp == null) null else Date(timestamp)
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toUUID(str: String): UUID {
        // Accepts both the dashed form and the undashed 32-character form. For example,
        // "0123456789abcdef0123456789abcdef" becomes "01234567-89ab-cdef-0123-456789abcdef". An
        // undashed string shorter than 20 characters makes substring throw.
        return if (str.contains("-")) {
            UUID.fromString(str)
        } else {
            // 不带横线的32位字符串，按UUID格式补上横线
            val uuidStr = StringBuilder().apply {
                append(str.substring(0, 8))
                append("-")
                append(str.substring(8, 12))
                append("-")
                append(str.substring(12, 16))
                append("-")
                append(str.substring(16, 20))
                append("-")
                append(str.substring(20))
            }.toString()
            UUID.fromString(uuidStr)
        }
    }

    @TypeConverter
    fun toString(uuid: UUID): String {
        // Stores every UUID as lowercase with the dashes removed, which is the undashed form that
        // toUUID rebuilds.
        return uuid.toString().replace("-", "").lowercase(Locale.ENGLISH)
    }

    @TypeConverter
    fun toBoolean(int: Int?): Boolean {
        // Null and every value other than 1 (for example 0 or 2) map to false.
        return int != null && int == 1
    }

    @TypeConverter
    fun toInteger(bl: Boolean): Int {
        return if (bl) 1 else 0
    }
}
