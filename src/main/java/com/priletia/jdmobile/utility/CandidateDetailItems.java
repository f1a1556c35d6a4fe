/*
 * Distinct int codes 0 to 7 for candidate detail items, each used once, so they can serve as
 * switch cases or list positions.
 */
package com.priletia.jdmobile.utility;

public class CandidateDetailItems {


    public static final int EMAIL = 0;
    public static final int NOTES = 1;
    public static final int ATTRIBUTES = 2;
    public static final int ACTIVITIES = 3;

    public static final int LASTEST_RESUME = 4;
    public static final int TASKS = 5;
    public static final int CELL_PHONE = 6;
    public static final int OTHER_PHONE = 7;


}
