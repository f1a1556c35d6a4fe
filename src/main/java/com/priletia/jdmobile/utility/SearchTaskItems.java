/*
 * Distinct int codes 0 to 3 for task search fields, including a date range.
 */
package com.priletia.jdmobile.utility;

public class SearchTaskItems {

    public static final int TASKTYPE = 0;
    public static final int DATEPERIOD = 1;
    public static final int DATE_FROM = 2;
    public static final int DATE_TO = 3;
}
