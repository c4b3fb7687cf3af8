/*
 * Static helper with a private constructor; newArrayList lets the element type be inferred at the
 * call site.
 */
package com.vallavel.ufc.fans.util;

import java.util.ArrayList;

/**
 * List helpers.
 */
public class Lists {

    private Lists() {
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }
}
