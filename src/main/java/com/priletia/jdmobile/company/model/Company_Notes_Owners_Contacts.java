/*
 * Holds one company's notes, owners and contacts together with the outcome of the fetch, through
 * plain getters and setters.
 */
package com.priletia.jdmobile.company.model;

import com.priletia.androidws.Contact;
import com.priletia.androidws.Note;
import com.priletia.androidws.User;

import java.util.ArrayList;

/**
 * One company's notes, owners and contacts, fetched together, with the status and message of the
 * last call. The lists start empty.
 */
public class Company_Notes_Owners_Contacts {

    /**
     * Getters return these lists themselves and setters store the caller's list, so changes on
     * either side are shared; passing null in makes the getter return null.
     */
    private ArrayList<Note> notes = new ArrayList<>();
    private ArrayList<User> owners = new ArrayList<>();
    private ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Stays null until setStatus is called.
     */
    private Boolean status;
    private String message;

    public ArrayList<Note> getNotes() { return notes; }
    public void setNotes(ArrayList<Note> notes) { this.notes = notes; }

    public ArrayList<User> getOwners() { return owners; }
    public void setOwners(ArrayList<User> owners) { this.owners = owners; }

    public ArrayList<Contact> getContacts() { return contacts; }
    public void setContacts(ArrayList<Contact> contacts) { this.contacts = contacts; }

    public Boolean getStatus() { return status; }
    public void setStatus(Boolean status) { this.status = status; }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
