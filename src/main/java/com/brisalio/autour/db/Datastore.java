/*
 * Reads the language afresh from the JVM default locale on each call, so Locale.setDefault
 * switches it at once.
 */
package com.brisalio.autour.db;

import java.util.Locale;

/**
 * The app's stored settings, as far as analytics reads them.
 */
public class Datastore {
    /**
     * The language code in use: that of the default locale, so a change of locale is a change of
     * language.
     */
    public static String get_language() {
        return Locale.getDefault().getLanguage();
    }
}
