/*
 * Distinct int codes 0 to 8 for job detail sections, from priority, status and description text
 * through notes and users to activities and applicants.
 */
package com.priletia.jdmobile.utility;

public class JobDetailItems {
	public static final int PRIORITY = 0;
	public static final int JOBSTATUS = 1;
	public static final int JOBDESCRIPTION = 2;
	public static final int REMARK = 3;
	public static final int SUBMITTALINSTRUCTION = 4;
	public static final int NOTES = 5;
	public static final int USERS = 6;
	public static final int ACTIVITIES = 7;
	public static final int APPLICANTS = 8;

}
