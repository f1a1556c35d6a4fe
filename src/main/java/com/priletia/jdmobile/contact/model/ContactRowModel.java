package com.priletia.jdmobile.contact.model;

import com.priletia.androidws.Contact;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model that carries one Contact for the contact list.
 */
public class ContactRowModel extends RowModel {

    protected Contact contact;

    public ContactRowModel(Boolean haveAccessoryView, Contact contact) {
        super(haveAccessoryView);
        this.contact = contact;
    }

    public Contact getContact() { return contact; }
}
