/*
 * Stand-in for AgendaCalendarView's controller (com.github.tibolte:agendacalendarview, which no
 * Maven registry serves): told of a tapped day, a tapped event, and the day the agenda shows at
 * its top.
 */
package com.github.tibolte.agendacalendarview;

import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;

import java.util.Calendar;

public interface CalendarPickerController {
    void onDaySelected(DayItem dayItem);

    void onEventSelected(CalendarEvent event);

    void onScrollToDate(Calendar calendar);
}
