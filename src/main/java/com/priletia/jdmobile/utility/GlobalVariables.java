/*
 * Process-wide state and constants held in public static fields. They cover login and session
 * details, device, user and team identifiers, permission and user-type codes, paging and delay
 * settings, and a shared event list. Any code can read or overwrite these fields at any time, and
 * nothing here synchronizes or saves them. Nested classes group integer codes, and ActivityType
 * also works out an activity's type from its date fields.
 */
package com.priletia.jdmobile.utility;

import android.annotation.SuppressLint;

import com.priletia.androidws.Activity;
import com.priletia.androidws.Event;

import java.util.ArrayList;
import java.util.HashSet;

@SuppressLint("SimpleDateFormat")
public class GlobalVariables {
    public static boolean isDebug = false;
    public static boolean isUK = false;
    public static boolean showTextMessage;
    public static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static String deviceID;
    public static String userID;
    public static String firstName;
    public static String lastName;

    public static Double usertype;
    public static String authToken;
    public static String login_username;
    public static String login_password;
    public static String unEncLogin_username;
    /**
     * A HashSet, so a number added twice is kept once; the field stays null until some code
     * assigns it.
     */
    public static HashSet<String> phoneNumbers;
    /**
     * The permission codes 1, 2, 4 and 8 are distinct powers of two, so each takes its own bit of
     * an int.
     */
    public static int PERMISSION_MANAGE_TIMESHEET_ONLY = 1;
    public static int PERMISSION_MANAGE_TIMESHEET_SUPER = 2;
    public static int PERMISSION_CANDIDATE_ONLY = 4;
    public static int PERMISSION_CANDIDATE_ONLY_WITH_MY_JOBS = 8;
    public static String teamID;
    /**
     * True for null or zero-length text; a string of spaces counts as present.
     */
    public static boolean isNull(String s) {
        return (s == null || s.length() <= 0);
    }

    public static int delayMillis = 500;
    public static int rvPageSize = 10;
    public static int UserType_Recruiter = 1;
    public static int UserType_Candidate = 2;
    public static int UserType_Contact = 3;

    /**
     * Stays null until assigned.
     */
    public static ArrayList<Event> events;

    /**
     * This is an inner, non-static class, but its members are compile-time constants, so they can
     * be read as GlobalVariables.FINALS fields without any instance.
     */
    public class FINALS {

        public static final int unUploaded = 0;

        public static final int uploaded = 1;

        public static final String callerParm = "caller";

        public static final String questionTitleParm = "title";

        public static final String surveyIndexParm = "index";

        public static final int singleAnsSurvey = 2;

        public static final int multiAnsSurvey = 3;

        public static final int surveysEdit = 5;

        public static final int surveyAnswerEdit = 6;

        public static final int unsavedFlag = -1;

        public static final int leadEditForNew = 9;

        public static final int leadEditForExisting = 10;


        public static final int addNewEvent = 11;

        public static final int viewExistEvent = 12;

        public static final int LLAccountType_master = 7;

        public static final int LLAccountType_user = 8;

        public static final int followup = 1;

        public static final int followupsEdit = 4;
    }

    /**
     * Holds the same values as JobDashboardItems, listed out of numeric order.
     */
    public class JobDashboardCategory {

        public static final int COVERED = 3;

        public static final int FILLED = 4;
        public static final int PENDING_MORE_SUBMITTALS = 1;

        public static final int NO_SUBMITTALS = 0;

        public static final int PENDING_INTERVIEWS = 2;

    }

    public class ActivityCategory {
        public static final int INT_SUB = 0;
        public static final int EXT_SUB = 1;
        public static final int INT_REJ = 2;
        public static final int EXT_REJ = 3;
        public static final int INTERVIEWS = 4;
        public static final int HIRES = 5;

    }

    public static class ActivityType {
        public static final int REJECTION = 0;
        public static final int SUBMITTAL = 1;
        public static final int INTERVIEW = 2;
        public static final int START = 3;
        public static final String STR_REJECTION = "Rejection";
        public static final String STR_SUBMITTAL = "Submittal";
        public static final String STR_START = "Start";
        public static final String STR_INTERVIEW = "Interview";

        /**
         * Checks the dates in a fixed priority (start, then rejected, then interview, then
         * submittal) and returns the first one that is non-null and non-empty. For example, an
         * activity with both an interview date and a rejected date counts as REJECTION. a itself
         * must not be null.
         */
        public static int getActivityType(Activity a) {
            if (a.start_date != null && a.start_date.length() > 0) {
                return ActivityType.START;
            } else if (a.rejected_date != null && a.rejected_date.length() > 0) {
                return ActivityType.REJECTION;
            } else if (a.interview_date != null && a.interview_date.length() > 0) {
                return ActivityType.INTERVIEW;
            } else if (a.submittal_date != null && a.submittal_date.length() > 0) {
                return ActivityType.SUBMITTAL;
            } else {
                // With none of the four dates set, the result is -1, which matches no ActivityType
                // constant.
                return -1;
            }
        }

    }
    public static String accessToken = "";
}
