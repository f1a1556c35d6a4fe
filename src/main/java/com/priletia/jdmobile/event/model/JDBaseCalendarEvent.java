/*
 * Extends the agenda calendar library's BaseCalendarEvent so that each calendar entry also carries
 * the web service Event it was built from. Every constructor passes its calendar arguments
 * straight to the matching superclass constructor and then stores the Event. Callers can read the
 * Event back or replace it later through the getter and setter.
 */
package com.priletia.jdmobile.event.model;

import com.github.tibolte.agendacalendarview.models.BaseCalendarEvent;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.priletia.androidws.Event;

import java.util.Calendar;

public class JDBaseCalendarEvent extends BaseCalendarEvent implements CalendarEvent {

    /**
     * Set by every constructor and by setJdEvent. Nothing here checks it for null.
     */
    private Event jdEvent;

    public JDBaseCalendarEvent(long id, int color, String title, String description, String location, long dateStart, long dateEnd, int allDay, String duration, Event jdEvent) {
        super(id, color, title, description, location, dateStart, dateEnd, allDay, duration);
        this.jdEvent = jdEvent;
    }

    public JDBaseCalendarEvent(String title, String description, String location, int color, Calendar startTime, Calendar endTime, boolean allDay, Event jdEvent) {
        super(title, description, location, color, startTime, endTime, allDay);
        this.jdEvent = jdEvent;
    }

    public JDBaseCalendarEvent(BaseCalendarEvent calendarEvent, Event jdEvent) {
        super(calendarEvent);
        this.jdEvent = jdEvent;
    }

    public JDBaseCalendarEvent(Calendar day, String title, Event jdEvent) {
        super(day, title);
        this.jdEvent = jdEvent;
    }

    public Event getJdEvent() {
        return jdEvent;
    }

    public void setJdEvent(Event jdEvent) {
        this.jdEvent = jdEvent;
    }
}
