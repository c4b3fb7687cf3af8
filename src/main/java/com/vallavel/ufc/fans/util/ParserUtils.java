package com.vallavel.ufc.fans.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers for the content API's feeds.
 */
public class ParserUtils {

    /** The feeds' date format, e.g. "2014-05-24T22:00:00+0000". */
    public static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private ParserUtils() {
    }

    /**
     * A feed date to milliseconds since the epoch. Throws IllegalArgumentException when the text
     * is not a feed date.
     */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a feed date: " + time, e);
        }
    }
}
