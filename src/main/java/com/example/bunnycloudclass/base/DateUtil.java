/*
 * Formats a Unix timestamp given in seconds as date-time text.
 */
package com.example.bunnycloudclass.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 秒级时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String stampToTime(String stamp) {
        // Surrounding whitespace is allowed; any other non-numeric text throws
        // NumberFormatException. For example, "60" becomes 60000 ms.
        long seconds = Long.parseLong(stamp.trim());
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
