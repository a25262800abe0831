/*
 * Checks that stop views still log their START lines while Flurry lacks a session, first unbuilt
 * and then built but not started, and that getRealSessionID stays null with no Real_Session line.
 */
package com.brisalio.acoustiguidemobile.data.analytics;

import static org.junit.Assert.assertNull;

import com.flurry.android.FlurryAgent;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * No Flurry session: Flurry not built, then built but its session not started. A class of its
 * own, so it runs in a fresh JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsNoSessionTest {
    @Test
    public void stopViewedLogsNoRealSessionWithoutFlurrySession() {
        // Fixes the language to en for the expected strings.
        Locale.setDefault(Locale.ENGLISH);
        Analytics.stopViewedEventStart(12, "Town Hall", 3L);
        assertNull(Analytics.getRealSessionID());

        // Built without onStartSession, so no session starts.
        new FlurryAgent.Builder().build(RuntimeEnvironment.getApplication(), "TESTKEY0000000000000");
        Analytics.stopViewedEventStart(13, "Fountain", null);
        assertNull(Analytics.getRealSessionID());
        // Only the two START lines are expected, with the null tour showing as 13_null.
        AnalyticsTest.assertLogged(
                "START Stop_Viewed {Stop_ID=12, Stop_Name=Town Hall, Stop_Language=en, Stop_ID_and_Language=12_en, Stop_ID_and_Tour_ID=12_3}",
                "START Stop_Viewed {Stop_ID=13, Stop_Name=Fountain, Stop_Language=en, Stop_ID_and_Language=13_en, Stop_ID_and_Tour_ID=13_null}");
    }
}
