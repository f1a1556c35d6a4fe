package com.priletia.jdmobile.utility;

/**
 * Row indexes for the activity detail screen. The values are distinct and run 0 through 11 with no
 * gaps, so a new item takes 12.
 */
public class ActivityDetailItems {

    public static final int CANDIDATE = 0;    //ex.Candidate
    public static final int UNDOREJECTION = 1;    //ex.UndoRejection
    public static final int REJECTSUBMITTAL = 2;   //ex.Reject Submittal:
    public static final int INTERVIEW = 3; //ex.Schedule Interview:
    public static final int HIRE = 4;  //ex.Hire:
    public static final int PAYRATE = 5;   //ex.Pay Rate
    public static final int BILLRATE = 6;  //ex.Bill Rate:
    public static final int HIREBEGIN = 7; //ex, Begin date for hire
    public static final int HIREEND = 8;   //ex, End date for hire
    public static final int HIRETIMEZONE = 9;  //ex, TimeZone for hire
    public static final int HIREINTERVIEWTIME = 10;  //ex, Time for the interview
    public static final int HIREINTERVIEWTIMEZONE = 11;    //ex, TimeZone for the interview

}
