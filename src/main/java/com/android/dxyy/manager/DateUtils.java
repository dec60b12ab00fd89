/*
 * Static date helpers that parse, format and compare dates for display, mostly against a stored
 * service date instead of the device clock. Strings go through parseDateAuto, which picks one of
 * three shared Locale.CHINA formatters by string length. The results feed relative-time labels,
 * short labels, day counts and calendar lookups. The service date is written by setServiceDate
 * under the service_date key and read by getServiceDate, with now() as the fallback value.
 * isToday, isServiceDay, yearsSince and the labels measure against it, while durations use fixed
 * millisecond spans where a month is 31 days and a year 372 days.
 */
package com.android.dxyy.manager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String TIME_FORMAT = "HH:mm:ss";
    public static final String HOUR_MINUTE = "HH:mm";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String MONTH_DAY = "MM-dd";
    public static final String MONTH_DAY_TIME = "MM-dd HH:mm";

    /**
     * A minute is 60,000 ms, so an hour is 3,600,000 ms and a day 86,400,000 ms.
     */
    public static long minuteMillis = 60 * 1000;


    public static long hourMillis = minuteMillis * 60;


    public static long dayMillis = hourMillis * 24;

    /**
     * A month is fixed at 31 days (2,678,400,000 ms) and a year at twelve of them, 372 days
     * (32,140,800,000 ms), so every within-a-year check below accepts anything up to 372 days old.
     */
    public static long monthMillis = dayMillis * 31;

    public static long yearMillis = monthMillis * 12;
    /**
     * These formatters are shared by the static methods below, and each uses Locale.CHINA with the
     * default time zone.
     */
    private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat(HOUR_MINUTE, Locale.CHINA);
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat(MONTH_DAY, Locale.CHINA);


    private static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat(MONTH_DAY_TIME, Locale.CHINA);

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
    private static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat(DATE_MINUTE, Locale.CHINA);

    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA);





    /**
     * Keeps the clock time and moves back seven days through Calendar week arithmetic.
     */
    public static Date getLastWeek() {
        Date origin = new Date();
        return addCalendarField(origin, Calendar.WEEK_OF_YEAR, -1);
    }

    /**
     * Calendar.MONTH is 0-based, so the +1 gives 1 to 12.
     */
    public static int getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * Calendar.add carries overflow into larger fields and clamps the day. For example, adding -1
     * MONTH on the 31st after a 30-day month gives the 30th.
     */
    public static Date addCalendarField(Date origin, int field, int offset) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(origin);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.add(field, offset);
        return cal.getTime();
    }

    /**
     * When the text does not match yyyy-MM-dd, prints the stack trace and returns null;
     * parseDateTime and parseTime follow the same rule for their own patterns.
     */
    private static Date parseDate(String dateStr) {
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Date parseDateTime(String dateStr) {
        try {
            return dateTimeFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Date parseTime(String dateStr) {
        try {
            return timeFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The stored string should be 19, 10 or 8 characters long, because parseDateAuto turns any
     * other length into the current time for every comparison against the service date.
     */
    public static void setServiceDate(String date) {
        LocalManager.setAllString("service_date", date);
    }

    /**
     * Returns an empty string only when parseDateAuto gives null. The age is measured against the
     * device clock, while yesterday and the day before are decided against the service date.
     */
    public static String formatRelativeTime(String timestamp) {
        Date targetDate = parseDateAuto(timestamp);
        if (targetDate == null) return "";

        long now = new Date().getTime();
        long diff = now - targetDate.getTime();

        // A timestamp 30 minutes old gives 30 minutes ago. Five minutes or less, and any future
        // time with a negative difference, gives the just-now label.
        if (diff < hourMillis) {
            long minutes = diff / minuteMillis;
            if (minutes <= 5) return "刚刚";
            return minutes + "分钟前";
        }

        // Within 24 hours, a timestamp on the service day shows whole hours by truncation (3 h 59
        // min gives 3). Otherwise it shows yesterday with HH:mm.
        if (diff <= dayMillis) {
            if (isToday(timestamp)) {
                long hours = diff / hourMillis;
                return hours + "小时前";
            } else {
                return "昨天 " + hourMinuteFormat.format(targetDate);
            }
        }

        // Between one and two days, the timestamp is moved forward one day. If that lands on the
        // service day it is yesterday, otherwise the day before yesterday.
        if (diff <= dayMillis * 2) {
            if (isServiceDay(addDays(targetDate, 1))) {
                return "昨天 " + hourMinuteFormat.format(targetDate);
            } else {
                return "前天 " + hourMinuteFormat.format(targetDate);
            }
        }

        // Between two and three days, a two-day shift that lands on the service day gives the
        // day-before-yesterday label; otherwise the label falls back to MM-dd.
        if (diff <= dayMillis * 3) {
            if (isServiceDay(addDays(targetDate, 2))) {
                return "前天 " + hourMinuteFormat.format(targetDate);
            }
            return monthDayFormat.format(targetDate);

        }

        // Up to 372 days shows MM-dd; anything older shows yyyy-MM-dd.
        if (diff <= yearMillis) return monthDayFormat.format(targetDate);
        return dateFormat.format(targetDate);

    }

    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    /**
     * Takes whole seconds and multiplies by 1000 for the millisecond Date constructor.
     */
    public static String formatTimestamp(long timestampSeconds) {
        return formatDateTime(new Date(timestampSeconds * 1000));
    }

    /**
     * day uses Calendar.DAY_OF_WEEK numbering, from 1 for Sunday to 7 for Saturday; any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    public static String getWeekdayName(int day) {
        String[] dayOfWeek = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        return dayOfWeek[day - 1];
    }

    /**
     * Weeks start on Monday, and the minimal days of the first week still come from the default
     * locale.
     */
    public static int getWeekOfYear() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * At 372 days or older the label is yyyy-MM-dd, on the service day it is HH:mm, and anything
     * else, including future dates, is MM-dd HH:mm.
     */
    public static String formatDateShort(String date) {
        Date dataDate = parseDateAuto(date);
        if (dataDate == null) return "";
        Date now = new Date();
        boolean couldYear = (now.getTime() - dataDate.getTime()) < yearMillis;
        if (!couldYear) return dateFormat.format(dataDate);
        if (isToday(date)) return hourMinuteFormat.format(dataDate);
        else return monthDayTimeFormat.format(dataDate);
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static String now() {
        return formatDateTime(new Date());
    }

    /**
     * Keeps only the yyyy-MM-dd part of the stored service date, e.g. a 19-character date-time
     * loses its clock time.
     */
    public static String formatServiceDate() {
        Date date = parseDateAuto(getServiceDate());
        return formatDate(date);
    }

    /**
     * Lengths 19, 10 and 8 map to yyyy-MM-dd HH:mm:ss, yyyy-MM-dd and HH:mm:ss. A recognised
     * length that fails to parse returns null. Any other length, or a null string whose length()
     * throws, returns the current time.
     */
    public static Date parseDateAuto(String dateStr) {
        try {
            int len = dateStr.length();
            if (len == 19) return parseDateTime(dateStr);
            if (len == 10) return parseDate(dateStr);
            if (len == 8) return parseTime(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date();

    }

    /**
     * Counts started 372-day spans up to the service date: 100 days before gives 0 + 1 = 1, and
     * 400 days before gives 1 + 1 = 2. Division truncates toward zero, so a date under 372 days
     * after the service date also gives 1. An empty string, or a date at least 372 days ahead,
     * gives 0.
     */
    public static int yearsSince(String date) {
        if (StringManager.isEmpty(date)) return 0;
        Date service = parseDateAuto(DateUtils.getServiceDate());
        Date dst = parseDateAuto(date);
        // 以年为单位计数
        long years = (service.getTime() - dst.getTime()) / yearMillis;
        if (years < 0) return 0;
        return (int) years + 1;
    }

    public static int getDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public static Date getDateAfterDays(int count) {
        Date today = new Date();
        return addDays(today, count);
    }

    /**
     * DAY_OF_YEAR addition rolls across year ends, keeps the clock time, and moves backwards for a
     * negative count.
     */
    public static Date addDays(Date origin, int count) {
        return addCalendarField(origin, Calendar.DAY_OF_YEAR, count);
    }

    /**
     * month is 1-based. Any value above 12 becomes January of the next year and any value below 1
     * becomes December of the previous year, so month 13 returns 31.
     */
    public static int getDaysInMonth(int year, int month) {
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int days;
        // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400, gets 29, so a
        // century year not divisible by 400 keeps 28.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            arr[1] = 29; // 闰年2月29天
        }
        try {
            days = arr[month - 1];
        } catch (Exception e) {
            days = 0;
            e.getStackTrace();
        }
        return days;

    }

    /**
     * Returns 0 for Sunday through 6 for Saturday for the first of the 1-based month; cal.set
     * keeps the current time of day, which does not change the weekday.
     */
    public static int getFirstWeekdayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, 1);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Gives whole days from d2 to d1, truncated toward zero: d1 36 hours after d2 gives 1, and 36
     * hours before gives -1. Either argument null gives 0.
     */
    public static long daysBetween(Date d1, Date d2) {
        if(d1 == null || d2 == null) return 0;
        long diff = d1.getTime() - d2.getTime();
        long days = diff / dayMillis;
        return days;
    }

    public static String formatTime(String date) {
        Date dataDate = parseDateAuto(date);
        return dataDate == null ? "" : hourMinuteFormat.format(dataDate);

    }

    /**
     * Counts down from 5 by the whole days since dateStr. A date 2 days ago gives 3, and one 36
     * hours ahead gives 5 - (-1) = 6. A null parse or an unrecognised length gives 5.
     */
    public static long getDaysRemaining(String dateStr) {
        Date today = new Date();
        Date targetDate = DateUtils.parseDateAuto(dateStr);
        long day = DateUtils.daysBetween(today, targetDate);
        return 5-day;
    }

    public static String formatMonthDay(String time) {
        Date date = DateUtils.parseDateAuto(time);
        return (date == null) ? "" : monthDayFormat.format(date);
    }

    public static String getServiceDate() {
        return LocalManager.getAllString("service_date", now());
    }

    /**
     * Each month case returns the later sign once the day reaches that month's cutoff. For
     * example, day 20 or later in month 1 gives the sign that also covers early month 2.
     */
    public static String getZodiacSign(String birthDate) {
        if (StringManager.isEmpty(birthDate)) return "";
        Date date = parseDateAuto(birthDate);
        if (date == null) return "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        switch (month) {
            case 1:
                return day >= 20 ? "水瓶座" : "摩羯座";
            case 2:
                return day >= 19 ? "双鱼座" : "水瓶座";
            case 3:
                return day >= 21 ? "白羊座" : "双鱼座";
            case 4:
                return day >= 21 ? "金牛座" : "白羊座";
            case 5:
                return day >= 21 ? "双子座" : "金牛座";
            case 6:
                return day >= 22 ? "巨蟹座" : "双子座";
            case 7:
                return day >= 23 ? "狮子座" : "巨蟹座";
            case 8:
                return day >= 23 ? "处女座" : "狮子座";
            case 9:
                return day >= 23 ? "天枰座" : "处女座";
            case 10:
                return day >= 23 ? "天蝎座" : "天枰座";
            case 11:
                return day >= 22 ? "射手座" : "天蝎座";
            case 12:
                return day >= 22 ? "摩羯座" : "射手座";
            default:
                return "";
        }
    }

    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        return cal.get(Calendar.YEAR);
    }

    /**
     * True for an empty beginDate, a non-positive days, or more than days whole days since
     * beginDate. With days 7, a begin 8 days ago gives true and one exactly 7 days ago gives
     * false.
     */
    public static boolean isOverdue(String beginDate,int days) {
        if(StringManager.isEmpty(beginDate)) return true;
        if(days<=0) return true;
        long start = daysBetween(new Date(), parseDateAuto(beginDate));
        if(start>days) return true;
        return false;

    }

    /**
     * Compares the yyyy-MM-dd renderings from a formatter built per call, so the time of day is
     * ignored.
     */
    public static boolean isSameDay(Date date, Date today) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(date);
        String format1 = simpleDateFormat.format(today);
        if (format.equals(format1)) return true;
        return false;
    }

    /**
     * Compares with the service date, not the device clock, and is true only for the same year and
     * day of year. A failed parse gives null, Calendar.setTime then throws, and the catch returns
     * false.
     */
    public static boolean isToday(String date) {
        try {
            Calendar targetCal = Calendar.getInstance();
            Date serviceDate = DateUtils.parseDateAuto(DateUtils.getServiceDate());
            targetCal.setTime(serviceDate);
            Calendar todayCal = Calendar.getInstance();
            Date targetDay = DateUtils.parseDateAuto(date);
            todayCal.setTime(targetDay);

            if (todayCal.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR)) {
                int day = todayCal.get(Calendar.DAY_OF_YEAR) - targetCal.get(Calendar.DAY_OF_YEAR);
                if (day == 0) return true;
            }
            return false;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Same test as isToday on an already parsed Date; a null date or service date ends in the
     * caught exception and false.
     */
    public static boolean isServiceDay(Date date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(DateUtils.parseDateAuto(DateUtils.getServiceDate()));
            Calendar targetCal = Calendar.getInstance();
            targetCal.setTime(date);

            if (targetCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
                int day = targetCal.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);
                if (day == 0) return true;
            }
            return false;
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isWeekend(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int weekDay = cal.get(Calendar.DAY_OF_WEEK);
        return (weekDay == Calendar.SUNDAY || weekDay == Calendar.SATURDAY);
    }

    /**
     * Calendar.add clamps the day, so on the 31st after a 30-day month this gives the 30th.
     */
    public static Date getLastMonth() {
        Date origin = new Date();
        return addCalendarField(origin, Calendar.MONTH, -1);
    }
}
