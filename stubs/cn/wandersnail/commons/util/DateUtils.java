package cn.wandersnail.commons.util;

import java.util.Calendar;

/** Stand-in for the wandersnail commons DateUtils. */
public final class DateUtils {
    private DateUtils() {
    }

    /** Start (00:00:00.000, local time) of the day holding {@code millis}. */
    public static long getStartOfDay(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Whether two times fall in the same unit: {@code field} is a Calendar field (Calendar.DATE = 5 compares the
     * day, Calendar.MONTH the month, Calendar.YEAR the year), every larger unit must match too.
     */
    public static boolean isSame(int field, long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        if (ca.get(Calendar.YEAR) != cb.get(Calendar.YEAR)) return false;
        if (field == Calendar.YEAR) return true;
        if (field == Calendar.MONTH) return ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
        return ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
