/*
 * Distinct int codes 0 to 11 for event creation fields. They run in order from start and end dates
 * and time zone, through reminder, repeat, priority and type, to linked candidates, contacts and
 * attendees.
 */
package com.priletia.jdmobile.utility;

public class CreateEventItems {

    public static final int STARTDATE = 0;    //ex, DateTime
    public static final int ENDDATE = 1;  //ex, DateTime
    public static final int TIMEZONE = 2;
    public static final int LEADTIME = 3;
    public static final int LAGTIME = 4;
    public static final int REMINDER = 5;
    public static final int REPEAT = 6;
    public static final int PRIORITY = 7;
    public static final int EVENTTYPE = 8; //ex, eventtypelist
    public static final int CANDIDATE = 9;//ex, CandidateList
    public static final int CONTACTS = 10;//ex, ContactList
    public static final int ATTENDEES = 11;//ex, ContactList
}
