/*
 * Holds a fixed static array of text lines that other code reads directly, one display line per
 * entry.
 */
package app;

import unnamed.DefaultEntity;

public final class AboutText extends DefaultEntity {

    public static final String[] lines = {
        "CRASH BALLS",

        "VERSION 1.5.0",

        "BY PIXELWORKS",

        "(C)2011",

        "",

        "SUPPORT@PIXELWORKS.EXAMPLE",};
}
