/*
 * Drives each Analytics entry point under Robolectric and compares, line by line, what
 * TristanLogger wrote, which shows each event's kind, name and parameter order. The setup makes
 * sure Flurry is built and in session with English as the language. Each test then makes its calls
 * and ends with assertLogged, which also clears the captured log so that the next check starts
 * empty.
 */
package com.brisalio.acoustiguidemobile.data.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job of Analytics, with Flurry built and its session started as the app does, checked by
 * what TristanLogger logged.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Before
    public void startFlurrySession() throws InterruptedException {
        // Some tests set German or French, so every test starts again from English, the language
        // read through the default locale.
        Locale.setDefault(Locale.ENGLISH);
        // Flurry is built and started only when it reports no session id at all, so a setup
        // already made in this JVM is not repeated.
        if (FlurryAgent.getSessionId() == null) {
            Application application = RuntimeEnvironment.getApplication();
            new FlurryAgent.Builder().build(application, "TESTKEY0000000000000");
            FlurryAgent.onStartSession(application);
        }
        // Polls up to 100 times at 50 ms, about five seconds, until Analytics reports a real
        // session; if it never does, the loop just ends without failing.
        for (int i = 0; i < 100 && Analytics.getRealSessionID() == null; i++) {
            Thread.sleep(50);
        }
    }

    /**
     * Checks the lines that TristanLogger logged since the last check.
     */
    static void assertLogged(String... lines) {
        // Takes only messages under the TristanLogger tag, in the order they were logged.
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TristanLogger")) {
            logged.add(item.msg);
        }
        // Count and order must match exactly, so one extra or missing event fails the test.
        assertEquals(List.of(lines), logged);
        // Clearing after the check makes the next call see only the lines logged after it.
        ShadowLog.reset();
    }

    @Test
    public void keypad() {
        Analytics.keypadViewedEventStart(4L);
        // A null tour is logged as the text null, through String.valueOf in BasicEvent.
        Analytics.keypadViewedEventStart(null);
        Analytics.keypadEvent("42");
        // The combined parameter joins stop id and language with an underscore: 42 and en give
        // 42_en.
        Analytics.keypadStopOpenedEvent(42);
        Analytics.keypadViewedEventEnd();
        // END lines always show empty braces, since BasicEvent.end takes only a name.
        assertLogged(
                "START Keypad_Viewed {Keypad_Language=en, Keypad_Tour=4}",
                "START Keypad_Viewed {Keypad_Language=en, Keypad_Tour=null}",
                "INSTANT Keypad {Keypad_Query=42}",
                "INSTANT Keypad_Stop_Opened {Keypad_Stop_ID=42, Keypad_Stop_Language=en, Keypad_Stop_ID_and_Language=42_en}",
                "END Keypad_Viewed {}");
    }

    @Test
    public void locateViewed() {
        Analytics.locateViewedEventStart(8, "Tower");
        Analytics.locateViewedEventEnd();
        assertLogged(
                "START Locate_Viewed {Stop_ID=8, Stop_Name=Tower, Stop_Language=en}",
                "END Locate_Viewed {}");
    }

    @Test
    public void mapViewed() {
        // German makes the language de, so the combined key reads 7_de.
        Locale.setDefault(Locale.GERMAN);
        Analytics.mapViewedEventStart(7, "Altstadt");
        Analytics.mapViewedEventEnd();
        assertLogged(
                "START Map_Viewed {Map_ID=7, Map_Name=Altstadt, Map_Language=de, Map_ID_and_Language=7_de}",
                "END Map_Viewed {}");
    }

    @Test
    public void pagesViewed() {
        Analytics.pageViewedEventStart("About");
        Analytics.pageViewedEventEnd();
        // The URL is logged verbatim as a parameter.
        Analytics.externalPageViewedEventStart("Tickets", "https://example.org/tickets");
        Analytics.externalPageViewedEventEnd();
        assertLogged(
                "START Page_Viewed {Page_Title=About, Page_Language=en}",
                "END Page_Viewed {}",
                "START External_Page_Viewed {External_Page_Title=Tickets, External_Page_Url=https://example.org/tickets, External_Page_Language=en}",
                "END External_Page_Viewed {}");
    }

    @Test
    public void stopViewedLogsRealSessionOncePerSessionAndLanguage() {
        // The first stop view in a session and language is expected to add an instant Real_Session
        // after its START, naming stop 12 and tour 3 as the first.
        Analytics.stopViewedEventStart(12, "Town Hall", 3L);
        Analytics.stopViewedEventEnd();
        assertLogged(
                "START Stop_Viewed {Stop_ID=12, Stop_Name=Town Hall, Stop_Language=en, Stop_ID_and_Language=12_en, Stop_ID_and_Tour_ID=12_3}",
                "INSTANT Real_Session {Session_Language=en, Session_First_Stop_ID=12, Session_First_Tour_ID=3}",
                "END Stop_Viewed {}");

        // Same session and language: only the START, with no second Real_Session.
        Analytics.stopViewedEventStart(13, "Fountain", null);
        assertLogged(
                "START Stop_Viewed {Stop_ID=13, Stop_Name=Fountain, Stop_Language=en, Stop_ID_and_Language=13_en, Stop_ID_and_Tour_ID=13_null}");

        // A changed language counts as new: Real_Session is expected again, with fr, stop 13 and a
        // null first tour.
        Locale.setDefault(Locale.FRENCH);
        Analytics.stopViewedEventStart(13, "Fontaine", null);
        assertLogged(
                "START Stop_Viewed {Stop_ID=13, Stop_Name=Fontaine, Stop_Language=fr, Stop_ID_and_Language=13_fr, Stop_ID_and_Tour_ID=13_null}",
                "INSTANT Real_Session {Session_Language=fr, Session_First_Stop_ID=13, Session_First_Tour_ID=null}");
    }

    @Test
    public void tours() {
        Analytics.tourViewedEventStart(3, "Old Town");
        Analytics.tourViewedEventEnd();
        // Tour_Opened adds the combined Tour_ID_and_Language key, which Tour_Viewed and the
        // instant tour events lack.
        Analytics.tourOpenedEventStart(3, "Old Town");
        Analytics.tourOpenedEventEnd();
        Analytics.tourViewedNoCardsEvent(3, "Old Town");
        Analytics.downloadTourEvent(3, "Old Town");
        assertLogged(
                "START Tour_Viewed {Tour_ID=3, Tour_Name=Old Town, Tour_Language=en}",
                "END Tour_Viewed {}",
                "START Tour_Opened {Tour_ID=3, Tour_Name=Old Town, Tour_Language=en, Tour_ID_and_Language=3_en}",
                "END Tour_Opened {}",
                "INSTANT Tour_Viewed_NoCards {Tour_ID=3, Tour_Name=Old Town, Tour_Language=en}",
                "INSTANT Download_Tour {Tour_ID=3, Tour_Name=Old Town, Tour_Language=en}");
    }

    @Test
    public void baseStopView() {
        // The log name comes from the constant: FLURRY_EVENT_STOP_NEAR_ME_VIEWED appears as
        // NearMe_Viewed, with the same tour parameters as Tour_Opened.
        Analytics.baseStopViewEventStart(BaseStopViewEvent.FLURRY_EVENT_STOP_NEAR_ME_VIEWED, 3, "Old Town");
        Analytics.baseStopViewEventEnd(BaseStopViewEvent.FLURRY_EVENT_STOP_NEAR_ME_VIEWED);
        assertLogged(
                "START NearMe_Viewed {Tour_ID=3, Tour_Name=Old Town, Tour_Language=en, Tour_ID_and_Language=3_en}",
                "END NearMe_Viewed {}");
    }

    @Test
    public void simpleEvent() {
        // A simple event logs no parameters, so both lines have empty braces.
        Analytics.startSimpleEvent(BaseStopViewEvent.FLURRY_EVENT_STOP_GRID_VIEWED);
        Analytics.endSimpleEvent(BaseStopViewEvent.FLURRY_EVENT_STOP_GRID_VIEWED);
        assertLogged("START StopGrid_Viewed {}", "END StopGrid_Viewed {}");
    }

    @Test
    public void zoomViewed() {
        // Arguments map in order to image index 2, then section index 1, then the stop.
        Analytics.zoomViewedEventStart(2, 1, 12, "Town Hall");
        Analytics.zoomViewedEventEnd();
        assertLogged(
                "START Zoom_Viewed {Image_Index=2, Section_Index=1, Stop_ID=12, Stop_Name=Town Hall, Stop_Language=en}",
                "END Zoom_Viewed {}");
    }

    @Test
    public void quiz() {
        Analytics.quizViewedEventStart(6, "Old Town Quiz");
        // false is expected as Question_Visit_Type=answer, and true at the second start as review.
        Analytics.questionViewedEventStart(6, 61, false, 0, "How old?");
        // Result, elapsed time, answer index and answer text are passed as strings and logged
        // unchanged, after the quiz, question and language parameters.
        Analytics.questionResultEvent(6, 61, 0, "correct", "12", "2", "500 years");
        Analytics.questionViewedEventEnd();
        // Started without ending the first one; quizViewedEventEnd then logs only Quiz_Viewed's
        // END.
        Analytics.questionViewedEventStart(6, 61, true, 0, "How old?");
        Analytics.quizViewedEventEnd();
        assertLogged(
                "START Quiz_Viewed {Quiz_ID=6, Quiz_Name=Old Town Quiz, Quiz_Language=en}",
                "START Question_Viewed {Quiz_ID=6, Question_ID=61, Question_Visit_Type=answer, Question_Index=0, Question_Text=How old?, Quiz_Language=en}",
                "INSTANT Question_Result {Quiz_ID=6, Question_ID=61, Question_Index=0, Quiz_Language=en, Question_Answer_Result=correct, Question_TimeElapsed=12, Question_AnswerIndex=2, Question_Answer=500 years}",
                "END Question_Viewed {}",
                "START Question_Viewed {Quiz_ID=6, Question_ID=61, Question_Visit_Type=review, Question_Index=0, Question_Text=How old?, Quiz_Language=en}",
                "END Quiz_Viewed {}");
    }

    @Test
    public void playMediaFile() {
        // Worked example: 95 of 120 s is 1:35 of 2:00; the time floors to 90 s, 1:30; 95/120 is
        // about 79%, logged as 70% and, in the combined key, as 75%.
        Analytics.playMediaFileEvent(5, "Welcome", MediaType.AUDIO, 95, 120);
        assertLogged(
                "INSTANT Play_Media_File {Media_File_ID=5, Media_File_Name=Welcome, Media_File_Language=en, Media_File_Type=AUDIO, Media_File_Play_Time=1:35, Media_File_Duration=2:00, Media_File_Reached_Increment=1:30, Media_File_Reached_Percentage=70%, Media_File_ID_and_Reached_Percentage=5_75%}");
    }

    @Test
    public void playMediaFileRoundsOnAMultipleAtTheEndAndWithNoDuration() {
        // Exact multiples stay unchanged: 60 of 120 is 50% and 1:00, and 120 of 120 is 100%.
        Analytics.playMediaFileEvent(5, "Welcome", MediaType.VIDEO, 60, 120);
        Analytics.playMediaFileEvent(5, "Welcome", MediaType.VIDEO, 120, 120);
        // A zero duration is expected to give 0% and 0:00 rather than an error.
        Analytics.playMediaFileEvent(5, "Welcome", MediaType.VIDEO, 0, 0);
        assertLogged(
                "INSTANT Play_Media_File {Media_File_ID=5, Media_File_Name=Welcome, Media_File_Language=en, Media_File_Type=VIDEO, Media_File_Play_Time=1:00, Media_File_Duration=2:00, Media_File_Reached_Increment=1:00, Media_File_Reached_Percentage=50%, Media_File_ID_and_Reached_Percentage=5_50%}",
                "INSTANT Play_Media_File {Media_File_ID=5, Media_File_Name=Welcome, Media_File_Language=en, Media_File_Type=VIDEO, Media_File_Play_Time=2:00, Media_File_Duration=2:00, Media_File_Reached_Increment=2:00, Media_File_Reached_Percentage=100%, Media_File_ID_and_Reached_Percentage=5_100%}",
                "INSTANT Play_Media_File {Media_File_ID=5, Media_File_Name=Welcome, Media_File_Language=en, Media_File_Type=VIDEO, Media_File_Play_Time=0:00, Media_File_Duration=0:00, Media_File_Reached_Increment=0:00, Media_File_Reached_Percentage=0%, Media_File_ID_and_Reached_Percentage=5_0%}");
    }

    @Test
    public void unlocks() {
        // Prices are strings logged verbatim; Unlock_All has no tour id or name.
        Analytics.unlockAllEvent("9.99 EUR");
        Analytics.unlockTourEvent(3, "Old Town", "2.99 EUR");
        assertLogged(
                "INSTANT Unlock_All {Tour_Language=en, Product_Price=9.99 EUR}",
                "INSTANT Unlock_Tour {Tour_ID=3, Tour_Name=Old Town, Tour_Language=en, Product_Price=2.99 EUR}");
    }

    @Test
    public void searchQRAndTranscript() {
        Analytics.searchEvent("fountain");
        // Camera_QR carries only the query, with no language parameter, unlike Search.
        Analytics.cameraQREvent("stop:12");
        Analytics.transcriptOpenedEvent(12, 3L);
        // A null tour again appears as Tour_ID=null.
        Analytics.transcriptOpenedEvent(12, null);
        assertLogged(
                "INSTANT Search {Search_Query=fountain, Search_Language=en}",
                "INSTANT Camera_QR {Camera_QR_Query=stop:12}",
                "INSTANT Transcript_Opened {Stop_ID=12, Tour_ID=3, Transcript_Language=en}",
                "INSTANT Transcript_Opened {Stop_ID=12, Tour_ID=null, Transcript_Language=en}");
    }
}
