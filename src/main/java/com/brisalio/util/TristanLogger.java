/*
 * Routes each BasicEvent to logcat under one tag and then to Flurry by Kind; getFlurrySessionID
 * hides Flurry's placeholder id, so callers get null until a session runs.
 */
package com.brisalio.util;

import android.util.Log;

import com.flurry.android.FlurryAgent;

/**
 * Writes each analytics event to logcat and hands it to the Flurry Analytics SDK.
 */
public class TristanLogger {
    private static final String TAG = "TristanLogger";

    /**
     * Logs one line (kind, name, parameters) and passes the event to Flurry: a start as a timed
     * event, an end as the end of that timed event, an instant as a plain event.
     */
    public static void logEvent(BasicEvent event) {
        // Tests read this exact line back from ShadowLog, so its format is part of their expected
        // strings.
        Log.i(TAG, event.kind + " " + event.name + " " + event.parameters);
        switch (event.kind) {
            case START:
                FlurryAgent.logEvent(event.name, event.parameters, true);
                break;
            case END:
                FlurryAgent.endTimedEvent(event.name);
                break;
            // Every Kind other than START and END is logged as a plain event.
            default:
                FlurryAgent.logEvent(event.name, event.parameters);
        }
    }

    /**
     * Flurry's session ID while Flurry has a session, null otherwise.
     */
    public static String getFlurrySessionID() {
        String sessionID = FlurryAgent.getSessionId();
        // Flurry answers null until it is built, then "0" until its session starts.
        return "0".equals(sessionID) ? null : sessionID;
    }
}
