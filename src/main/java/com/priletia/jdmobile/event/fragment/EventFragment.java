/*
 * Shows the events passed in the arguments on an agenda calendar that spans from one month before
 * today to two months after it, and opens the create and detail screens. The view is inflated once
 * and kept in rootView, so setup runs only the first time; later calls just detach it from its old
 * parent and return it. getEvents first initialises the calendar with no events, then an AsyncTask
 * converts the events off the main thread and initialises the calendar again with a list sorted by
 * start time. Each calendar event's id is its event's index in mEvents, which onEventSelected uses
 * to find the event to open. A created event reported back through onActivityResult makes
 * getEvents rebuild the calendar.
 */
package com.priletia.jdmobile.event.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.tibolte.agendacalendarview.AgendaCalendarView;
import com.github.tibolte.agendacalendarview.CalendarPickerController;
import com.github.tibolte.agendacalendarview.models.BaseCalendarEvent;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.Event;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.event.asynctask.SearchEventTask;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.JDAlertMessage;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A fragment showing events in an agenda calendar.
 */
public class EventFragment extends Fragment implements CalendarPickerController {
    public static final String ARG_EVENTS = "item_events";
    public static final String TAG_CREATE_FRAGMENT = "TAG_CREATE_FRAGMENT";
    /**
     * Kept across view re-creation so the calendar is not set up again when the fragment returns
     * from the back stack.
     */
    private View rootView;
    private AgendaCalendarView mAgendaCalendarView;
    private KProgressHUD progressHUD;
    private Calendar minDate;
    private Calendar maxDate;
    private TextView tvToolBarTitle;
    /**
     * The order matters: calendar event ids are indexes into this list.
     */
    private ArrayList<Event> mEvents;
    private SearchEventTask mSearchEventTask;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public EventFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        progressHUD = JDAlertMessage.createProgressHUD(getActivity());
        if (getArguments().containsKey(ARG_EVENTS)) {
            mEvents = (ArrayList<Event>) getArguments().getSerializable(ARG_EVENTS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_event, container, false);
            setUpViews(rootView);
        }
        // A retained view still attached to its old container cannot be added to a new one, so it
        // is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                result = true;
                break;
            case R.id.action_add:
                createEvent();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Making this the target fragment with the request code lets CreateEventFragment report the
     * new event back through onActivityResult. The back stack entry is named TAG_CREATE_FRAGMENT.
     */
    private void createEvent() {
        CreateEventFragment fragment = new CreateEventFragment();
        fragment.setTargetFragment(this, CreateEventFragment.REQUEST_CODE_CREATE_EVENT);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(TAG_CREATE_FRAGMENT);
        transaction.commit();
    }

    private void setUpViews(View rootView) {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolBarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        tvToolBarTitle.setText("Events");
        mAgendaCalendarView = (AgendaCalendarView) rootView.findViewById(R.id.agenda_calendar_view);
        getEvents();
    }

    private void getEvents() {
        // minimum and maximum date of our calendar
        // 1 month behind, 2 months ahead
        minDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();

        // Both bounds are measured from now; for example, on 15 March the range runs from 15
        // February to 15 May.
        minDate.add(Calendar.MONTH, -1);
        maxDate.add(Calendar.MONTH, 2);

        List<CalendarEvent> eventList = new ArrayList<>();
        // The first init with an empty list shows the date range at once; the progress HUD stays
        // up until the task fills in the events.
        mAgendaCalendarView.init(eventList, minDate, maxDate, Locale.getDefault(), this);
        progressHUD.show();
        AgendaCalendarTask agendaCalendarTask = new AgendaCalendarTask();
        agendaCalendarTask.execute();
    }

    /**
     * doInBackground builds the list from mEvents, and onPostExecute, on the main thread,
     * initialises the calendar again with the same bounds and dismisses the HUD.
     */
    public class AgendaCalendarTask extends AsyncTask<Void, Void, List<CalendarEvent>> {

        @Override
        protected void onCancelled() {

        }

        @Override
        protected List<CalendarEvent> doInBackground(Void... voids) {
            List<CalendarEvent> eventList = new ArrayList<>();
            getCalendarEventList(eventList, mEvents);
            return eventList;
        }

        @Override
        protected void onPostExecute(List<CalendarEvent> eventList) {
            mAgendaCalendarView.init(eventList, minDate, maxDate, Locale.getDefault(), EventFragment.this);
            progressHUD.dismiss();
        }
    }
    /**
     * Each event's start and end are converted into its own time zone. The title holds both clock
     * times plus the subject, a null location becomes "", and the loop index i is used as the
     * calendar event id.
     */
    private void getCalendarEventList(List<CalendarEvent> eventList, ArrayList<Event> events) {

        for(int i = 0; i<events.size();i++){
            Event event = events.get(i);
            DateTime startDate = CommonUseUtility.convertDateTimeWithTimeZone(event.eventDate, event.timezone);
            DateTime endDate = CommonUseUtility.convertDateTimeWithTimeZone(event.endDate, event.timezone);
            String title = "Time: " + CommonUseUtility.getHourMinuteString(startDate) + " - "
                    + CommonUseUtility.getHourMinuteString(endDate);
            BaseCalendarEvent baseCalendarEvent = new BaseCalendarEvent(i, ContextCompat.getColor(getActivity(), R.color.colorAccent),
                    title + "\nSubject: " + event.subject, "", (event.location==null)?"":event.location, startDate.toGregorianCalendar().getTimeInMillis(),
                    endDate.toGregorianCalendar().getTimeInMillis(), 1, "");
            eventList.add(baseCalendarEvent);
        }
        // Sorts ascending by start time. The ids set above travel with each item, so the index
        // lookup in onEventSelected still holds after sorting.
        Collections.sort(eventList, new Comparator<CalendarEvent>() {
            @Override
            public int compare(CalendarEvent calendarEvent, CalendarEvent t1) {
                return calendarEvent.getStartTime().getTime().compareTo(t1.getStartTime().getTime());
            }
        });
    }

    @Override
    public void onDaySelected(DayItem dayItem) {
    }

    @Override
    public void onEventSelected(CalendarEvent event) {
        Log.e("event", "" + event.getId());
        // The id is cast back to an int index into mEvents, which relies on the ids assigned in
        // getCalendarEventList.
        Event jdEvent = mEvents.get((int)event.getId());
        Bundle arguments = new Bundle();
        arguments.putSerializable(EventDetailFragment.ARG_EVENT, jdEvent);
        EventDetailFragment fragment = new EventDetailFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onScrollToDate(Calendar calendar) {
        // Replaces the "Events" title with the full month name of the scrolled-to date in the
        // default locale, e.g. "March".
        tvToolBarTitle.setText(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the create request with the matching result code is handled. The event comes from
        // the intent's "bundle" extra under the key "ARG_EVENT", and a non-null event makes
        // getEvents rebuild the calendar from mEvents.
        if (requestCode == CreateEventFragment.REQUEST_CODE_CREATE_EVENT) {
            if (resultCode == CreateEventFragment.RESULT_CODE) {
                Bundle result = intent.getBundleExtra("bundle");
                Event event = (Event) result.getSerializable("ARG_EVENT");
                if (event != null) {
                    getEvents();
                }
            }
        }
    }
}
