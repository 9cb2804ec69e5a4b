/*
 * Turns server timestamps of the form yyyy-MM-dd HH:mm:ss, optionally with a T between date and
 * time, into display strings. getTime normalizes one timestamp, and getShortTime shows its age
 * relative to a second timestamp.
 */
package com.galvovex.shizuishan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormat {
    public static final long ONE_MINUTE_MILLIONS = 60 * 1000;
    public static final long ONE_HOUR_MILLIONS = 60 * ONE_MINUTE_MILLIONS;
    public static final long ONE_DAY_MILLIONS = 24 * ONE_HOUR_MILLIONS;

    public static String getTime(String oldTime) {
        Date date = null;
        // SimpleDateFormat.parse reads only a leading match, so extra text after the pattern, such
        // as fractional seconds, is ignored and dropped on reformat. A parse failure returns null.
        String newtime = oldTime.replace("T", " ");
        String time = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = dateFormat.parse(newtime);
            time = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 显示相对时间
     */
    public static String getShortTime(String oldTime, String netTime) {
        Date d1 = null;
        Date d2 = null;
        String newtime = oldTime.replace("T", " ");
        String time = null;
        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null netTime skips everything and returns null. netTime gets no T replacement, so it
        // must already use a space.
        if (netTime != null) {
            try {
                d1 = dFormat.parse(newtime);
                d2 = dFormat.parse(netTime);
                long elapsed = (d2.getTime() - d1.getTime());
                // Negative elapsed, where oldTime is after netTime, also lands here. Example:
                // 150,000 ms gives 150,000 / 60,000 = 2 minutes, and exactly 3,600,000 ms still
                // falls in the minute branch as 60 minutes.
                if (elapsed <= ONE_MINUTE_MILLIONS) {
                    time = "刚刚";
                } else if (elapsed > ONE_MINUTE_MILLIONS && elapsed<=ONE_HOUR_MILLIONS) {
                    time = "" + elapsed / ONE_MINUTE_MILLIONS + "分钟前";
                } else if (elapsed > ONE_HOUR_MILLIONS && elapsed<=ONE_DAY_MILLIONS){
                    time = "" + elapsed / ONE_HOUR_MILLIONS + "小时前";
                } else{
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = dFormat.parse(newtime);
                    time = dateFormat.format(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }
}
