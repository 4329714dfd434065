/*
 * Turns yyyy-MM-dd strings or Date values into short Chinese weekday names, with Sunday first.
 */
package com.welletra.btn.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static String getWeekdayFromString(String dateString) {
        String weekday = null;
        try {
            // If parsing fails, the stack trace is printed and null is returned.
            Date date = dateFormat.parse(dateString);
            weekday = getWeekdayName(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return weekday;
    }

    public static String getWeekdayName(Date date) {
        final String[] Week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6.
        // Saturday gives index 6, the last entry.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return Week[index];
    }
}
