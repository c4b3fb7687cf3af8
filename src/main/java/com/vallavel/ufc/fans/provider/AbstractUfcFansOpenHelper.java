/*
 * Opens the app's SQLite database through the Mechanoid helper base class and provides the schema
 * migrations it applies. A new database is built by asking applyMigrations for the range 0 to
 * VERSION. The base class calls createMigration with a version number, and the switch maps it to
 * the factory method for the next version. Each factory is protected, so a subclass can override
 * one step and leave the rest unchanged.
 */
package com.vallavel.ufc.fans.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV1;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV10;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV11;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV12;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV13;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV14;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV15;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV16;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV17;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV18;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV19;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV2;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV3;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV4;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV5;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV6;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV7;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV8;
import com.vallavel.ufc.fans.provider.migrations.DefaultUfcFansMigrationV9;
import com.robotoworks.mechanoid.db.MechanoidSQLiteOpenHelper;
import com.robotoworks.mechanoid.db.SQLiteMigration;

public abstract class AbstractUfcFansOpenHelper extends MechanoidSQLiteOpenHelper {
	/**
	 * Schema version passed to the base helper and used as the upper bound in onCreate; raising it
	 * needs a matching case in createMigration.
	 */
	public static final int VERSION = 19;
	/**
	 * File name used by the one-argument constructor; the two-argument constructor replaces it.
	 */
	private static final String DATABASE_NAME = "UfcFans.db";
	
	/**
	 * Name constants for the database's data sources; each value is the constant's name in lower
	 * snake case, e.g. EVENT_MEDIA is "event_media".
	 */
	public interface Sources {
		String ALERTS = "alerts";
		String EVENTS = "events";
		String EVENT_HIGHLIGHTS = "event_highlights";
		String EVENT_NEWS_AND_MEDIA = "event_news_and_media";
		String EVENT_MEDIA = "event_media";
		String EVENT_NEWS_ARTICLES = "event_news_articles";
		String FIGHTERS = "fighters";
		String MEDIA = "media";
		String MEDIA_KEYWORDS = "media_keywords";
		String MEDIA_GALLERY_PICTURES = "media_gallery_pictures";
		String FIGHTER_NEWS_AND_MEDIA = "fighter_news_and_media";
		String FIGHTER_NEWS_ARTICLES = "fighter_news_articles";
		String FIGHTER_MEDIA = "fighter_media";
		String FIGHTER_FIGHTER_STATS = "fighter_fighter_stats";
		String GALLERY_PICTURES = "gallery_pictures";
		String TRANSLATIONS = "translations";
		String NEWS_ARTICLE_KEYWORDS = "news_article_keywords";
		String ENTITY_UPDATE = "entity_update";
		String FIGHTER_STATS = "fighter_stats";
		String FIGHTER_STAT_FILTERS = "fighter_stat_filters";
		String UPCOMING_EVENTS = "upcoming_events";
		String PAST_EVENTS = "past_events";
		String PHOTOS = "photos";
		String VIDEOS = "videos";
		String NEWS = "news";
		String NEWS_ARTICLES = "news_articles";
		String TITLE_HOLDER_FIGHTERS = "title_holder_fighters";
		String OCTAGON_GIRLS = "octagon_girls";
		String MY_UFC_ARTICLES_AND_MEDIA = "my_ufc_articles_and_media";
		String REGIONS = "regions";
	}
	
	/**
	 * Opens the default file; null is passed as the cursor factory.
	 */
	public AbstractUfcFansOpenHelper(Context context) {
		super(context, DATABASE_NAME,null, VERSION);
	}

	/**
	 * Same as the default constructor, but opens the database file named by the caller.
	 */
	public AbstractUfcFansOpenHelper(Context context, String name) {
		super(context, name,null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A fresh database runs the same migration range an upgrade from version 0 would, starting
		// at 0 and ending at VERSION, 19.
		applyMigrations(db,0, VERSION);
	}
	
	/**
	 * The argument is the version being upgraded from: case n returns the V(n+1) migration, so 0
	 * gives V1 and 18 gives V19.
	 */
	@Override
	protected SQLiteMigration createMigration(int version) {
		// Cases 0 to 18 cover every step below VERSION; if VERSION became 20 without a case 19,
		// createMigration(19) would throw.
		switch(version) {
		case 0:
			return createUfcFansMigrationV1();
		case 1:
			return createUfcFansMigrationV2();
		case 2:
			return createUfcFansMigrationV3();
		case 3:
			return createUfcFansMigrationV4();
		case 4:
			return createUfcFansMigrationV5();
		case 5:
			return createUfcFansMigrationV6();
		case 6:
			return createUfcFansMigrationV7();
		case 7:
			return createUfcFansMigrationV8();
		case 8:
			return createUfcFansMigrationV9();
        case 9:
            return createUfcFansMigrationV10();
        case 10:
            return createUfcFansMigrationV11();
        case 11:
            return createUfcFansMigrationV12();
        case 12:
            return createUfcFansMigrationV13();
        case 13:
            return createUfcFansMigrationV14();
        case 14:
            return createUfcFansMigrationV15();
        case 15:
            return createUfcFansMigrationV16();
        case 16:
            return createUfcFansMigrationV17();
        case 17:
            return createUfcFansMigrationV18();
        case 18:
            return createUfcFansMigrationV19();

		}
		
		// Any version outside 0 to 18, including a negative one, ends here instead of returning
		// null.
		throw new IllegalStateException("No migration for version "+version);
	}

	/**
	 * Each factory returns a new default migration object on every call.
	 */
	protected SQLiteMigration createUfcFansMigrationV1() {
		return new DefaultUfcFansMigrationV1();
	}
	protected SQLiteMigration createUfcFansMigrationV2() {
		return new DefaultUfcFansMigrationV2();
	}
	protected SQLiteMigration createUfcFansMigrationV3() {
		return new DefaultUfcFansMigrationV3();
	}
	protected SQLiteMigration createUfcFansMigrationV4() {
		return new DefaultUfcFansMigrationV4();
	}
	protected SQLiteMigration createUfcFansMigrationV5() {
		return new DefaultUfcFansMigrationV5();
	}
	protected SQLiteMigration createUfcFansMigrationV6() {
		return new DefaultUfcFansMigrationV6();
	}
	protected SQLiteMigration createUfcFansMigrationV7() {
		return new DefaultUfcFansMigrationV7();
	}
	protected SQLiteMigration createUfcFansMigrationV8() {
		return new DefaultUfcFansMigrationV8();
	}    protected SQLiteMigration createUfcFansMigrationV9() {
		return new DefaultUfcFansMigrationV9();
	}
    protected SQLiteMigration createUfcFansMigrationV10() {
        return new DefaultUfcFansMigrationV10();
    }
    protected SQLiteMigration createUfcFansMigrationV11() {
        return new DefaultUfcFansMigrationV11();
    }
    protected SQLiteMigration createUfcFansMigrationV12() {
		return new DefaultUfcFansMigrationV12();
	}
    protected SQLiteMigration createUfcFansMigrationV13() {
        return new DefaultUfcFansMigrationV13();
    }
    protected SQLiteMigration createUfcFansMigrationV14() {
        return new DefaultUfcFansMigrationV14();
    }
    protected SQLiteMigration createUfcFansMigrationV15() {
        return new DefaultUfcFansMigrationV15();
    }
    protected SQLiteMigration createUfcFansMigrationV16() {
        return new DefaultUfcFansMigrationV16();
    }
    protected SQLiteMigration createUfcFansMigrationV17() {
        return new DefaultUfcFansMigrationV17();
    }
    protected SQLiteMigration createUfcFansMigrationV18() {
        return new DefaultUfcFansMigrationV18();
    }
    /**
     * Last step, matching VERSION 19; a new version needs a factory like this one plus its case
     * above.
     */
    protected SQLiteMigration createUfcFansMigrationV19() {
        return new DefaultUfcFansMigrationV19();
    }
}
