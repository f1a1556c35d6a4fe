/*
 * Stand-in for AgendaCalendarView's day model (com.github.tibolte:agendacalendarview, which no
 * Maven registry serves): the day the user tapped in the agenda.
 */
package com.github.tibolte.agendacalendarview.models;

import java.util.Date;

public class DayItem {
    private final Date mDate;

    public DayItem(Date date) {
        this.mDate = date;
    }

    public Date getDate() {
        return mDate;
    }
}
