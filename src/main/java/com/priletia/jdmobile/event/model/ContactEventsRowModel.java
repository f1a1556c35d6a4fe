package com.priletia.jdmobile.event.model;

import com.priletia.androidws.Event;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model that carries one Event for a contact's events list.
 */
public class ContactEventsRowModel extends RowModel {

    protected Event event;

    public ContactEventsRowModel(Event event) {
        this.event = event;
    }

    public Event getEvent() { return event; }
}
