package cn.wandersnail.commons.util;

import android.util.Log;

/**
 * Stand-in for the wandersnail commons Logger (cn.wandersnail:common-full):
 * writes to android.util.Log when the message's level is in the print mask set by setPrintLevel(). Levels are bit flags
 * (NONE = 1, VERBOSE = 2, INFO = 4, DEBUG = 8, WARN = 16, ERROR = 32, ALL = 62).
 */
public final class Logger {
    public static final int NONE = 1;
    public static final int VERBOSE = 2;
    public static final int INFO = 4;
    public static final int DEBUG = 8;
    public static final int WARN = 16;
    public static final int ERROR = 32;
    public static final int ALL = 62;

    private static volatile int printLevel = ALL;

    private Logger() {
    }

    /** Sets the print mask. */
    public static void setPrintLevel(int level) {
        printLevel = level;
    }

    private static boolean on(int level) {
        return (printLevel & level) == level;
    }

    /** debug */
    public static void d(String tag, String msg) {
        if (on(DEBUG)) Log.d(tag, String.valueOf(msg));
    }

    /** info */
    public static void i(String tag, String msg) {
        if (on(INFO)) Log.i(tag, String.valueOf(msg));
    }

    /** warn */
    public static void w(String tag, String msg) {
        if (on(WARN)) Log.w(tag, String.valueOf(msg));
    }

    /** error */
    public static void e(String tag, String msg) {
        if (on(ERROR)) Log.e(tag, String.valueOf(msg));
    }

    /** error with its cause */
    public static void e(String tag, String msg, Throwable t) {
        if (on(ERROR)) Log.e(tag, String.valueOf(msg), t);
    }
}
