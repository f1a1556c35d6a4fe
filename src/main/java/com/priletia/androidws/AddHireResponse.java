package com.priletia.androidws;

/**
 * Status and message from the service.
 */
public class AddHireResponse extends AppResponseBase {
}
