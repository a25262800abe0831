/*
 * Turns app actions into analytics events and hands each one to TristanLogger.logEvent, with one
 * static method per action. A timed screen has a Start method that builds BasicEvent.start with a
 * name and parameters. Its End method builds BasicEvent.end with the name alone, so the two are
 * tied only by the shared event-name constant, and a caller must call End after the matching
 * Start. One-off actions use BasicEvent.instant. Most methods read the current language from
 * Datastore.get_language() at call time. stopViewedEventStart also uses the static
 * lastRealSessionID, through realSessionChanged, to emit one Real_Session event per session and
 * language.
 */
package com.brisalio.acoustiguidemobile.data.analytics;

import com.brisalio.acoustiguidemobile.views.StopSectionView;
import com.brisalio.autour.db.Datastore;
import com.brisalio.util.BasicEvent;
import com.brisalio.util.TristanLogger;

import java.util.Objects;

public class Analytics {
    /**
     * Last real session ID seen by realSessionChanged, shared by all callers while the class is
     * loaded. It starts as an empty string. No non-null result of getRealSessionID can equal that,
     * because such a result always contains "-", so the first call that has a session ID always
     * counts as a change.
     */
    private static String lastRealSessionID = "";

    // Event
    private static final String FLURRY_EVENT_KEYPAD_VIEWED = "Keypad_Viewed";
    private static final String FLURRY_EVENT_KEYPAD = "Keypad";
    private static final String FLURRY_EVENT_LOCATE_VIEWED = "Locate_Viewed";
    private static final String FLURRY_EVENT_KEYPAD_STOP_OPENED = "Keypad_Stop_Opened";
    private static final String FLURRY_EVENT_PAGE_VIEWED = "Page_Viewed";
    private static final String FLURRY_EVENT_MAP_VIEWED = "Map_Viewed";
    private static final String FLURRY_EVENT_EXTERNAL_PAGE_VIEWED = "External_Page_Viewed";
    private static final String FLURRY_EVENT_STOP_VIEWED = "Stop_Viewed";
    private static final String FLURRY_EVENT_REAL_SESSION = "Real_Session";
    private static final String FLURRY_EVENT_ZOOM_VIEWED = "Zoom_Viewed";
    private static final String FLURRY_EVENT_TOUR_VIEWED = "Tour_Viewed";
    private static final String FLURRY_EVENT_TOUR_OPENED = "Tour_Opened";
    private static final String FLURRY_EVENT_QUESTION_VIEWED = "Question_Viewed";
    private static final String FLURRY_EVENT_QUESTION_RESULT = "Question_Result";
    private static final String FLURRY_EVENT_QUIZ_VIEWED = "Quiz_Viewed";
    private static final String FLURRY_EVENT_PLAY_MEDIA_FILE = "Play_Media_File";
    private static final String FLURRY_EVENT_DOWNLOAD_TOUR = "Download_Tour";
    private static final String FLURRY_EVENT_TOUR_NO_CARDS_VIEWED = "Tour_Viewed_NoCards";
    private static final String FLURRY_EVENT_UNLOCK_ALL = "Unlock_All";
    private static final String FLURRY_EVENT_UNLOCK_TOUR = "Unlock_Tour";
    private static final String FLURRY_EVENT_SEARCH = "Search";
    private static final String FLURRY_EVENT_CAMERA_QR = "Camera_QR";
    private static final String FLURRY_EVENT_TRANSCRIPT_OPENED = "Transcript_Opened";

    // Parameter
    private static final String FLURRY_EVENT_KEYPAD_VIEWED_PARAM_KEYPAD_LANGUAGE = "Keypad_Language";
    private static final String FLURRY_EVENT_KEYPAD_VIEWED_PARAM_KEYPAD_TOUR = "Keypad_Tour";
    private static final String FLURRY_EVENT_KEYPAD_PARAM_QUERY = "Keypad_Query";
    /**
     * Several constants in this block hold the same key string: "Stop_ID" is used by the locate,
     * stop, zoom and transcript parameters, and "Tour_ID" by several tour events. Editing one
     * constant renames the key only for the events that reference that constant.
     */
    private static final String FLURRY_EVENT_LOCATE_VIEWED_PARAM_ID = "Stop_ID";
    private static final String FLURRY_EVENT_KEYPAD_STOP_OPENED_PARAM_STOP_ID = "Keypad_Stop_ID";
    private static final String FLURRY_EVENT_KEYPAD_STOP_OPENED_PARAM_STOP_LANGUAGE = "Keypad_Stop_Language";
    private static final String FLURRY_EVENT_KEYPAD_STOP_OPENED_PARAM_STOP_ID_AND_LANGUAGE = "Keypad_Stop_ID_and_Language";
    private static final String FLURRY_EVENT_STOP_VIEWED_PARAM_LANGUAGE = "Stop_Language";
    private static final String FLURRY_EVENT_REAL_SESSION_PARAM_LANGUAGE = "Session_Language";
    private static final String FLURRY_EVENT_REAL_SESSION_PARAM_FIRST_STOP_ID = "Session_First_Stop_ID";
    private static final String FLURRY_EVENT_REAL_SESSION_PARAM_FIRST_TOUR_ID = "Session_First_Tour_ID";
    private static final String FLURRY_EVENT_MAP_VIEWED_PARAM_MAP_ID = "Map_ID";
    private static final String FLURRY_EVENT_MAP_VIEWED_PARAM_MAP_ID_AND_LANGUAGE = "Map_ID_and_Language";
    private static final String FLURRY_EVENT_STOP_VIEWED_PARAM_ID_AND_LANGUAGE = "Stop_ID_and_Language";
    private static final String FLURRY_EVENT_MAP_VIEWED_PARAM_MAP_LANGUAGE = "Map_Language";
    private static final String FLURRY_EVENT_PAGE_VIEWED_PARAM_TITLE = "Page_Title";
    private static final String FLURRY_EVENT_PAGE_VIEWED_PARAM_LANGUAGE = "Page_Language";
    private static final String FLURRY_EVENT_STOP_VIEWED_PARAM_NAME = "Stop_Name";
    private static final String FLURRY_EVENT_MAP_VIEWED_PARAM_MAP_NAME = "Map_Name";
    private static final String FLURRY_EVENT_EXTERNAL_PAGE_PARAM_URL = "External_Page_Url";
    private static final String FLURRY_EVENT_EXTERNAL_PAGE_PARAM_TITLE = "External_Page_Title";
    private static final String FLURRY_EVENT_STOP_VIEWED_PARAM_ID_AND_TOUR_ID = "Stop_ID_and_Tour_ID";
    private static final String FLURRY_EVENT_EXTERNAL_PAGE_PARAM_LANGUAGE = "External_Page_Language";
    private static final String FLURRY_EVENT_LOCATE_VIEWED_PARAM_NAME = "Stop_Name";
    private static final String FLURRY_EVENT_LOCATE_VIEWED_PARAM_LANGUAGE = "Stop_Language";
    private static final String FLURRY_EVENT_TOUR_PARAM_ID = "Tour_ID";
    private static final String FLURRY_EVENT_TOUR_PARAM_ID_AND_LANGUAGE = "Tour_ID_and_Language";
    private static final String FLURRY_EVENT_TOUR_PARAM_LANGUAGE = "Tour_Language";
    private static final String FLURRY_EVENT_TOUR_PARAM_NAME = "Tour_Name";
    private static final String FLURRY_EVENT_STOP_VIEWED_PARAM_ID = "Stop_ID";
    private static final String FLURRY_EVENT_ZOOM_VIEWED_PARAM_IMAGE_INDEX = "Image_Index";
    private static final String FLURRY_EVENT_ZOOM_VIEWED_PARAM_SECTION_INDEX = "Section_Index";
    private static final String FLURRY_EVENT_ZOOM_VIEWED_PARAM_STOP_ID = "Stop_ID";
    private static final String FLURRY_EVENT_ZOOM_VIEWED_PARAM_STOP_NAME = "Stop_Name";
    private static final String FLURRY_EVENT_ZOOM_VIEWED_PARAM_STOP_LANGUAGE = "Stop_Language";
    private static final String FLURRY_EVENT_QUESTION_VIEWED_PARAM_QUIZ_ID = "Quiz_ID";
    private static final String FLURRY_EVENT_QUESTION_VIEWED_PARAM_QUESTION_ID = "Question_ID";
    private static final String FLURRY_EVENT_QUESTION_VIEWED_PARAM_VISIT_TYPE = "Question_Visit_Type";
    private static final String FLURRY_EVENT_QUESTION_VIEWED_PARAM_INDEX = "Question_Index";
    private static final String FLURRY_EVENT_QUESTION_VIEWED_PARAM_QUESTION = "Question_Text";
    private static final String FLURRY_EVENT_QUESTION_VIEWED_PARAM_LANGUAGE = "Quiz_Language";
    private static final String FLURRY_EVENT_QUESTION_RESULT_PARAM_QUIZ_ID = "Quiz_ID";
    private static final String FLURRY_EVENT_QUESTION_RESULT_PARAM_QUESTION_ID = "Question_ID";
    private static final String FLURRY_EVENT_QUESTION_RESULT_PARAM_INDEX = "Question_Index";
    private static final String FLURRY_EVENT_QUESTION_RESULT_PARAM_LANGUAGE = "Quiz_Language";
    private static final String FLURRY_EVENT_QUESTION_RESULT_PARAM_ANSWER_RESULT = "Question_Answer_Result";
    private static final String FLURRY_EVENT_QUESTION_RESULT_PARAM_TIME = "Question_TimeElapsed";
    private static final String FLURRY_EVENT_QUESTION_RESULT_PARAM_ANSWER_INDEX = "Question_AnswerIndex";
    private static final String FLURRY_EVENT_QUESTION_RESULT_PARAM_ANSWER = "Question_Answer";
    private static final String FLURRY_EVENT_QUIZ_VIEWED_PARAM_ID = "Quiz_ID";
    private static final String FLURRY_EVENT_QUIZ_VIEWED_PARAM_LANGUAGE = "Quiz_Language";
    private static final String FLURRY_EVENT_QUIZ_VIEWED_PARAM_NAME = "Quiz_Name";
    private static final String FLURRY_EVENT_MEDIA_FILE_PARAM_ID = "Media_File_ID";
    private static final String FLURRY_EVENT_MEDIA_FILE_PARAM_NAME = "Media_File_Name";
    private static final String FLURRY_EVENT_MEDIA_FILE_PARAM_LANGUAGE = "Media_File_Language";
    private static final String FLURRY_EVENT_MEDIA_FILE_PARAM_TYPE = "Media_File_Type";
    private static final String FLURRY_EVENT_MEDIA_FILE_PARAM_PLAY_TIME = "Media_File_Play_Time";
    private static final String FLURRY_EVENT_MEDIA_FILE_PARAM_DURATION = "Media_File_Duration";
    private static final String FLURRY_EVENT_MEDIA_FILE_PARAM_REACHED_INCREMENT = "Media_File_Reached_Increment";
    private static final String FLURRY_EVENT_MEDIA_FILE_PARAM_REACHED_PERCENTAGE = "Media_File_Reached_Percentage";
    private static final String FLURRY_EVENT_MEDIA_FILE_PARAM_ID_AND_REACHED_PERCENTAGE = "Media_File_ID_and_Reached_Percentage";
    private static final String FLURRY_EVENT_DOWNLOAD_TOUR_PARAM_ID = "Tour_ID";
    private static final String FLURRY_EVENT_DOWNLOAD_TOUR_PARAM_NAME = "Tour_Name";
    private static final String FLURRY_EVENT_DOWNLOAD_TOUR_PARAM_LANGUAGE = "Tour_Language";
    private static final String FLURRY_EVENT_TOUR_NO_CARDS_VIEWED_PARAM_ID = "Tour_ID";
    private static final String FLURRY_EVENT_TOUR_NO_CARDS_VIEWED_PARAM_NAME = "Tour_Name";
    private static final String FLURRY_EVENT_TOUR_NO_CARDS_VIEWED_PARAM_LANGUAGE = "Tour_Language";
    private static final String FLURRY_EVENT_UNLOCK_PARAM_PRODUCT_PRICE = "Product_Price";
    private static final String FLURRY_EVENT_UNLOCK_PARAM_TOUR_ID = "Tour_ID";
    private static final String FLURRY_EVENT_UNLOCK_PARAM_TOUR_NAME = "Tour_Name";
    private static final String FLURRY_EVENT_UNLOCK_PARAM_TOUR_LANGUAGE = "Tour_Language";
    private static final String FLURRY_EVENT_SEARCH_PARAM_QUERY = "Search_Query";
    private static final String FLURRY_EVENT_SEARCH_PARAM_LANGUAGE = "Search_Language";
    private static final String FLURRY_EVENT_QR_CODE_PARAM_STRING = "Camera_QR_Query";
    private static final String FLURRY_EVENT_TRANSCRIPT_OPENED_PARAM_TOUR_ID = "Tour_ID";
    private static final String FLURRY_EVENT_TRANSCRIPT_OPENED_PARAM_STOP_ID = "Stop_ID";
    private static final String FLURRY_EVENT_TRANSCRIPT_OPENED_PARAM_LANGUAGE = "Transcript_Language";

    /**
     * Starts a timed event named by the given SimpleEvent, with no parameters. A BaseStopViewEvent
     * can be passed here too, but then none of the tour parameters that baseStopViewEventStart
     * adds are sent.
     */
    public static void startSimpleEvent(SimpleEvent event) {
        TristanLogger.logEvent(BasicEvent.start(event.getEventName()));
    }

    /**
     * Sends only the name, so it must get the same event that was passed to startSimpleEvent for
     * the end to match the start.
     */
    public static void endSimpleEvent(SimpleEvent event) {
        TristanLogger.logEvent(BasicEvent.end(event.getEventName()));
    }

    /**
     * keypadTourID is a boxed Long passed to BasicEvent.start without a null check, next to the
     * current language.
     */
    public static void keypadViewedEventStart(Long keypadTourID) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_KEYPAD_VIEWED,
                FLURRY_EVENT_KEYPAD_VIEWED_PARAM_KEYPAD_LANGUAGE, Datastore.get_language(),
                FLURRY_EVENT_KEYPAD_VIEWED_PARAM_KEYPAD_TOUR, keypadTourID
        ));
    }

    /**
     * Carries only the Keypad_Viewed name, which is what ties it to the start logged by
     * keypadViewedEventStart.
     */
    public static void keypadViewedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_KEYPAD_VIEWED));
    }

    /**
     * Instant event holding the raw query string; unlike most events here it records no language.
     */
    public static void keypadEvent(String keypad_query) {
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_KEYPAD,
                FLURRY_EVENT_KEYPAD_PARAM_QUERY, keypad_query
        ));
    }

    /**
     * The combined value joins the ID and the language with an underscore, so stop 42 with
     * language "en" gives "42_en". The language is read separately for each field that holds it.
     */
    public static void keypadStopOpenedEvent(long stopID) {
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_KEYPAD_STOP_OPENED,
                FLURRY_EVENT_KEYPAD_STOP_OPENED_PARAM_STOP_ID, stopID,
                FLURRY_EVENT_KEYPAD_STOP_OPENED_PARAM_STOP_LANGUAGE, Datastore.get_language(),
                FLURRY_EVENT_KEYPAD_STOP_OPENED_PARAM_STOP_ID_AND_LANGUAGE, stopID + "_" + Datastore.get_language()
        ));
    }

    /**
     * Sends locateID under the Stop_ID key and locateName under Stop_Name, the same key strings
     * the stop events use, plus the current language.
     */
    public static void locateViewedEventStart(long locateID, String locateName) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_LOCATE_VIEWED,
                FLURRY_EVENT_LOCATE_VIEWED_PARAM_ID, locateID,
                FLURRY_EVENT_LOCATE_VIEWED_PARAM_NAME, locateName,
                FLURRY_EVENT_LOCATE_VIEWED_PARAM_LANGUAGE, Datastore.get_language()
        ));
    }

    /**
     * Only the Locate_Viewed name is sent, matching the start above.
     */
    public static void locateViewedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_LOCATE_VIEWED));
    }

    /**
     * Besides ID, name and language, adds Map_ID_and_Language, built as mapID + "_" + language;
     * map 7 with language "fr" gives "7_fr".
     */
    public static void mapViewedEventStart(long mapID, String mapName) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_MAP_VIEWED,
                FLURRY_EVENT_MAP_VIEWED_PARAM_MAP_ID, mapID,
                FLURRY_EVENT_MAP_VIEWED_PARAM_MAP_NAME, mapName,
                FLURRY_EVENT_MAP_VIEWED_PARAM_MAP_LANGUAGE, Datastore.get_language(),
                FLURRY_EVENT_MAP_VIEWED_PARAM_MAP_ID_AND_LANGUAGE, mapID + "_" + Datastore.get_language()
        ));
    }

    /**
     * Ends the event opened by mapViewedEventStart, matched by the Map_Viewed name alone.
     */
    public static void mapViewedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_MAP_VIEWED));
    }

    /**
     * Records only the title and language, so pages with the same title are not told apart.
     */
    public static void pageViewedEventStart(String pageTitle) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_PAGE_VIEWED,
                FLURRY_EVENT_PAGE_VIEWED_PARAM_TITLE, pageTitle,
                FLURRY_EVENT_PAGE_VIEWED_PARAM_LANGUAGE, Datastore.get_language()
        ));
    }

    public static void pageViewedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_PAGE_VIEWED));
    }

    /**
     * Sends the title, the URL and the language; both strings are passed as given.
     */
    public static void externalPageViewedEventStart(String pageTitle, String pageURL) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_EXTERNAL_PAGE_VIEWED,
                FLURRY_EVENT_EXTERNAL_PAGE_PARAM_TITLE, pageTitle,
                FLURRY_EVENT_EXTERNAL_PAGE_PARAM_URL, pageURL,
                FLURRY_EVENT_EXTERNAL_PAGE_PARAM_LANGUAGE, Datastore.get_language()
        ));
    }

    public static void externalPageViewedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_EXTERNAL_PAGE_VIEWED));
    }

    /**
     * Sends two combined keys: stop ID with language, and stop ID with tour ID. tourID is a boxed
     * Long, and Java string concatenation turns null into the text "null", so stop 42 with no tour
     * gives "42_null" for the second key.
     */
    public static void stopViewedEventStart(long stopID, String stopName, Long tourID) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_STOP_VIEWED,
                FLURRY_EVENT_STOP_VIEWED_PARAM_ID, stopID,
                FLURRY_EVENT_STOP_VIEWED_PARAM_NAME, stopName,
                FLURRY_EVENT_STOP_VIEWED_PARAM_LANGUAGE, Datastore.get_language(),
                FLURRY_EVENT_STOP_VIEWED_PARAM_ID_AND_LANGUAGE, stopID + "_" + Datastore.get_language(),
                FLURRY_EVENT_STOP_VIEWED_PARAM_ID_AND_TOUR_ID, stopID + "_" + tourID
        ));

        // StopViewed イベントの開始後に Real Session ID が変わったかどうかをチェックし、
        // 変わっていれば Real_Session イベントを記録します。
        if (realSessionChanged()) {
            // Instant event naming the stop and tour that opened the new real session; the same
            // boxed tourID is passed, null included.
            TristanLogger.logEvent(BasicEvent.instant(
                    FLURRY_EVENT_REAL_SESSION,
                    FLURRY_EVENT_REAL_SESSION_PARAM_LANGUAGE, Datastore.get_language(),
                    FLURRY_EVENT_REAL_SESSION_PARAM_FIRST_STOP_ID, stopID,
                    FLURRY_EVENT_REAL_SESSION_PARAM_FIRST_TOUR_ID, tourID
            ));
        }
    }

    // Real Session ID は Flurry のセッション ID と現在の言語を組み合わせたものです。
    // Flurry のセッション ID が無い場合は null を返します。
    public static String getRealSessionID() {
        String sessionID = TristanLogger.getFlurrySessionID();
        // Without a session ID no real session can be formed, and realSessionChanged treats that
        // as no change.
        if (sessionID == null)
            return null;
        // Session "abc" with language "en" gives "abc-en"; switching language within the same
        // session gives a different ID, so the next stop view logs a new Real_Session event.
        return sessionID + "-" + Datastore.get_language();
    }

    // Real Session ID がまだ設定されていないか変わった場合は、
    // 新しい Real Session ID を定めて true を返します。
    // そうでなければ、 false を返します。
    public static boolean realSessionChanged() {
        String realSessionID = getRealSessionID();
        // Objects.equals compares the strings by value. A null ID leaves the stored value
        // untouched, so a later call that does get a session ID still compares against the last
        // real one.
        if (realSessionID == null || Objects.equals(lastRealSessionID, realSessionID))
            return false;
        // Stored before returning true, so a repeated call with the same ID returns false and
        // Real_Session is not logged twice.
        lastRealSessionID = realSessionID;
        return true;
    }

    /**
     * Ends the Stop_Viewed event by name; the Real_Session event needs no end because it is
     * instant.
     */
    public static void stopViewedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_STOP_VIEWED));
    }

    /**
     * Uses the shared Tour_ID, Tour_Name and Tour_Language keys but, unlike tourOpenedEventStart,
     * no combined ID-and-language key.
     */
    public static void tourViewedEventStart(long tourID, String tourName) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_TOUR_VIEWED,
                FLURRY_EVENT_TOUR_PARAM_ID, tourID,
                FLURRY_EVENT_TOUR_PARAM_NAME, tourName,
                FLURRY_EVENT_TOUR_PARAM_LANGUAGE, Datastore.get_language()
        ));
    }

    /**
     * Matched to tourViewedEventStart by the Tour_Viewed name only.
     */
    public static void tourViewedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_TOUR_VIEWED));
    }

    /**
     * Same keys as tourViewedEventStart plus Tour_ID_and_Language, so tour 12 with language "de"
     * gives "12_de".
     */
    public static void tourOpenedEventStart(long tourID, String tourName) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_TOUR_OPENED,
                FLURRY_EVENT_TOUR_PARAM_ID, tourID,
                FLURRY_EVENT_TOUR_PARAM_NAME, tourName,
                FLURRY_EVENT_TOUR_PARAM_LANGUAGE, Datastore.get_language(),
                FLURRY_EVENT_TOUR_PARAM_ID_AND_LANGUAGE, tourID + "_" + Datastore.get_language()
        ));
    }

    public static void tourOpenedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_TOUR_OPENED));
    }

    /**
     * Sends the same four tour parameters as tourOpenedEventStart, but takes the event name from
     * the enum constant. Each list, grid, near-me or map view of stops is therefore timed as its
     * own event.
     */
    public static void baseStopViewEventStart(
            final BaseStopViewEvent event,
            final long tourID,
            final String tourName
    ) {
        TristanLogger.logEvent(BasicEvent.start(
                event.getEventName(),
                FLURRY_EVENT_TOUR_PARAM_ID, tourID,
                FLURRY_EVENT_TOUR_PARAM_NAME, tourName,
                FLURRY_EVENT_TOUR_PARAM_LANGUAGE, Datastore.get_language(),
                FLURRY_EVENT_TOUR_PARAM_ID_AND_LANGUAGE, tourID + "_" + Datastore.get_language()
        ));
    }

    /**
     * Must get the same enum constant as the start call, since only its name links the end to the
     * start.
     */
    public static void baseStopViewEventEnd(final BaseStopViewEvent event) {
        TristanLogger.logEvent(BasicEvent.end(event.getEventName()));
    }

    /**
     * Both indices are passed as plain ints; nothing here checks their range.
     */
    public static void zoomViewedEventStart(int imageIndex, int sectionIndex, long stopID, String stopName) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_ZOOM_VIEWED,
                FLURRY_EVENT_ZOOM_VIEWED_PARAM_IMAGE_INDEX, imageIndex,
                FLURRY_EVENT_ZOOM_VIEWED_PARAM_SECTION_INDEX, sectionIndex,
                FLURRY_EVENT_ZOOM_VIEWED_PARAM_STOP_ID, stopID,
                FLURRY_EVENT_ZOOM_VIEWED_PARAM_STOP_NAME, stopName,
                FLURRY_EVENT_ZOOM_VIEWED_PARAM_STOP_LANGUAGE, Datastore.get_language()
        ));
    }

    public static void zoomViewedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_ZOOM_VIEWED));
    }

    /**
     * reviewing is a boxed Boolean that the ternary unboxes, so null throws a
     * NullPointerException. true gives the visit type "review" and false gives "answer".
     */
    public static void questionViewedEventStart(long quizID, long questionID, Boolean reviewing, int index, String questionText) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_QUESTION_VIEWED,
                FLURRY_EVENT_QUESTION_VIEWED_PARAM_QUIZ_ID, quizID,
                FLURRY_EVENT_QUESTION_VIEWED_PARAM_QUESTION_ID, questionID,
                FLURRY_EVENT_QUESTION_VIEWED_PARAM_VISIT_TYPE, reviewing ? "review" : "answer",
                FLURRY_EVENT_QUESTION_VIEWED_PARAM_INDEX, index,
                FLURRY_EVENT_QUESTION_VIEWED_PARAM_QUESTION, questionText,
                FLURRY_EVENT_QUESTION_VIEWED_PARAM_LANGUAGE, Datastore.get_language()
        ));
    }

    public static void questionViewedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_QUESTION_VIEWED));
    }

    /**
     * Time, answer index and answer arrive as strings already formatted by the caller and are sent
     * as given, alongside quiz, question, position and language.
     */
    public static void questionResultEvent(long quizID, long questionID, int index, String answerResult, String time, String answerIndex, String answer) {
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_QUESTION_RESULT,
                FLURRY_EVENT_QUESTION_RESULT_PARAM_QUIZ_ID, quizID,
                FLURRY_EVENT_QUESTION_RESULT_PARAM_QUESTION_ID, questionID,
                FLURRY_EVENT_QUESTION_RESULT_PARAM_INDEX, index,
                FLURRY_EVENT_QUESTION_RESULT_PARAM_LANGUAGE, Datastore.get_language(),
                FLURRY_EVENT_QUESTION_RESULT_PARAM_ANSWER_RESULT, answerResult,
                FLURRY_EVENT_QUESTION_RESULT_PARAM_TIME, time,
                FLURRY_EVENT_QUESTION_RESULT_PARAM_ANSWER_INDEX, answerIndex,
                FLURRY_EVENT_QUESTION_RESULT_PARAM_ANSWER, answer
        ));
    }

    /**
     * The Quiz_ID and Quiz_Language key strings are the same ones the question events use, so quiz
     * and question events share those keys.
     */
    public static void quizViewedEventStart(long quizID, String quizName) {
        TristanLogger.logEvent(BasicEvent.start(
                FLURRY_EVENT_QUIZ_VIEWED,
                FLURRY_EVENT_QUIZ_VIEWED_PARAM_ID, quizID,
                FLURRY_EVENT_QUIZ_VIEWED_PARAM_NAME, quizName,
                FLURRY_EVENT_QUIZ_VIEWED_PARAM_LANGUAGE, Datastore.get_language()
        ));
    }

    /**
     * Ends the Quiz_Viewed event by name.
     */
    public static void quizViewedEventEnd() {
        TristanLogger.logEvent(BasicEvent.end(FLURRY_EVENT_QUIZ_VIEWED));
    }

    /**
     * mediaFileType must not be null, because toString() is called on it. Play time and duration
     * both go through StopSectionView.timeString, and playTime also goes through
     * formatReachedString with false for the increment field.
     */
    public static void playMediaFileEvent(long mediaFileID, String mediaFileName, MediaType mediaFileType,
                                          int playTime, int duration) {
        // 再生時間を全体の長さに対するパーセントに換算しています。長さがまだ0なら0%です。
        int reaching_percentage = duration > 0 ? playTime * 100 / duration : 0;
        // playTime 45 with duration 180 gives 45 * 100 / 180 = 25 by integer division; playTime 50
        // gives 27 because the fraction is dropped. The multiplication is int arithmetic, so it
        // stays exact only while playTime * 100 fits in an int.
        String stringPercentage = StopSectionView.formatReachedString(reaching_percentage, true);
        // A second form of the same percentage, made with the extra argument 25, goes only into
        // the combined ID key below; the plain form fills the percentage field.
        String stringPercentageInLog = StopSectionView.formatReachedString(reaching_percentage, true, 25);

        // All values go out in one instant event; the combined key is mediaFileID, an underscore,
        // then the string built with 25.
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_PLAY_MEDIA_FILE,
                FLURRY_EVENT_MEDIA_FILE_PARAM_ID, mediaFileID,
                FLURRY_EVENT_MEDIA_FILE_PARAM_NAME, mediaFileName,
                FLURRY_EVENT_MEDIA_FILE_PARAM_LANGUAGE, Datastore.get_language(),
                FLURRY_EVENT_MEDIA_FILE_PARAM_TYPE, mediaFileType.toString(),
                FLURRY_EVENT_MEDIA_FILE_PARAM_PLAY_TIME, StopSectionView.timeString(playTime),
                FLURRY_EVENT_MEDIA_FILE_PARAM_DURATION, StopSectionView.timeString(duration),
                FLURRY_EVENT_MEDIA_FILE_PARAM_REACHED_INCREMENT, StopSectionView.formatReachedString(playTime, false),
                FLURRY_EVENT_MEDIA_FILE_PARAM_REACHED_PERCENTAGE, stringPercentage,
                FLURRY_EVENT_MEDIA_FILE_PARAM_ID_AND_REACHED_PERCENTAGE, mediaFileID + "_" + stringPercentageInLog
        ));
    }

    /**
     * Instant event with tour ID, name and language under the download key constants, whose
     * strings equal the general tour keys.
     */
    public static void downloadTourEvent(long tourID, String tourName) {
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_DOWNLOAD_TOUR,
                FLURRY_EVENT_DOWNLOAD_TOUR_PARAM_ID, tourID,
                FLURRY_EVENT_DOWNLOAD_TOUR_PARAM_NAME, tourName,
                FLURRY_EVENT_DOWNLOAD_TOUR_PARAM_LANGUAGE, Datastore.get_language()
        ));
    }

    /**
     * Same three values as downloadTourEvent, but under the Tour_Viewed_NoCards event name.
     */
    public static void tourViewedNoCardsEvent(long tourID, String tourName) {
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_TOUR_NO_CARDS_VIEWED,
                FLURRY_EVENT_TOUR_NO_CARDS_VIEWED_PARAM_ID, tourID,
                FLURRY_EVENT_TOUR_NO_CARDS_VIEWED_PARAM_NAME, tourName,
                FLURRY_EVENT_TOUR_NO_CARDS_VIEWED_PARAM_LANGUAGE, Datastore.get_language()
        ));
    }

    /**
     * No tour is involved, so it sends only the language, under the Tour_Language key, and the
     * price string.
     */
    public static void unlockAllEvent(String productPrice) {
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_UNLOCK_ALL,
                FLURRY_EVENT_UNLOCK_PARAM_TOUR_LANGUAGE, Datastore.get_language(),
                FLURRY_EVENT_UNLOCK_PARAM_PRODUCT_PRICE, productPrice
        ));
    }

    /**
     * Adds tour ID and name to the fields of unlockAllEvent; the price is a string formatted by
     * the caller.
     */
    public static void unlockTourEvent(long tourID, String tourName, String productPrice) {
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_UNLOCK_TOUR,
                FLURRY_EVENT_UNLOCK_PARAM_TOUR_ID, tourID,
                FLURRY_EVENT_UNLOCK_PARAM_TOUR_NAME, tourName,
                FLURRY_EVENT_UNLOCK_PARAM_TOUR_LANGUAGE, Datastore.get_language(),
                FLURRY_EVENT_UNLOCK_PARAM_PRODUCT_PRICE, productPrice
        ));
    }

    /**
     * Sends the query and the language, whereas keypadEvent sends only its query.
     */
    public static void searchEvent(String searchQuery) {
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_SEARCH,
                FLURRY_EVENT_SEARCH_PARAM_QUERY, searchQuery,
                FLURRY_EVENT_SEARCH_PARAM_LANGUAGE, Datastore.get_language()
        ));
    }

    /**
     * Sends the scanned string as given, with no language.
     */
    public static void cameraQREvent(String qrCodeString) {
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_CAMERA_QR,
                FLURRY_EVENT_QR_CODE_PARAM_STRING, qrCodeString
        ));
    }

    /**
     * tourID is boxed and passed without a check, so null goes straight through to the event.
     */
    public static void transcriptOpenedEvent(long stopID, Long tourID) {
        TristanLogger.logEvent(BasicEvent.instant(
                FLURRY_EVENT_TRANSCRIPT_OPENED,
                FLURRY_EVENT_TRANSCRIPT_OPENED_PARAM_STOP_ID, stopID,
                FLURRY_EVENT_TRANSCRIPT_OPENED_PARAM_TOUR_ID, tourID,
                FLURRY_EVENT_TRANSCRIPT_OPENED_PARAM_LANGUAGE, Datastore.get_language()
        ));
    }
}
