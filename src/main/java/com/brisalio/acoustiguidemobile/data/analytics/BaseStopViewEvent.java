/*
 * Names four timed stop-view screens. Each constant holds its event-name string, which Analytics
 * uses as the event name, so a start and its end pair up only when both are given the same
 * constant.
 */
package com.brisalio.acoustiguidemobile.data.analytics;

public enum BaseStopViewEvent implements SimpleEvent {
    FLURRY_EVENT_STOP_LIST_VIEWED("StopList_Viewed"),
    FLURRY_EVENT_STOP_GRID_VIEWED("StopGrid_Viewed"),
    FLURRY_EVENT_STOP_NEAR_ME_VIEWED("NearMe_Viewed"),
    FLURRY_EVENT_STOP_MAP_VIEWED("StopMap_Viewed");

    private final String eventName;

    BaseStopViewEvent(final String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return this.eventName;
    }
}
