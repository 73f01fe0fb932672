/*
 * Mutates the caller's builder, so text already in it is logged too and stays appended afterward.
 */
package org.nordaren.easyads.base;

import org.nordaren.easyads.EasyAdsLogger;

/**
 * 追加两段文本后以 debug 级别输出整个 StringBuilder 的内容。
 */
public final class LogHelper {
    public static void appendAndLog(StringBuilder builder, String prefix, String value, EasyAdsLogger logger) {
      builder
         .append(prefix)
         .append(value);
      logger.d(builder.toString());
   }
}
