/*
 * Checks dpMixpanel through Mixpanel's own API and its local SQLite store. Each test launches the
 * game, turns on offline mode, and initializes with a fresh token, so each test gets its own
 * MixpanelAPI instance and state. Checks poll the mixpanel database until Mixpanel's background
 * worker has written a matching row. Most string arguments are space-separated words read as key
 * and value pairs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.mixpanel.android.mpmetrics.MPConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

import mirafen.MiraFenTest;

@RunWith(RobolectricTestRunner.class)
public class dpMixpanelTest {

    /**
     * Static, so the counter keeps growing across tests and gives each test a new token.
     */
    private static int tokens = 0;
    private Activity game;
    private MixpanelAPI api;
    private final dpMixpanel mixpanel = new dpMixpanel();

    @Before
    public void init() throws Exception {
        game = MiraFenTest.launch();
        MPConfig.getInstance(game).setOfflineMode(() -> true);
        String token = "token" + tokens++;
        mixpanel.dpMixpanelInitWithToken(token);
        api = MixpanelAPI.getInstance(game, token);
    }

    /** Waits for Mixpanel's worker to record a row of the table that matches. */
    private JSONObject recorded(String table, Predicate<JSONObject> match) throws Exception {
        // Tries up to 100 times, 100 ms apart, about ten seconds in all, before failing.
        for (int tries = 0; tries < 100; tries++, Thread.sleep(100)) {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(game.getDatabasePath("mixpanel").getPath(), null,
                    SQLiteDatabase.OPEN_READONLY); Cursor rows = db.rawQuery("SELECT data FROM " + table, null)) {
                while (rows.moveToNext()) {
                    JSONObject row = new JSONObject(rows.getString(0));
                    if (match.test(row)) return row;
                }
            } catch (SQLiteException notCreatedYet) {
            }
        }
        throw new AssertionError("nothing recorded in " + table);
    }

    private JSONObject event(String name) throws Exception {
        return recorded("events", e -> e.optString("event").equals(name)).getJSONObject("properties");
    }

    @Test
    public void eventsCarryPropertiesAndDuration() throws Exception {
        // "level 5 mode hard" splits into level=5 and mode=hard, with the values stored as
        // strings.
        mixpanel.dpMixpanelSendEventWithProperties("level_up", "level 5 mode hard");
        JSONObject properties = event("level_up");
        assertEquals("5", properties.getString("level"));
        assertEquals("hard", properties.getString("mode"));
        mixpanel.dpMixpanelStartTimeEvent("match");
        mixpanel.dpMixpanelEndTimeEvent("match");
        // Ending a timed event records it with a $duration property.
        assertTrue(event("match").has("$duration"));
    }

    @Test
    public void superPropertiesNeedPairsAndOnceKeepsTheFirst() throws Exception {
        // An odd number of words registers nothing.
        mixpanel.dpMixpanelRegisterSuperProperties("tier gold odd");
        assertFalse(api.getSuperProperties().has("tier"));
        mixpanel.dpMixpanelRegisterSuperProperties("tier gold");
        // A single key registers nothing. The longer call keeps the existing tier=gold but adds
        // start=menu.
        mixpanel.dpMixpanelRegisterSuperPropertiesOnce("tier");
        mixpanel.dpMixpanelRegisterSuperPropertiesOnce("tier silver start menu");
        mixpanel.dpMixpanelSendEvent("opened");
        JSONObject properties = event("opened");
        assertEquals("gold", properties.getString("tier"));
        assertEquals("menu", properties.getString("start"));
    }

    @Test
    public void userIdAndAlias() throws Exception {
        mixpanel.dpMixpanelSetUserID("player1");
        assertEquals("player1", api.getDistinctId());
        // Linking records a $create_alias event from nick to player1 and leaves the distinct id
        // unchanged.
        mixpanel.dpMixpanelLinkUserID("nick");
        assertEquals("player1", api.getDistinctId());
        JSONObject alias = event("$create_alias");
        assertEquals("nick", alias.getString("alias"));
        assertEquals("player1", alias.getString("distinct_id"));
    }

    @Test
    public void profileUpdatesReachTheUser() throws Exception {
        // A key without a value records no $set row for player2; the second call records name=Bob.
        mixpanel.dpMixpanelSetProfileProperties("player2", "name");
        mixpanel.dpMixpanelSetProfileProperties("player2", "name Bob");
        mixpanel.dpMixpanelIncrementNumericProperty("coins", 5);
        // Keys and amounts are parallel lists, so gems gets 2 and xp gets 10.
        mixpanel.dpMixpanelIncrementNumericProperties("gems xp", "2 10");
        // The revenue of 3 is appended to $transactions as $amount.
        mixpanel.dpMixpanelSendRevenueEvent("player2", 3);
        Predicate<JSONObject> user = p -> p.optString("$distinct_id").equals("player2");
        assertEquals("Bob", recorded("people", user.and(p -> p.has("$set"))).getJSONObject("$set").getString("name"));
        assertEquals(5, recorded("people", user.and(p -> p.toString().contains("coins"))).getJSONObject("$add").getInt("coins"));
        JSONObject several = recorded("people", user.and(p -> p.toString().contains("gems"))).getJSONObject("$add");
        assertEquals(2, several.getInt("gems"));
        assertEquals(10, several.getInt("xp"));
        assertEquals(3, recorded("people", user.and(p -> p.has("$append"))).getJSONObject("$append")
                .getJSONObject("$transactions").getInt("$amount"));
    }

    @Test
    public void tweakFallsBackAndSurveysRunWithNoneServed() {
        // When no tweak has been served, the fallback 4 is returned.
        assertEquals(4, mixpanel.dpMixpanelMPTweakValue("speed", 4));
        mixpanel.dpMixpanelShowSurvey();
        mixpanel.dpMixpanelShowSurveyWithID(7);
    }

    @Test
    public void flushOfflineKeepsEvents() throws Exception {
        mixpanel.dpMixpanelSendEvent("kept");
        // Flushing while offline keeps the queued event, so it is still found after a later event.
        mixpanel.dpMixpanelFlush();
        mixpanel.dpMixpanelSendEvent("after");
        event("after");
        event("kept");
    }
}
