package com.priletia.androidws;

/**
 * Status and message from the service.
 */
public class UnassignUserFromJobResponse extends AppResponseBase {
}
