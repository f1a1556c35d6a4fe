/*
 * Distinct int codes 0 to 2 for company detail items.
 */
package com.priletia.jdmobile.utility;

public class CompanyDetailItems {
    public static final int NOTES = 0;
    public static final int OWNERS = 1;
    public static final int CONTACTS = 2;


}
