/*
 * Holds one drawer section: its header title and its ordered items.
 */
package com.vallavel.ufc.fans.ui.navigation;

import java.util.ArrayList;

public class NavigationDrawerSection {
    public String title;
    public ArrayList<NavigationDrawerItem> items;
}
