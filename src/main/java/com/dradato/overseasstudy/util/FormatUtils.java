/*
 * Stateless string helpers: percentages, durations, date-time text in "yyyy-MM-dd HH:mm:ss",
 * minute-second clocks, trailing URL path segments and comma joins. Date methods create a new
 * SimpleDateFormat on every call, using the device's default time zone and locale.
 */
package com.dradato.overseasstudy.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FormatUtils {

    public static String formatPercent(float percent) {
        // DecimalFormat's percent pattern multiplies by 100 and rounds to a whole number, e.g.
        // 0.256f gives "26%".
        DecimalFormat df = new DecimalFormat("0%");
        return df.format(percent);
    }

    /**
     * duration is in seconds. Example: 3725 gives hour 1, remainder 125, min 2, sec 5, so "1:2:5"
     * or "1小时2分5秒"; parts are not zero-padded, and below 3600 hour stays 0.
     */
    public static String formatDuration(int duration, boolean isChinese) {
        int hour = 0, min = 0, sec = 0, hourRemainder = duration % 3600;

        if (duration >= 3600) {
            hour = duration / 3600;

            if (hourRemainder != 0) {
                if (hourRemainder >= 60) {
                    min = hourRemainder / 60;

                    if (hourRemainder % 60 != 0) {
                        sec = hourRemainder % 60;
                    }
                } else {
                    sec = hourRemainder;
                }
            }

        } else {
            min = duration / 60;

            if (duration % 60 != 0) {
                sec = duration % 60;
            }
        }

        if (isChinese) {
            return hour + "小时" + min + "分" + sec + "秒";
        } else {
            return hour + ":" + min + ":" + sec;
        }
    }

    public static String formatDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * Example: 125000 ms gives "02:05". Minutes are not wrapped into hours, so 3725000 ms gives
     * "62:05".
     */
    public static String formatMinutesSeconds(long miliseconds) {
        StringBuffer palyDurationStr = new StringBuffer();
        long timeMin = miliseconds / 60 / 1000;
        palyDurationStr.append(timeMin < 10 ? "0" + timeMin : timeMin).append(":");
        long timeSec = miliseconds % (60 * 1000) / 1000;
        palyDurationStr.append(timeSec < 10 ? "0" + timeSec : timeSec);

        return palyDurationStr.toString();
    }

    /**
     * Returns epoch milliseconds, or 0 when the text does not match the pattern.
     */
    public static long parseDateTime(String dateStr) {
        long date = 0l;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String lastSegments(String url, int count) {
        String r = "";
        String u = url;

        for (int i = 0; i < count; i++) {
            int index = u.lastIndexOf('/');
            r = u.substring(index) + r;
            u = u.substring(0, index);
        }
        return r.substring(1);

    }

    /**
     * Each element is trimmed before joining, so ["a ", " b"] gives "a,b"; an empty list gives "".
     */
    public static String joinWithComma(List<String> str) {
        StringBuffer strbuff = new StringBuffer();
        for (int i = 0; i < str.size(); i++) {
            if (i == 0) {
                strbuff.append(str.get(i).trim());
            } else {
                strbuff.append("," + str.get(i).trim());
            }
        }
        return strbuff.toString();
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || str == null;
    }
}
