/*
 * Appends an exception's message to the caller's builder, which changes that builder, and logs the
 * result as an error.
 */
package app.log;

import com.tencent.mm.opensdk.utils.Log;

public final class ExceptionLogger {
    public static void logException(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        Log.e(tag, builder.toString());
    }
}
