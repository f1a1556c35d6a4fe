/*
 * Hosts a NewContactFragment, which FragmentHostActivity adds once and gives the launching
 * intent's extras as its arguments.
 */
package com.priletia.jdmobile.contact.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.contact.fragment.NewContactFragment;

public class NewContactActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new NewContactFragment();
    }
}
