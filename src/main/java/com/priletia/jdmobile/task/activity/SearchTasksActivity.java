/*
 * Gives its FragmentHostActivity base a new SearchTaskFragment from createFragment, its one
 * override.
 */
package com.priletia.jdmobile.task.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.task.fragment.SearchTaskFragment;

/** Hosts the task search form. */
public class SearchTasksActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new SearchTaskFragment();
    }
}
