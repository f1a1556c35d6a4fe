package com.priletia.RESTFul.service;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The calendar REST calls. getContactEvents answers {"events": [...]}, the contact's events between
 * from and to (epoch milliseconds).
 */
public interface CalendarAPIService {

    @GET("calendar/contactEvents")
    Call<JsonObject> getContactEvents(@Query("accessToken") String accessToken, @Query("contactId") long contactId,
                                      @Query("from") long from, @Query("to") long to);
}
