package com.priletia.jdmobile.myjob.model;

import com.priletia.androidws.Note;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model that carries one Note for the notes list.
 */
public class NotesRowModel extends RowModel {

    protected Note note;

    public NotesRowModel(Note note) {
        this.note = note;
    }

    public Note getNote() { return note; }
}
