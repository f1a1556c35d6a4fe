package com.priletia.androidws;

/**
 * Answer of UpdateJobPriority: status and message from the service.
 */
public class UpdateJobPriorityResponse extends AppResponseBase {
}
