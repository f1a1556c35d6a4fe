/*
 * Stand-in for AgendaCalendarView's day model (com.github.tibolte:agendacalendarview, which no
 * Maven registry serves): a tapped day of the agenda; the app reads nothing from it.
 */
package com.github.tibolte.agendacalendarview.models;

public class DayItem {
}
