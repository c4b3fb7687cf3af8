/*
 * Builds the left navigation drawer's sections from array resources and translates their titles
 * through TranslationManager. A lazily created singleton keeps the application context in a static
 * field. getLeftNavigationSections asks getDrawerSection for five fixed section keys in order.
 * Each section's items come from three parallel arrays named after its key, with a blank spacer
 * item added at each end.
 */
package com.vallavel.ufc.fans.ui.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.translations.TranslationManager;

import java.util.ArrayList;

public class NavigationBuilder {

    public static final String NAVIGATION_IDENTIFIER_MYUFC            = "nav_myufc";
    public static final String NAVIGATION_IDENTIFIER_AUTOGRAPHS       = "nav_autographs";
    public static final String NAVIGATION_IDENTIFIER_FANTASY          = "nav_fantasy";
    public static final String NAVIGATION_IDENTIFIER_FIGHTER_STATS    = "nav_fighter_stats";
    public static final String NAVIGATION_IDENTIFIER_WEIGHTCLASS      = "nav_weightclasses";
    public static final String NAVIGATION_IDENTIFIER_FIGHTER_RANKINGS = "nav_fighter_rankings";

    public static final String NAVIGATION_IDENTIFIER_UPCOMING     = "nav_upcoming";
    public static final String NAVIGATION_IDENTIFIER_RESULTS      = "nav_results";
    public static final String NAVIGATION_IDENTIFIER_LIVE         = "nav_live";
    public static final String NAVIGATION_IDENTIFIER_OCTAGON      = "nav_octagon";

    public static final String NAVIGATION_IDENTIFIER_FIGHT_CLUB   = "nav_fightclub";
    public static final String NAVIGATION_IDENTIFIER_NEWS         = "nav_news";
    public static final String NAVIGATION_IDENTIFIER_VIDEOS       = "nav_videos";
    public static final String NAVIGATION_IDENTIFIER_METRO_VIDEOS = "nav_metrovideos";
    public static final String NAVIGATION_IDENTIFIER_PHOTOS       = "nav_photos";
    public static final String NAVIGATION_IDENTIFIER_BARS         = "nav_bars";
    public static final String NAVIGATION_IDENTIFIER_SETTINGS     = "nav_settings";

    public static final String NAVIGATION_IDENTIFIER_UFCTV      = "nav_links_ufctv";
    public static final String NAVIGATION_IDENTIFIER_SHOP       = "nav_links_shop";
    public static final String NAVIGATION_IDENTIFIER_GYM        = "nav_links_gym";
    public static final String NAVIGATION_IDENTIFIER_FIT        = "nav_links_fit";
    public static final String NAVIGATION_IDENTIFIER_MAGAZINE   = "nav_links_magazine";
    public static final String NAVIGATION_IDENTIFIER_TICKETS    = "nav_links_tickets";

    /**
     * The first call to get_default_instance creates this; later calls return the same object.
     */
    private static NavigationBuilder default_instance;
    private static Context context;
    private static boolean shouldReloadMenu;

    private NavigationBuilder(Context c) {
        context = c;
        shouldReloadMenu = true;
    }

    /**
     * The context is taken from _Application.getGlobalContext() on the first call and kept in a
     * static field from then on.
     */
    public static NavigationBuilder get_default_instance() {
        if(default_instance == null) {
            default_instance = new NavigationBuilder(_Application.getGlobalContext());
        }
        return default_instance;
    }

    /**
     * The returned order follows the calls below: myufc, events, fighters, more, links. Each
     * header is a string resource, translated and upper-cased.
     */
    public ArrayList<NavigationDrawerSection> getLeftNavigationSections () {
        ArrayList<NavigationDrawerSection> sections = new ArrayList<NavigationDrawerSection>();
        NavigationDrawerSection section;
        //myufc
        String title = TranslationManager.get_default_instance().getTranslatedStringUppercase(context.getString(R.string.title_header_myufc));
        section = getDrawerSection(context, "myufc", title);
        sections.add(section);
        //events
        title = TranslationManager.get_default_instance().getTranslatedStringUppercase(context.getString(R.string.title_header_events));
        section = getDrawerSection(context, "events", title);
        sections.add(section);
        //fighters
        title = TranslationManager.get_default_instance().getTranslatedStringUppercase(context.getString(R.string.title_header_fighters));
        section = getDrawerSection(context, "fighters", title);
        sections.add(section);
        //more
        title = TranslationManager.get_default_instance().getTranslatedStringUppercase(context.getString(R.string.title_header_more));
        section = getDrawerSection(context, "more", title);
        sections.add(section);
        //links
        title = TranslationManager.get_default_instance().getTranslatedStringUppercase(context.getString(R.string.title_header_links));
        section = getDrawerSection(context, "links", title);
        sections.add(section);
        return sections;
    }

    /**
     * Array names are built from the key; for example, "events" looks up
     * left_navigation_events_drawables, left_navigation_events_titles and
     * left_navigation_events_identifiers in the com.vallavel.ufc.fans package.
     */
    private NavigationDrawerSection getDrawerSection (Context context, String section, String header) {
        NavigationDrawerSection s = new NavigationDrawerSection();
        Resources resources = context.getResources();
        int idDrawables = resources.getIdentifier("left_navigation_" + section + "_drawables", "array", "com.vallavel.ufc.fans");
        int idTitles = resources.getIdentifier("left_navigation_" + section + "_titles", "array", "com.vallavel.ufc.fans");
        int idIdentifier = resources.getIdentifier("left_navigation_" + section + "_identifiers", "array", "com.vallavel.ufc.fans");
        // getIdentifier returns 0 for an unknown name, so if any of the three arrays is missing,
        // the section is returned with a null title and null items.
        if(idDrawables == 0 || idTitles == 0 || idIdentifier == 0) {
            return s;
        }
        // The loop runs over titles.length, so the drawables and identifiers arrays need at least
        // as many entries. getResourceId gives -1 for a slot holding no resource.
        TypedArray drawables = resources.obtainTypedArray(idDrawables);
        String titles [] = resources.getStringArray(idTitles);
        String identifier [] = resources.getStringArray(idIdentifier);
        s.title = header;
        ArrayList<NavigationDrawerItem> items = new ArrayList<NavigationDrawerItem>();
        items.add(getEmptyItem());
        NavigationDrawerItem item;
        // For three titles the list ends up with five entries: a spacer, the three items at
        // positions 1 to 3, then a spacer.
        for(int i = 0; i < titles.length; i++) {
            item = new NavigationDrawerItem();
            item.title = TranslationManager.get_default_instance().getTranslatedString(titles[i]);
            item.drawable = drawables.getResourceId(i, -1);
            item.identifier = identifier[i];
            item.isEmpty = false;
            items.add(item);
        }
        // The TypedArray is released only after the loop has read every slot from it.
        drawables.recycle();
        items.add(getEmptyItem());
        s.items = items;
        return s;
    }

    /**
     * Blank title and identifier, drawable 0 and isEmpty true make NavigationAdapter hide and
     * disable this row.
     */
    private NavigationDrawerItem getEmptyItem () {
        NavigationDrawerItem item = new NavigationDrawerItem();
        item.title = "";
        item.drawable = 0;
        item.identifier = "";
        item.isEmpty = true;
        return item;
    }
}
