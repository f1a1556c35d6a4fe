/*
 * Wraps one Note for a list row; NotesFragment builds these with the accessory flag false, and
 * getNote returns the note.
 */
package com.priletia.jdmobile.myjob.model;

import com.priletia.androidws.Note;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model holding one note.
 */
public class NotesRowModel extends RowModel {
    protected Note note;

    public NotesRowModel(Boolean haveAccessoryView, Note note) {
        super(haveAccessoryView);
        this.note = note;
    }

    public Note getNote() {
        return note;
    }
}
