/*
 * Distinct int codes 0 to 6 for job dashboard detail rows: a title, then internal and external
 * submittals and rejections, interviews and hires.
 */
package com.priletia.jdmobile.utility;

public class JobDashboardDetailItems {
	public static final int TITLE = 0;
	public static final int INTERNAL_SUBMITTALS = 1;
	public static final int INTERNAL_REJECTIONS = 2;
	public static final int EXTERNAL_SUBMITTALS = 3;
	public static final int EXTERNAL_REJECTIONS = 4;
	public static final int INTERVIEWS = 5;
	public static final int HIRES = 6;

}
