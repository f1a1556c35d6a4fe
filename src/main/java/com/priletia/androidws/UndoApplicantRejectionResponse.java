package com.priletia.androidws;

/**
 * Status and message from the service.
 */
public class UndoApplicantRejectionResponse extends AppResponseBase {
}
