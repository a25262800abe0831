package com.brisalio.acoustiguidemobile.data.analytics;

/**
 * An event that carries only its name, for Analytics.startSimpleEvent and endSimpleEvent.
 */
public interface SimpleEvent {
    /**
     * The name under which the event is logged.
     */
    String getEventName();
}
