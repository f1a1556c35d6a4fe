/*
 * Distinct int codes 0 to 3 for candidate, contact, company and job notes.
 */
package com.priletia.jdmobile.utility;

public class NoteTypes {
    public static final int CANDIDATE = 0;
    public static final int CONTACT = 1;
    public static final int COMPANY = 2;
    public static final int JOB = 3;
}
