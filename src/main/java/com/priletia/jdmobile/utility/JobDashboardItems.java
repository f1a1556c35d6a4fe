/*
 * Codes 0 to 4 for job dashboard categories, matching GlobalVariables.JobDashboardCategory one for
 * one.
 */
package com.priletia.jdmobile.utility;

public class JobDashboardItems {

	public static final int NO_SUBMITTALS = 0;
	public static final int PENDING_MORE_SUBMITTALS = 1;
	public static final int PENDING_INTERVIEWS = 2;
	public static final int COVERED = 3;
	public static final int FILLED = 4;

}
