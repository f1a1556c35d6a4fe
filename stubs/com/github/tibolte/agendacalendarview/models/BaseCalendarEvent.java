/*
 * Stand-in for AgendaCalendarView's BaseCalendarEvent (com.github.tibolte:agendacalendarview,
 * which no Maven registry serves): an event with its id, colour, texts and start time. The agenda
 * lists events by start; the end time, all-day flag and duration the constructors take are not shown.
 */
package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

public class BaseCalendarEvent implements CalendarEvent {
    private long mId;
    private int mColor;
    private String mTitle;
    private String mDescription;
    private String mLocation;
    private Calendar mStartTime;

    /** Times in milliseconds. */
    public BaseCalendarEvent(long id, int color, String title, String description, String location,
                             long dateStart, long dateEnd, int allDay, String duration) {
        this.mId = id;
        this.mColor = color;
        this.mTitle = title;
        this.mDescription = description;
        this.mLocation = location;
        this.mStartTime = Calendar.getInstance();
        this.mStartTime.setTimeInMillis(dateStart);
    }

    public BaseCalendarEvent(String title, String description, String location, int color,
                             Calendar startTime, Calendar endTime, boolean allDay) {
        this.mTitle = title;
        this.mDescription = description;
        this.mLocation = location;
        this.mColor = color;
        this.mStartTime = startTime;
    }

    public BaseCalendarEvent(BaseCalendarEvent calendarEvent) {
        this.mId = calendarEvent.mId;
        this.mColor = calendarEvent.mColor;
        this.mTitle = calendarEvent.mTitle;
        this.mDescription = calendarEvent.mDescription;
        this.mLocation = calendarEvent.mLocation;
        this.mStartTime = calendarEvent.mStartTime;
    }

    /** An entry on the given day. */
    public BaseCalendarEvent(Calendar day, String title) {
        this.mTitle = title;
        this.mStartTime = day;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public String getLocation() {
        return mLocation;
    }

    @Override
    public Calendar getStartTime() {
        return mStartTime;
    }
}
