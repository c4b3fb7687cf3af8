package com.vallavel.ufc.fans.ui.navigation;

/**
 * One drawer row. Its identifier comes from the section's identifiers array.
 */
public class NavigationDrawerItem {
    public String title;
    public String identifier;
    public int drawable;
    public boolean isEmpty; //used to toggle hiding or not.
}
