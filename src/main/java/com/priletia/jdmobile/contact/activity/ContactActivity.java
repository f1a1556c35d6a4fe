package com.priletia.jdmobile.contact.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.contact.fragment.ContactDetailFragment;

/**
 * Opens one contact's details; the intent carries the id as the String extra "contact_id".
 */
public class ContactActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new ContactDetailFragment();
    }
}
