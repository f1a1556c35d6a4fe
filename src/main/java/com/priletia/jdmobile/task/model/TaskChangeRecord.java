/*
 * Holds the editable fields of one task next to a set of Boolean flags, one per editable field,
 * that record which of them were modified. Each accessor only reads or writes its own field.
 * Setting a value never sets its matching flag, so a caller must set both, and a consumer must
 * read the flags to know which values to use. Flags start false and the id starts at 0, so a fresh
 * record reports no changes.
 */
package com.priletia.jdmobile.task.model;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.Candidate;
import com.priletia.androidws.Contact;
import com.priletia.androidws.User;

public class TaskChangeRecord {
    /**
     * Defaults to 0 rather than null, so getTaskId returns 0 until an id is set.
     */
    private Long taskId = 0L;
    private String title;
    /**
     * isPrivate and completedPercentage start at false and 0; the other value fields stay null
     * until set.
     */
    private Boolean isPrivate = false;
    private Integer completedPercentage = 0;
    private DateTime dueday;
    private Integer taskType;
    /**
     * Recruiter, contact and candidate are stored as whole objects, while their flags below are
     * named recruiterIdChanged, contactIdChanged and candidateIdChanged.
     */
    private com.priletia.androidws.User recruiter;
    private com.priletia.androidws.Contact contact;
    private com.priletia.androidws.Candidate candidate;
    private String note;

    //track modified task properties
    private Boolean titleChanged = false;
    /**
     * These are boxed Booleans: a setter accepts null, after which the getter returns null, and
     * unboxing that in a condition throws a NullPointerException.
     */
    private Boolean isPrivateChanged = false;
    private Boolean completedPercentageChanged = false;
    private Boolean duedayChanged = false;
    private Boolean taskTypeChanged = false;
    private Boolean recruiterIdChanged = false;
    private Boolean contactIdChanged = false;
    private Boolean candidateIdChanged = false;
    private Boolean noteChanged = false;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the value changes here; titleChanged keeps its old value until setTitleChanged is
     * called. Every other value setter works the same way.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getPrivate() {
        return isPrivate;
    }

    /**
     * Getter and setter drop the "is" prefix, so isPrivate is read through getPrivate and written
     * through setPrivate, and its flag goes through getPrivateChanged and setPrivateChanged.
     */
    public void setPrivate(Boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public Integer getCompletedPercentage() {
        return completedPercentage;
    }

    public void setCompletedPercentage(Integer completedPercentage) {
        this.completedPercentage = completedPercentage;
    }

    public DateTime getDueday() {
        return dueday;
    }

    public void setDueday(DateTime dueday) {
        this.dueday = dueday;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public User getRecruiter() {
        return recruiter;
    }

    public void setRecruiter(com.priletia.androidws.User recruiter) {
        this.recruiter = recruiter;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Candidate getCandidate() {
        return candidate;
    }

    public void setCandidate(Candidate candidate) {
        this.candidate = candidate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getTitleChanged() {
        return titleChanged;
    }

    public void setTitleChanged(Boolean titleChanged) {
        this.titleChanged = titleChanged;
    }

    public Boolean getPrivateChanged() {
        return isPrivateChanged;
    }

    public void setPrivateChanged(Boolean privateChanged) {
        isPrivateChanged = privateChanged;
    }

    public Boolean getCompletedPercentageChanged() {
        return completedPercentageChanged;
    }

    public void setCompletedPercentageChanged(Boolean completedPercentageChanged) {
        this.completedPercentageChanged = completedPercentageChanged;
    }

    public Boolean getDuedayChanged() {
        return duedayChanged;
    }

    public void setDuedayChanged(Boolean duedayChanged) {
        this.duedayChanged = duedayChanged;
    }

    public Boolean getTaskTypeChanged() {
        return taskTypeChanged;
    }

    public void setTaskTypeChanged(Boolean taskTypeChanged) {
        this.taskTypeChanged = taskTypeChanged;
    }

    public Boolean getRecruiterIdChanged() {
        return recruiterIdChanged;
    }

    public void setRecruiterIdChanged(Boolean recruiterIdChanged) {
        this.recruiterIdChanged = recruiterIdChanged;
    }

    public Boolean getContactIdChanged() {
        return contactIdChanged;
    }

    public void setContactIdChanged(Boolean contactIdChanged) {
        this.contactIdChanged = contactIdChanged;
    }

    public Boolean getCandidateIdChanged() {
        return candidateIdChanged;
    }

    public void setCandidateIdChanged(Boolean candidateIdChanged) {
        this.candidateIdChanged = candidateIdChanged;
    }

    public Boolean getNoteChanged() {
        return noteChanged;
    }

    public void setNoteChanged(Boolean noteChanged) {
        this.noteChanged = noteChanged;
    }
}
