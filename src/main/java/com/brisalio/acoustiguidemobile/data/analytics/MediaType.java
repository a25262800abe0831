/*
 * Renaming a constant changes logged data: the tests expect AUDIO and VIDEO verbatim.
 */
package com.brisalio.acoustiguidemobile.data.analytics;

/**
 * The kinds of media file that a stop plays. The name is logged as Media_File_Type.
 */
public enum MediaType {
    AUDIO,
    VIDEO
}
