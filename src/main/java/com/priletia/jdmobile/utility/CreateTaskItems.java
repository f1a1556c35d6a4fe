/*
 * Distinct int codes 0 to 4 for task creation fields: due date, type, assignee and linked records.
 */
package com.priletia.jdmobile.utility;

public class CreateTaskItems {

    public static final int DUEDATE = 0;    //ex, DateTime
    public static final int TASKTYPE = 1;   //ex. TaskTypeList
    public static final int ASSIGNEDTO = 2; //ex. assignedToList
    public static final int LINKEDCONTACT = 3;
    public static final int LINKEDCANDIDATE = 4;
}
