/*
 * Holds a timesheet response and an hour-types response together, so both can be passed along as
 * one value. The constructor sets both references and the setters can replace either one later.
 * Neither is checked, so either may be null, and nothing here combines their contents.
 */
package com.priletia.jdmobile.timesheet.model;

import com.priletia.androidws.GetHourTypesResponse;
import com.priletia.androidws.GetOneTimeSheetResponse;

/**
 * Merge oneTimeSheetResponse & hourTypesResponse
 */

public class OneWeekTimeSheet_HourTypes {
    private GetOneTimeSheetResponse oneTimeSheetResponse;
    private GetHourTypesResponse hourTypesResponse;

    public OneWeekTimeSheet_HourTypes(GetOneTimeSheetResponse oneTimeSheetResponse, GetHourTypesResponse hourTypesResponse) {
        this.oneTimeSheetResponse = oneTimeSheetResponse;
        this.hourTypesResponse = hourTypesResponse;
    }

    public GetOneTimeSheetResponse getOneTimeSheetResponse() {
        return oneTimeSheetResponse;
    }

    public void setOneTimeSheetResponse(GetOneTimeSheetResponse oneTimeSheetResponse) {
        this.oneTimeSheetResponse = oneTimeSheetResponse;
    }

    public GetHourTypesResponse getHourTypesResponse() {
        return hourTypesResponse;
    }

    public void setHourTypesResponse(GetHourTypesResponse hourTypesResponse) {
        this.hourTypesResponse = hourTypesResponse;
    }
}
