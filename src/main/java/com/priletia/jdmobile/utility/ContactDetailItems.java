/*
 * Distinct int codes 0 to 5 for contact detail items, usable as switch cases or positions.
 */
package com.priletia.jdmobile.utility;

public class ContactDetailItems {
    public static final int NOTES = 0;
    public static final int ATTRIBUTES = 1;
    public static final int TASKS = 2;
    public static final int CELL_PHONE = 3;
    public static final int OTHER_PHONE = 4;
    public static final int EVENTS = 5;
}
