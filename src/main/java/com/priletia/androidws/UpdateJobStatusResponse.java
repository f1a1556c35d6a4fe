package com.priletia.androidws;

/**
 * Answer of UpdateJobStatus: status and message from the service.
 */
public class UpdateJobStatusResponse extends AppResponseBase {
}
