package com.priletia.jdmobile.event.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.event.fragment.EventFragment;
import com.priletia.jdmobile.utility.GlobalVariables;

/**
 * Hosts the events agenda. The fragment gets the very list object of GlobalVariables.events, so
 * an event that CreateEventFragment adds there shows when the agenda is rebuilt.
 */
public class EventActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        getIntent().putExtra(EventFragment.ARG_EVENTS, GlobalVariables.events);
        return new EventFragment();
    }
}
