/*
 * Events are built only through start, end and instant, which fix the Kind; the fields are
 * package-private so TristanLogger, in the same package, reads them directly.
 */
package com.brisalio.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: its kind, its name and its parameters in the order given.
 * TristanLogger.logEvent logs it.
 */
public class BasicEvent {
    enum Kind { START, END, INSTANT }

    final Kind kind;
    final String name;
    /**
     * LinkedHashMap keeps call order, which the logged text shows.
     */
    final Map<String, String> parameters = new LinkedHashMap<>();

    private BasicEvent(Kind kind, String name, Object... keysAndValues) {
        this.kind = kind;
        this.name = name;
        // Pairs run until at most one element remains: an odd trailing key is dropped, a repeated
        // key keeps its first position but takes the later value, and keys also go through
        // String.valueOf.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            parameters.put(String.valueOf(keysAndValues[i]), String.valueOf(keysAndValues[i + 1]));
        }
    }

    /**
     * The start of a timed event. keysAndValues are key, value, key, value, ...; each is logged as
     * String.valueOf of it, so a null value is logged as "null".
     */
    public static BasicEvent start(String name, Object... keysAndValues) {
        return new BasicEvent(Kind.START, name, keysAndValues);
    }

    /**
     * The end of the timed event that was started under the same name.
     */
    public static BasicEvent end(String name) {
        return new BasicEvent(Kind.END, name);
    }

    /**
     * An event with no duration. keysAndValues are as for start.
     */
    public static BasicEvent instant(String name, Object... keysAndValues) {
        return new BasicEvent(Kind.INSTANT, name, keysAndValues);
    }
}
