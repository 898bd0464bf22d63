/*
 * Checks that one DummyApi object can be assigned to each of the six Fit API interface types, and
 * that one call through each type returns null, even when given null arguments.
 */
package com.google.android.gms.fitness;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DummyApiTest {

    @Test
    public void oneInstanceServesAsEachApiAndAnswersNull() {
        DummyApi api = new DummyApi();
        BleApi ble = api;
        ConfigApi config = api;
        HistoryApi history = api;
        RecordingApi recording = api;
        SensorsApi sensors = api;
        SessionsApi sessions = api;
        assertNull(ble.listClaimedBleDevices(null));
        assertNull(config.readDataType(null, "com.example.type"));
        assertNull(history.readData(null, null));
        assertNull(recording.listSubscriptions(null));
        assertNull(sensors.findDataSources(null, null));
        assertNull(sessions.stopSession(null, "session"));
    }
}
