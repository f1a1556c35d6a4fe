/*
 * Gives its FragmentHostActivity base a new TasksInAWeekFragment from createFragment, its one
 * override.
 */
package com.priletia.jdmobile.task.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.task.fragment.TasksInAWeekFragment;

/** Hosts this week's tasks. */
public class TasksInAWeekActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new TasksInAWeekFragment();
    }
}
