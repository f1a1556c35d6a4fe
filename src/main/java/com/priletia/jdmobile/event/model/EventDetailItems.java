/*
 * Holds four int constants, numbered 0 to 3, that name the kinds of event detail item.
 */
package com.priletia.jdmobile.event.model;

public class EventDetailItems {
    public final static int NOTES = 0;
    public final static int CANDIDATE = 1;
    public final static int CONTACT = 2;
    public final static int ATTENDEES = 3;
}
