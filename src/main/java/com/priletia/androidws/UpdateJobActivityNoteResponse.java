package com.priletia.androidws;

/**
 * Status and message from the service.
 */
public class UpdateJobActivityNoteResponse extends AppResponseBase {
}
