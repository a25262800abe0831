/*
 * Prints, rather than asserts, one visit's log: console output on, Flurry built and started, then
 * a tour opened, two stops viewed with a media play, a search made and the tour closed.
 */
package com.brisalio.acoustiguidemobile.data.analytics;

import android.app.Application;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's part, under Robolectric: builds Flurry, starts a session and reports a few screens
 * through Analytics. What TristanLogger logged is printed. Run: mvn -B test -Dtest=AnalyticsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {
    @Test
    public void run() throws InterruptedException {
        // Sends all Log output, TristanLogger's included, to standard output.
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        new FlurryAgent.Builder().build(application, "EXAMPLEKEY0000000000");
        FlurryAgent.onStartSession(application);
        // A fixed pause for the session to start; nothing is checked, so a slow start only changes
        // the printout.
        Thread.sleep(500);

        Analytics.tourOpenedEventStart(3, "Old Town");
        Analytics.stopViewedEventStart(12, "Town Hall", 3L);
        Analytics.playMediaFileEvent(5, "Welcome", MediaType.AUDIO, 95, 120);
        Analytics.stopViewedEventEnd();
        Analytics.stopViewedEventStart(13, "Fountain", null);
        Analytics.stopViewedEventEnd();
        Analytics.searchEvent("fountain");
        Analytics.tourOpenedEventEnd();
    }
}
