package cn.wandersnail.commons.util;

import java.io.File;
import java.util.Locale;

/** Stand-in for the wandersnail commons FileUtils. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes everything inside the folder (the folder stays). */
    public static void emptyDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) emptyDir(f);
            f.delete();
        }
    }

    /** A readable size such as "1.5 MB"; {@code format} is a String.format pattern for the number, null for "%.2f". */
    public static String formatFileSize(long size, String format) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf(size) : String.format(Locale.ENGLISH, format == null ? "%.2f" : format, value);
        return number + " " + units[unit];
    }
}
