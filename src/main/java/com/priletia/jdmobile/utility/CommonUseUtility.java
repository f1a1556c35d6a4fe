/*
 * Static helpers used across screens: hiding the soft keyboard, turning minute counts into
 * readable durations, formatting Joda DateTime values as date, time and weekday strings, building
 * seven-day lists that end on a given day, rotating bitmaps and labelling the device's raw GMT
 * offset. Formatters that take a zone name first move the instant into that zone. They then pass
 * its wall-clock fields through toLocalDateTime, so the default-zone DateFormat prints them
 * unchanged. Locale-dependent output uses the system configuration locale. No state is kept
 * between calls.
 */
package com.priletia.jdmobile.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.joda.time.DateTimeZone;
import com.priletia.android.soaplib.org.joda.time.format.DateTimeFormat;
import com.priletia.android.soaplib.org.joda.time.format.DateTimeFormatter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CommonUseUtility {
    /**
     * ctx is cast to Activity, so it must be one. If no view holds focus, the method returns
     * without hiding anything.
     */
    public static void dismissKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        ((View) v.getParent()).setFocusable(true);
        ((View) v.getParent()).setFocusableInTouchMode(true);

    }

    /**
     * Chooses the largest unit that divides the count evenly: weeks (10080), then days (1440),
     * then hours (60), falling back to minutes, with singular wording only for exactly one. For
     * example, 20160 gives "2 weeks", 1440 gives "1 day", 120 gives "2 hours" and 90 gives "90
     * mins". 0 divides evenly by a week and gives "0 weeks".
     */
    public static String convertMinuteToTimeStr(int number) {
        String result;

        if (number % 10080 == 0) {
            if (number / 10080 == 1)
                result = (number / 10080) + " week";
            else
                result = (number / 10080) + " weeks";
        } else {
            if (number % 1440 == 0) {
                if (number / 1440 == 1)
                    result = (number / 1440) + " day";
                else
                    result = (number / 1440) + " days";
            } else {
                if (number % 60 == 0) {
                    if (number / 60 == 1)
                        result = (number / 60) + " hour";
                    else
                        result = (number / 60) + " hours";
                } else {
                    if (number == 1)
                        result = number + " min";
                    else
                        result = number + " mins";
                }
            }
        }
        return result;
    }

    /**
     * The weekday and the date are both taken in the default zone, so the two parts always refer
     * to the same day.
     */
    public static String getDateStringWithDayOfWeek(Date date) {
        String weekOfDate = getWeekOfDate(new DateTime(date));
        String dateStr = getDateString(new DateTime(date), null);
        return weekOfDate + " " + dateStr;
    }

    public static String getHourMinuteString(DateTime dateTime) {
        // DateFormat prints the instant from toDate() in the JVM default zone, not in the
        // DateTime's own zone.
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, Resources.getSystem().getConfiguration().locale);
        return format.format(dateTime.toDate());
    }

    //returns the day of the week for the given date
    public static String getWeekOfDate(DateTime date) {
        String[] weekDaysName = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        // The weekday is computed in the DateTime's own zone, the zone getDateString(date, null)
        // prints its date in.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(date.getZone().toTimeZone());
        calendar.setTime(date.toDate());
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting one indexes weekDaysName
        // directly.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) {
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }

    public static ArrayList<String> calculateDayOfWeek(DateTime date) {
        ArrayList<String> dayOfWeekArray = new ArrayList<String>();
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Resources.getSystem().getConfiguration().locale);
        for (int i = 0; i <= 6; i++) {
            // Inserting at the front leaves the list oldest first: index 0 is six days before
            // date, and index 6 is date. toLocalDateTime keeps date's wall-clock fields, so the
            // default-zone formatter prints the calendar day in date's own zone.
            dayOfWeekArray.add(0, dateFormat.format(date.minusDays(i).toLocalDateTime().toDate()));


        }
        return dayOfWeekArray;
    }

    /**
     * Seven dates ending at date, oldest first, each with its trailing separator and year removed.
     */
    public static ArrayList<String> calculateDayOfWeekWithMMDD(DateTime date) {
        ArrayList<String> dayOfWeekArray = new ArrayList<String>();
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Resources.getSystem().getConfiguration().locale);
        for (int i = 0; i <= 6; i++) {
            DateTime dateTime = date.minusDays(i);
            String strDate = dateFormat.format(dateTime.toLocalDateTime().toDate());
            // The regex removes the last non-digit and the digits after it at the end of the
            // string. So "3/5/24" becomes "3/5" and "05.03.24" becomes "05.03", while text that
            // doesn't end in digits is left unchanged.
            dayOfWeekArray.add(0, strDate.replaceFirst("\\D\\d+$", ""));

        }
        return dayOfWeekArray;
    }

    public static ArrayList<DateTime> calculateDateOfWeek(DateTime date) {
        ArrayList<DateTime> dateOfWeekArray = new ArrayList<>();
        // date goes in first, then each earlier day is prepended, giving seven values from six
        // days before up to date, all in date's zone.
        dateOfWeekArray.add(0, date);
        for (int i = 0; i < 6; i++) {
            dateOfWeekArray.add(0, date.minusDays(i + 1));

        }
        return dateOfWeekArray;
    }

    public static String getDateStringWithPattern(DateTime dateTime, String strTimeZone,String pattern) {

        DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
        DateTimeZone dateTimeZone;
        // A null name falls back to America/New_York. An unrecognised name makes
        // TimeZone.getTimeZone return GMT.
        if (strTimeZone == null)
            dateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone("America/New_York").getID());
        else
            dateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone(strTimeZone).getID());
        DateTime convertedDateTime = new DateTime(dateTime).toDateTime(dateTimeZone);
        String str = formatter.print(convertedDateTime);
        return str;
    }

    public static String getDateString(DateTime dateTime, String strTimeZone) {
        DateTime convertedDateTime = new DateTime(dateTime);
        // With no zone name the DateTime keeps its own zone; otherwise the same instant is moved
        // into the named zone.
        if (strTimeZone != null && !strTimeZone.equals("")) {
            DateTimeZone dateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone(strTimeZone).getID());
            convertedDateTime = new DateTime(dateTime).toDateTime(dateTimeZone);
        }
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Resources.getSystem().getConfiguration().locale);
        // Rebuilding the wall-clock fields in the default zone lets the default-zone DateFormat
        // show the date as seen in the chosen zone.
        return format.format(convertedDateTime.toLocalDateTime().toDate());
    }

    public static String getMMDDYYYYDateString(DateTime date) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("MM/dd/yyyy").withLocale(Resources.getSystem().getConfiguration().locale);
        return formatter.print(date);
    }

    public static String getDateTimeString(DateTime dateTime, String strTimeZone) {
        DateTime convertedDateTime = new DateTime(dateTime);
        // Unlike getDateString, a missing zone name here means the device default zone rather than
        // the DateTime's own zone.
        if (strTimeZone != null && !strTimeZone.equals("")) {
            DateTimeZone dateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone(strTimeZone).getID());
            convertedDateTime = new DateTime(dateTime).toDateTime(dateTimeZone);
        } else {
            DateTimeZone dateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
            convertedDateTime = new DateTime(dateTime).toDateTime(dateTimeZone);
        }
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Resources.getSystem().getConfiguration().locale);
        return format.format(convertedDateTime.toLocalDateTime().toDate());
    }

    public static String getDateTimeWithString(String str) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dddd HH:mm:ss");
        // Joda throws IllegalArgumentException if str does not match the pattern. The parsed time
        // is taken in the default zone and printed as a short date-time.
        DateTime dateTime = formatter.parseDateTime(str);
        return getDateTimeString(dateTime, null);
    }

    public static DateTime convertDateTimeWithTimeZone(DateTime dateTime, String strTimeZone) {
        DateTimeZone dateTimeZone;
        // Same fallback as getDateStringWithPattern; the result is the same instant shown in the
        // new zone.
        if (strTimeZone == null)
            dateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone("America/New_York").getID());
        else
            dateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone(strTimeZone).getID());
        DateTime convertedDateTime = new DateTime(dateTime).toDateTime(dateTimeZone);
        return convertedDateTime;
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap retVal;

        // Maps the whole source through the rotation matrix into a new bitmap with filtering on; a
        // 90-degree turn swaps width and height.
        retVal = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        return retVal;
    }

    public static String getLocalTimeZoneWithGMT() {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        // getRawOffset ignores daylight saving. For an offset of minus 4:30, hours is -4 and
        // minutes is -270 - (-240) = -30, made 30, giving "(GMT-04:30)". An offset of +5:30 gives
        // "(GMT+05:30)", and zero gives "(GMT)".
        long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset()) -
                TimeUnit.HOURS.toMinutes(hours);
        // avoid -4:-30 issue
        minutes = Math.abs(minutes);

        String result = "";
        if (hours == 0 && minutes == 0)
            result = "(GMT)";
        else if (hours > 0)
            result = String.format("(GMT+%02d:%02d)", hours, minutes);
        else
            result = String.format("(GMT-%02d:%02d)", Math.abs(hours), minutes);


        return result;
    }

}
