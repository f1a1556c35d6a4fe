/*
 * Stand-in for AgendaCalendarView's event model (com.github.tibolte:agendacalendarview, which no
 * Maven registry serves): what the agenda reads from an event.
 */
package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

public interface CalendarEvent {
    long getId();

    int getColor();

    String getTitle();

    String getDescription();

    String getLocation();

    Calendar getStartTime();
}
