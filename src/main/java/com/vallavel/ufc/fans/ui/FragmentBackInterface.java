/*
 * Declares a single back-press method that returns a boolean.
 */
package com.vallavel.ufc.fans.ui;

public interface FragmentBackInterface {
    public boolean onBackPressed();
}
