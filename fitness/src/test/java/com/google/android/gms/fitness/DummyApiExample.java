package com.google.android.gms.fitness;

import org.junit.Test;

/** The library's use: one DummyApi passed as each of the six Google Fit API types. */
public class DummyApiExample {

    @Test
    public void callEachApi() {
        DummyApi api = new DummyApi();
        SessionsApi sessions = api;
        HistoryApi history = api;
        System.out.println("SessionsApi.startSession: " + sessions.startSession(null, null));
        System.out.println("HistoryApi.readData: " + history.readData(null, null));
    }
}
