/*
 * Stand-in for AgendaCalendarView (com.github.tibolte:agendacalendarview), which no Maven registry
 * serves: an agenda list of the given events between the min and max dates, ordered by start and
 * grouped under a heading per day. It opens at today (or the first later day with events), tells
 * the controller the day shown at its top as it scrolls, and reports a tapped heading as
 * onDaySelected and a tapped event as onEventSelected.
 */
package com.github.tibolte.agendacalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The library shows a week calendar strip above the agenda list. This stub shows only the list,
 * with an empty-view label when there are no rows.
 */
public class AgendaCalendarView extends FrameLayout {

    private final ListView mListView;
    private final List<Row> mRows = new ArrayList<>();
    private SimpleDateFormat mDayFormat;
    private CalendarPickerController mController;
    private Calendar mReportedDay;

    /** A day heading when event is null, otherwise one event of that day. */
    private static class Row {
        final Calendar day;
        final CalendarEvent event;

        Row(Calendar day, CalendarEvent event) {
            this.day = day;
            this.event = event;
        }
    }

    public AgendaCalendarView(Context context) {
        this(context, null);
    }

    public AgendaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(context);
        empty.setText("No events");
        empty.setPadding(dp(16), dp(16), dp(16), dp(16));
        addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mListView.setEmptyView(empty);
    }

    public void init(List<CalendarEvent> eventList, Calendar minDate, Calendar maxDate, Locale locale,
                     CalendarPickerController calendarPickerController) {
        mController = calendarPickerController;
        mDayFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", locale);
        Calendar first = startOfDay(minDate);
        Calendar afterLast = startOfDay(maxDate);
        afterLast.add(Calendar.DAY_OF_MONTH, 1);

        List<CalendarEvent> events = new ArrayList<>();
        for (CalendarEvent event : eventList) {
            if (!event.getStartTime().before(first) && event.getStartTime().before(afterLast)) {
                events.add(event);
            }
        }
        Collections.sort(events, new Comparator<CalendarEvent>() {
            @Override
            public int compare(CalendarEvent a, CalendarEvent b) {
                return a.getStartTime().compareTo(b.getStartTime());
            }
        });

        mRows.clear();
        Calendar today = startOfDay(Calendar.getInstance());
        int openRow = -1;
        // The library lists every day from min to max and puts a placeholder under days without
        // events. This stub makes a heading only for days that have events in range, so empty days
        // are not listed at all.
        for (CalendarEvent event : events) {
            Calendar day = startOfDay(event.getStartTime());
            if (mRows.isEmpty() || !mRows.get(mRows.size() - 1).day.equals(day)) {
                if (openRow < 0 && !day.before(today)) {
                    openRow = mRows.size();
                }
                mRows.add(new Row(day, null));
            }
            mRows.add(new Row(day, event));
        }

        mReportedDay = null;
        mListView.setAdapter(new AgendaAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Row row = mRows.get(position);
                if (row.event == null) {
                    // The library passes the DayItem of the tapped day, which carries that day's
                    // date. This stub passes an empty DayItem, so a controller cannot tell which
                    // heading was tapped.
                    mController.onDaySelected(new DayItem());
                } else {
                    mController.onEventSelected(row.event);
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount > 0 && firstVisibleItem < mRows.size()) {
                    reportDay(mRows.get(firstVisibleItem).day);
                }
            }
        });

        if (openRow < 0) {
            openRow = mRows.isEmpty() ? -1 : mRows.size() - 1;
        }
        if (openRow >= 0) {
            mListView.setSelection(openRow);
            reportDay(mRows.get(openRow).day);
        } else {
            reportDay(today);
        }
    }

    private void reportDay(Calendar day) {
        if (!day.equals(mReportedDay)) {
            mReportedDay = day;
            mController.onScrollToDate((Calendar) day.clone());
        }
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class AgendaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).event == null ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = mRows.get(position);
            if (row.event == null) {
                TextView heading = convertView != null ? (TextView) convertView : new TextView(getContext());
                heading.setTypeface(Typeface.DEFAULT_BOLD);
                heading.setBackgroundColor(Color.rgb(230, 230, 230));
                heading.setTextColor(Color.BLACK);
                heading.setPadding(dp(16), dp(8), dp(16), dp(8));
                heading.setText(mDayFormat.format(row.day.getTime()));
                return heading;
            }
            LinearLayout item = (LinearLayout) convertView;
            if (item == null) {
                item = new LinearLayout(getContext());
                item.setOrientation(LinearLayout.HORIZONTAL);
                item.addView(new View(getContext()), new LinearLayout.LayoutParams(dp(6), LayoutParams.MATCH_PARENT));
                TextView text = new TextView(getContext());
                text.setTextColor(Color.BLACK);
                text.setPadding(dp(12), dp(8), dp(16), dp(8));
                item.addView(text);
            }
            item.getChildAt(0).setBackgroundColor(row.event.getColor());
            StringBuilder text = new StringBuilder();
            text.append(row.event.getTitle());
            appendLine(text, row.event.getDescription());
            appendLine(text, row.event.getLocation());
            ((TextView) item.getChildAt(1)).setText(text);
            return item;
        }

        private void appendLine(StringBuilder text, String line) {
            if (line != null && !line.isEmpty()) {
                text.append('\n').append(line);
            }
        }
    }
}
