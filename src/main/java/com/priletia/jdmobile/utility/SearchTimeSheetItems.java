/*
 * Int codes for timesheet search: the date range ends, plus status and time-period filters.
 */
package com.priletia.jdmobile.utility;

public class SearchTimeSheetItems {

    public static final int DATE_FROM = 0;

    public static final int DATE_TO = 1;



    public static final int STATUS = 0;
    public static final int TIMEPERIOD = 1;

}
