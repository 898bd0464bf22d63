/*
 * Bridges Marmalade calls to the Mixpanel Android API through one MixpanelAPI instance.
 * dpMixpanelInitWithToken must run first, because every other method except dpMixpanelMPTweakValue
 * uses that instance. Property arguments arrive as space-separated key/value strings that
 * makeDictionary turns into JSON objects. Methods that act on a profile call identify on both the
 * main and the people API before changing it.
 */
import com.ideaworks3d.marmalade.LoaderAPI;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class dpMixpanel {

    private MixpanelAPI mixpanel;

    public void dpMixpanelInitWithToken(String token) {
        mixpanel = MixpanelAPI.getInstance(LoaderAPI.getActivity(), token);
    }
    public void dpMixpanelSendEvent(String eventname) {
        mixpanel.track(eventname, null);
    }
    /**
     * When makeDictionary returns null, the event is still tracked, with no properties.
     */
    public void dpMixpanelSendEventWithProperties(String eventname, String properties) {
        mixpanel.track(eventname, makeDictionary(properties));
    }
    public void dpMixpanelStartTimeEvent(String eventname) {
        mixpanel.timeEvent(eventname);
    }
    /**
     * Tracking the same name that dpMixpanelStartTimeEvent passed to timeEvent lets Mixpanel
     * attach the elapsed duration to this event.
     */
    public void dpMixpanelEndTimeEvent(String eventname) {
        mixpanel.track(eventname, null);
    }
    public void dpMixpanelRegisterSuperProperties(String properties) {
        JSONObject dic = makeDictionary(properties);
        if (dic != null)
            mixpanel.registerSuperProperties(dic);
    }
    /**
     * Unlike dpMixpanelRegisterSuperProperties, this keeps any super property that is already set
     * instead of overwriting it.
     */
    public void dpMixpanelRegisterSuperPropertiesOnce(String properties) {
        JSONObject dic = makeDictionary(properties);
        if (dic != null)
            mixpanel.registerSuperPropertiesOnce(dic);
    }
    public void dpMixpanelSetUserID(String userId) {
        mixpanel.identify(userId);
    }
    /**
     * Registers userId as an alias of the current distinct id and keeps identifying with that
     * current id.
     */
    public void dpMixpanelLinkUserID(String userId) {
        mixpanel.alias(userId, mixpanel.getDistinctId());
        mixpanel.identify(mixpanel.getDistinctId());
    }
    /**
     * Both identify calls come first so that set updates the people profile of userId.
     */
    public void dpMixpanelSetProfileProperties(String userId, String properties) {
        mixpanel.identify(userId);
        mixpanel.getPeople().identify(userId);
        JSONObject dic = makeDictionary(properties);
        if (dic != null)
            mixpanel.getPeople().set(dic);
    }
    public void dpMixpanelIncrementNumericProperty(String property, int amount) {
        mixpanel.getPeople().increment(property, amount);
    }
    /**
     * Example: properties "coins gems" and amounts "5 2" give {coins: 5, gems: 2}. A non-numeric
     * amount or fewer amounts than names throws before anything is sent, and a repeated name keeps
     * its last amount.
     */
    public void dpMixpanelIncrementNumericProperties(String properties, String amounts) {
        // Each property is incremented by the amount at the same position, in one update.
        String[] names = properties.split(" ");
        String[] values = amounts.split(" ");
        Map<String, Integer> increments = new HashMap<String, Integer>();
        for (int i = 0; i < names.length; ++i) {
            increments.put(names[i], Integer.parseInt(values[i]));
        }
        mixpanel.getPeople().increment(increments);
    }
    public void dpMixpanelSendRevenueEvent(String userId, int revenue) {
        mixpanel.identify(userId);
        mixpanel.getPeople().identify(userId);
        // The int revenue is sent as the charge amount, with no extra properties.
        mixpanel.getPeople().trackCharge(revenue, null);
    }
    public void dpMixpanelSendRevenueEventWithProperties(String userId, int revenue, String properties) {
        mixpanel.identify(userId);
        mixpanel.getPeople().identify(userId);
        mixpanel.getPeople().trackCharge(revenue, makeDictionary(properties));
    }
    /**
     * Intentionally empty; the flag is ignored.
     */
    public void dpMixpanelSetShowSurveyOnActive(boolean show) {
    }
    public void dpMixpanelShowSurvey() {
        mixpanel.getPeople().showSurveyIfAvailable(LoaderAPI.getActivity());
    }
    public void dpMixpanelShowSurveyWithID(int surveyId) {
        mixpanel.getPeople().showSurveyById(surveyId, LoaderAPI.getActivity());
    }
    /**
     * Works without init, because tweaks are read through the class, not the instance; it returns
     * the tweak's current value or the fallback.
     */
    public int dpMixpanelMPTweakValue(String tweakName, int fallback) {
        return MixpanelAPI.intTweak(tweakName, fallback).get();
    }
    public void dpMixpanelFlush() {
        mixpanel.flush();
    }

    // Parses space-separated key/value pairs; returns null when the token count is odd
    private JSONObject makeDictionary(String properties) {
        try  {
            JSONObject dict = new JSONObject();

            String[] array = properties.split(" ");
            if (array.length % 2 == 0) {
                // Example: "level 3 mode hard" becomes {"level":"3","mode":"hard"}, with every
                // value kept as a string; a repeated key keeps its last value, and double spaces
                // produce empty tokens that shift the pairing.
                for (int i = 0; i < array.length / 2; ++i) {
                    dict.put(array[i*2], array[i*2+1] );
                }
                return dict;
            }
        } catch (JSONException ex)
        {

        }
        return null;
    }
}
