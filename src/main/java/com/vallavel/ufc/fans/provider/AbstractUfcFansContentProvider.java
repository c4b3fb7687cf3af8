/*
 * Routes content URIs under the UfcFansContract authority to database-backed actions for an
 * Android content provider built on the Mechanoid library. Every route is an int code.
 * createUriMatcher binds path patterns to codes, createContentTypes maps the same codes to MIME
 * strings by array index, and createActions switches on a code to pick the protected factory
 * method that builds that route's ContentProviderActions. Table and view routes get
 * DefaultContentProviderActions built from a name, a boolean flag and a record factory; the named
 * query routes get a bare ContentProviderActions. The codes are the shared state: they run densely
 * from zero to NUM_URI_MATCHERS minus one, and all three methods must agree on them.
 */
package com.vallavel.ufc.fans.provider;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import com.robotoworks.mechanoid.db.ContentProviderActions;
import com.robotoworks.mechanoid.db.DefaultContentProviderActions;
import com.robotoworks.mechanoid.db.MechanoidContentProvider;
import com.robotoworks.mechanoid.db.MechanoidSQLiteOpenHelper;

import java.util.Set;

/**
 * Abstract, so a concrete subclass is the registered provider. Every factory method below is
 * protected and non-final, so that subclass can replace the actions of a single route while
 * keeping the matcher, the content types and the dispatch switch.
 */
public abstract class AbstractUfcFansContentProvider extends MechanoidContentProvider {
	/**
	 * Size of the content-type array built in createContentTypes, with one slot per route code.
	 * The codes run from 0 to 72, which is 73 values. A new code 73 needs this raised to 74;
	 * otherwise writing types[73] throws ArrayIndexOutOfBoundsException while the types are built.
	 */
	public static final int NUM_URI_MATCHERS = 73;

	/**
	 * Codes come in pairs for each table or view. The even code names the whole collection and the
	 * next odd code names the same source addressed through its /# route, so NEWS_ARTICLES is 0
	 * and NEWS_ARTICLES_ID is 1. Each value also indexes the content-type array, so a skipped
	 * value leaves an unused slot. A repeated value would make two case labels in createActions
	 * equal, which does not compile.
	 */
	protected static final int NEWS_ARTICLES = 0;

	protected static final int NEWS_ARTICLES_ID = 1;

	protected static final int MEDIA = 2;

	protected static final int MEDIA_ID = 3;

	protected static final int EVENTS = 4;

	protected static final int EVENTS_ID = 5;

	protected static final int ENTITY_UPDATE = 6;

	protected static final int ENTITY_UPDATE_ID = 7;

	protected static final int FIGHTERS = 8;

	protected static final int FIGHTERS_ID = 9;

	protected static final int NEWS_ARTICLE_KEYWORDS = 10;

	protected static final int NEWS_ARTICLE_KEYWORDS_ID = 11;

	protected static final int MEDIA_KEYWORDS = 12;

	protected static final int MEDIA_KEYWORDS_ID = 13;

	protected static final int EVENT_NEWS_ARTICLES = 14;

	protected static final int EVENT_NEWS_ARTICLES_ID = 15;

	protected static final int EVENT_MEDIA = 16;

	protected static final int EVENT_MEDIA_ID = 17;

	protected static final int ALERTS = 18;

	protected static final int ALERTS_ID = 19;

	protected static final int REGIONS = 20;

	protected static final int REGIONS_ID = 21;

	protected static final int TRANSLATIONS = 22;

	protected static final int TRANSLATIONS_ID = 23;

	protected static final int GALLERY_PICTURES = 24;

	protected static final int GALLERY_PICTURES_ID = 25;

	protected static final int FIGHTER_NEWS_ARTICLES = 26;

	protected static final int FIGHTER_NEWS_ARTICLES_ID = 27;

	protected static final int FIGHTER_MEDIA = 28;

	protected static final int FIGHTER_MEDIA_ID = 29;

	protected static final int FIGHTER_STAT_FILTERS = 30;

	protected static final int FIGHTER_STAT_FILTERS_ID = 31;

	protected static final int FIGHTER_STATS = 32;

	protected static final int FIGHTER_STATS_ID = 33;

	protected static final int OCTAGON_GIRLS = 34;

	protected static final int OCTAGON_GIRLS_ID = 35;

	protected static final int MEDIA_GALLERY_PICTURES = 36;

	protected static final int MEDIA_GALLERY_PICTURES_ID = 37;

	/**
	 * TITLE_HOLDER_FIGHTERS breaks the pairing because it has no by-id partner. Code 39 therefore
	 * goes to FIGHTER_FIGHTER_STATS, and every later collection code is odd rather than even.
	 */
	protected static final int TITLE_HOLDER_FIGHTERS = 38;

	protected static final int FIGHTER_FIGHTER_STATS = 39;

	protected static final int FIGHTER_FIGHTER_STATS_ID = 40;

	protected static final int PAST_EVENTS = 41;

	protected static final int PAST_EVENTS_ID = 42;

	protected static final int UPCOMING_EVENTS = 43;

	protected static final int UPCOMING_EVENTS_ID = 44;

	protected static final int MY_UFC_ARTICLES_AND_MEDIA = 45;

	protected static final int MY_UFC_ARTICLES_AND_MEDIA_ID = 46;

	protected static final int NEWS = 47;

	protected static final int NEWS_ID = 48;

	protected static final int PHOTOS = 49;

	protected static final int PHOTOS_ID = 50;

	protected static final int VIDEOS = 51;

	protected static final int VIDEOS_ID = 52;

	protected static final int FIGHTER_NEWS_AND_MEDIA = 53;

	protected static final int FIGHTER_NEWS_AND_MEDIA_ID = 54;

	protected static final int EVENT_NEWS_AND_MEDIA = 55;

	protected static final int EVENT_NEWS_AND_MEDIA_ID = 56;

	protected static final int EVENT_HIGHLIGHTS = 57;

	protected static final int EVENT_HIGHLIGHTS_ID = 58;

	/**
	 * From here on the codes name query routes that select from a source by one path value, such
	 * as search text, a weight class or a foreign key. None of them has a by-id partner. Each long
	 * name joins the source name with the query name.
	 */
	protected static final int FIGHTERS_FIGHTERS_QUERY = 59;

	protected static final int FIGHTERS_FIGHTERS_BY_WEIGHT_CLASS = 60;

	protected static final int LIVE_EVENT_ACTIONS_STRIKES_LIVE_EVENT_ACTIONS_STRIKES_BY_FIGHT_STAT_ID = 61;

	protected static final int LIVE_EVENT_FIGHTERS_LIVE_EVENT_FIGHTERS_BY_FIGHT_STAT_ID = 62;

	protected static final int EVENT_NEWS_AND_MEDIA_EVENT_NEWS_AND_MEDIA_BY_EVENT_ID = 63;

	protected static final int EVENTS_EVENT_BY_EVENT_ID = 64;

	protected static final int FIGHTERS_FIGHTER_BY_FIGHTER_ID = 65;

	protected static final int FIGHTERS_FIGHTER_BY_STAT_ID = 66;

	protected static final int TRANSLATIONS_TRANSLATIONS_BY_REGION_ID = 67;

	protected static final int EVENT_HIGHLIGHTS_EVENT_HIGHLIGHTS_BY_EVENT_ID = 68;

	protected static final int FIGHTER_NEWS_AND_MEDIA_NEWS_AND_MEDIA_BY_FIGHTER_ID = 69;

	protected static final int FIGHTER_STAT_FILTERS_GET_FIGHTER_STAT_FILTERS_BY_FILTER_SECTION = 70;

	protected static final int FIGHTER_FIGHTER_STATS_GET_FIGHTER_STATS_BY_FILTER_VALUE = 71;

	protected static final int FM_RHYTHM_STRIKES_FIGHT_METRICS_STRIKES_BY_FIGHT_STAT_ID = 72;
	/**
	 * Builds the matcher that turns an incoming Uri into a route code. In UriMatcher patterns, #
	 * accepts one segment made only of digits and * accepts any one segment. For example, the path
	 * fighters/42 yields FIGHTERS_ID (9), fighters/query/smith yields FIGHTERS_FIGHTERS_QUERY
	 * (59), and fighters/abc fits no pattern and yields NO_MATCH.
	 */
	@Override
	protected UriMatcher createUriMatcher() {
		// NO_MATCH (-1) is what match returns for the bare authority and for any Uri that no
		// registered pattern fits.
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Every pattern is registered under this one authority. A Uri with any other authority
		// cannot match and gets NO_MATCH.
		String authority = UfcFansContract.CONTENT_AUTHORITY;

		// Collection and by-id patterns are added as pairs. The # form matches only when the
		// second segment is all digits, so news_articles/7 gives NEWS_ARTICLES_ID (1), while
		// news_articles/latest fits neither pattern.
		matcher.addURI(authority, "news_articles", NEWS_ARTICLES );
		matcher.addURI(authority, "news_articles/#", NEWS_ARTICLES_ID );
		matcher.addURI(authority, "media", MEDIA );
		matcher.addURI(authority, "media/#", MEDIA_ID );
		matcher.addURI(authority, "events", EVENTS );
		matcher.addURI(authority, "events/#", EVENTS_ID );
		matcher.addURI(authority, "entity_update", ENTITY_UPDATE );
		matcher.addURI(authority, "entity_update/#", ENTITY_UPDATE_ID );
		matcher.addURI(authority, "fighters", FIGHTERS );
		matcher.addURI(authority, "fighters/#", FIGHTERS_ID );
		matcher.addURI(authority, "news_article_keywords", NEWS_ARTICLE_KEYWORDS );
		matcher.addURI(authority, "news_article_keywords/#", NEWS_ARTICLE_KEYWORDS_ID );
		matcher.addURI(authority, "media_keywords", MEDIA_KEYWORDS );
		matcher.addURI(authority, "media_keywords/#", MEDIA_KEYWORDS_ID );
		matcher.addURI(authority, "event_news_articles", EVENT_NEWS_ARTICLES );
		matcher.addURI(authority, "event_news_articles/#", EVENT_NEWS_ARTICLES_ID );
		matcher.addURI(authority, "event_media", EVENT_MEDIA );
		matcher.addURI(authority, "event_media/#", EVENT_MEDIA_ID );
		matcher.addURI(authority, "alerts", ALERTS );
		matcher.addURI(authority, "alerts/#", ALERTS_ID );
		matcher.addURI(authority, "regions", REGIONS );
		matcher.addURI(authority, "regions/#", REGIONS_ID );
		matcher.addURI(authority, "translations", TRANSLATIONS );
		matcher.addURI(authority, "translations/#", TRANSLATIONS_ID );
		matcher.addURI(authority, "gallery_pictures", GALLERY_PICTURES );
		matcher.addURI(authority, "gallery_pictures/#", GALLERY_PICTURES_ID );
		matcher.addURI(authority, "fighter_news_articles", FIGHTER_NEWS_ARTICLES );
		matcher.addURI(authority, "fighter_news_articles/#", FIGHTER_NEWS_ARTICLES_ID );
		matcher.addURI(authority, "fighter_media", FIGHTER_MEDIA );
		matcher.addURI(authority, "fighter_media/#", FIGHTER_MEDIA_ID );
		matcher.addURI(authority, "fighter_stat_filters", FIGHTER_STAT_FILTERS );
		matcher.addURI(authority, "fighter_stat_filters/#", FIGHTER_STAT_FILTERS_ID );
		matcher.addURI(authority, "fighter_stats", FIGHTER_STATS );
		matcher.addURI(authority, "fighter_stats/#", FIGHTER_STATS_ID );
		matcher.addURI(authority, "octagon_girls", OCTAGON_GIRLS );
		matcher.addURI(authority, "octagon_girls/#", OCTAGON_GIRLS_ID );
		matcher.addURI(authority, "media_gallery_pictures", MEDIA_GALLERY_PICTURES );
		matcher.addURI(authority, "media_gallery_pictures/#", MEDIA_GALLERY_PICTURES_ID );
		matcher.addURI(authority, "title_holder_fighters", TITLE_HOLDER_FIGHTERS );
		matcher.addURI(authority, "fighter_fighter_stats", FIGHTER_FIGHTER_STATS );
		matcher.addURI(authority, "fighter_fighter_stats/#", FIGHTER_FIGHTER_STATS_ID );
		matcher.addURI(authority, "past_events", PAST_EVENTS );
		matcher.addURI(authority, "past_events/#", PAST_EVENTS_ID );
		matcher.addURI(authority, "upcoming_events", UPCOMING_EVENTS );
		matcher.addURI(authority, "upcoming_events/#", UPCOMING_EVENTS_ID );
		matcher.addURI(authority, "my_ufc_articles_and_media", MY_UFC_ARTICLES_AND_MEDIA );
		matcher.addURI(authority, "my_ufc_articles_and_media/#", MY_UFC_ARTICLES_AND_MEDIA_ID );
		matcher.addURI(authority, "news", NEWS );
		matcher.addURI(authority, "news/#", NEWS_ID );
		matcher.addURI(authority, "photos", PHOTOS );
		matcher.addURI(authority, "photos/#", PHOTOS_ID );
		matcher.addURI(authority, "videos", VIDEOS );
		matcher.addURI(authority, "videos/#", VIDEOS_ID );
		matcher.addURI(authority, "fighter_news_and_media", FIGHTER_NEWS_AND_MEDIA );
		matcher.addURI(authority, "fighter_news_and_media/#", FIGHTER_NEWS_AND_MEDIA_ID );
		matcher.addURI(authority, "event_news_and_media", EVENT_NEWS_AND_MEDIA );
		matcher.addURI(authority, "event_news_and_media/#", EVENT_NEWS_AND_MEDIA_ID );
		matcher.addURI(authority, "event_highlights", EVENT_HIGHLIGHTS );
		matcher.addURI(authority, "event_highlights/#", EVENT_HIGHLIGHTS_ID );
		// Query patterns reuse a source name as the first segment and add a literal second
		// segment, giving three segments. They therefore never collide with the two-segment by-id
		// patterns. fighters/query/x and fighters/weight_class/x are told apart by the middle
		// literal, and * lets the last segment be any text, digits included.
		matcher.addURI(authority, "fighters/query/*", FIGHTERS_FIGHTERS_QUERY );
		matcher.addURI(authority, "fighters/weight_class/*", FIGHTERS_FIGHTERS_BY_WEIGHT_CLASS );
		// A pattern ending in # takes only a numeric key:
		// live_event_actions_strikes/fight_statid/12 matches, but the same path with a word in
		// place of 12 returns NO_MATCH. live_event_actions_strikes, live_event_fighters and
		// fm_rhythm_strikes appear only in these keyed patterns, with no plain collection route
		// registered for them.
		matcher.addURI(authority, "live_event_actions_strikes/fight_statid/#", LIVE_EVENT_ACTIONS_STRIKES_LIVE_EVENT_ACTIONS_STRIKES_BY_FIGHT_STAT_ID );
		matcher.addURI(authority, "live_event_fighters/fight_statid/#", LIVE_EVENT_FIGHTERS_LIVE_EVENT_FIGHTERS_BY_FIGHT_STAT_ID );
		matcher.addURI(authority, "event_news_and_media/event_id/#", EVENT_NEWS_AND_MEDIA_EVENT_NEWS_AND_MEDIA_BY_EVENT_ID );
		matcher.addURI(authority, "events/event_id/#", EVENTS_EVENT_BY_EVENT_ID );
		matcher.addURI(authority, "fighters/fighter_id/#", FIGHTERS_FIGHTER_BY_FIGHTER_ID );
		matcher.addURI(authority, "fighters/statid/#", FIGHTERS_FIGHTER_BY_STAT_ID );
		matcher.addURI(authority, "translations/region_id/#", TRANSLATIONS_TRANSLATIONS_BY_REGION_ID );
		matcher.addURI(authority, "event_highlights/event_id/#", EVENT_HIGHLIGHTS_EVENT_HIGHLIGHTS_BY_EVENT_ID );
		matcher.addURI(authority, "fighter_news_and_media/fighter_id/#", FIGHTER_NEWS_AND_MEDIA_NEWS_AND_MEDIA_BY_FIGHTER_ID );
		// The filter_section and filter_value routes end in * because their keys are text values
		// rather than numbers.
		matcher.addURI(authority, "fighter_stat_filters/filter_section/*", FIGHTER_STAT_FILTERS_GET_FIGHTER_STAT_FILTERS_BY_FILTER_SECTION );
		matcher.addURI(authority, "fighter_fighter_stats/filter_value/*", FIGHTER_FIGHTER_STATS_GET_FIGHTER_STATS_BY_FILTER_VALUE );
		matcher.addURI(authority, "fm_rhythm_strikes/fight_statid/#", FM_RHYTHM_STRIKES_FIGHT_METRICS_STRIKES_BY_FIGHT_STAT_ID );
		return matcher;
	}
	
	/**
	 * Returns MIME types indexed by route code, so types[match] is the type for whatever code the
	 * matcher produced. Collection routes use Android's vnd.android.cursor.dir prefix for
	 * multi-row results. By-id routes use vnd.android.cursor.item for a single row. Both prefixes
	 * are followed by vnd.ufcfans and the source name.
	 */
	@Override
	protected String[] createContentTypes() {
		// All 73 slots are assigned below. A code added to the matcher but not here would leave
		// its slot null.
		String[] types = new String[NUM_URI_MATCHERS];

		// Each pair assigns the dir type to the collection code and the item type to the by-id
		// code, under the same source name.
		types[NEWS_ARTICLES] = "vnd.android.cursor.dir/vnd.ufcfans.news_articles";
		types[NEWS_ARTICLES_ID] = "vnd.android.cursor.item/vnd.ufcfans.news_articles";
		
		types[MEDIA] = "vnd.android.cursor.dir/vnd.ufcfans.media";
		types[MEDIA_ID] = "vnd.android.cursor.item/vnd.ufcfans.media";
		
		types[EVENTS] = "vnd.android.cursor.dir/vnd.ufcfans.events";
		types[EVENTS_ID] = "vnd.android.cursor.item/vnd.ufcfans.events";
		
		types[ENTITY_UPDATE] = "vnd.android.cursor.dir/vnd.ufcfans.entity_update";
		types[ENTITY_UPDATE_ID] = "vnd.android.cursor.item/vnd.ufcfans.entity_update";
		
		types[FIGHTERS] = "vnd.android.cursor.dir/vnd.ufcfans.fighters";
		types[FIGHTERS_ID] = "vnd.android.cursor.item/vnd.ufcfans.fighters";
		
		types[NEWS_ARTICLE_KEYWORDS] = "vnd.android.cursor.dir/vnd.ufcfans.news_article_keywords";
		types[NEWS_ARTICLE_KEYWORDS_ID] = "vnd.android.cursor.item/vnd.ufcfans.news_article_keywords";
		
		types[MEDIA_KEYWORDS] = "vnd.android.cursor.dir/vnd.ufcfans.media_keywords";
		types[MEDIA_KEYWORDS_ID] = "vnd.android.cursor.item/vnd.ufcfans.media_keywords";
		
		types[EVENT_NEWS_ARTICLES] = "vnd.android.cursor.dir/vnd.ufcfans.event_news_articles";
		types[EVENT_NEWS_ARTICLES_ID] = "vnd.android.cursor.item/vnd.ufcfans.event_news_articles";
		
		types[EVENT_MEDIA] = "vnd.android.cursor.dir/vnd.ufcfans.event_media";
		types[EVENT_MEDIA_ID] = "vnd.android.cursor.item/vnd.ufcfans.event_media";
		
		types[ALERTS] = "vnd.android.cursor.dir/vnd.ufcfans.alerts";
		types[ALERTS_ID] = "vnd.android.cursor.item/vnd.ufcfans.alerts";
		
		types[REGIONS] = "vnd.android.cursor.dir/vnd.ufcfans.regions";
		types[REGIONS_ID] = "vnd.android.cursor.item/vnd.ufcfans.regions";
		
		types[TRANSLATIONS] = "vnd.android.cursor.dir/vnd.ufcfans.translations";
		types[TRANSLATIONS_ID] = "vnd.android.cursor.item/vnd.ufcfans.translations";
		
		types[GALLERY_PICTURES] = "vnd.android.cursor.dir/vnd.ufcfans.gallery_pictures";
		types[GALLERY_PICTURES_ID] = "vnd.android.cursor.item/vnd.ufcfans.gallery_pictures";
		
		types[FIGHTER_NEWS_ARTICLES] = "vnd.android.cursor.dir/vnd.ufcfans.fighter_news_articles";
		types[FIGHTER_NEWS_ARTICLES_ID] = "vnd.android.cursor.item/vnd.ufcfans.fighter_news_articles";
		
		types[FIGHTER_MEDIA] = "vnd.android.cursor.dir/vnd.ufcfans.fighter_media";
		types[FIGHTER_MEDIA_ID] = "vnd.android.cursor.item/vnd.ufcfans.fighter_media";
		
		types[FIGHTER_STAT_FILTERS] = "vnd.android.cursor.dir/vnd.ufcfans.fighter_stat_filters";
		types[FIGHTER_STAT_FILTERS_ID] = "vnd.android.cursor.item/vnd.ufcfans.fighter_stat_filters";
		
		types[FIGHTER_STATS] = "vnd.android.cursor.dir/vnd.ufcfans.fighter_stats";
		types[FIGHTER_STATS_ID] = "vnd.android.cursor.item/vnd.ufcfans.fighter_stats";
		
		types[OCTAGON_GIRLS] = "vnd.android.cursor.dir/vnd.ufcfans.octagon_girls";
		types[OCTAGON_GIRLS_ID] = "vnd.android.cursor.item/vnd.ufcfans.octagon_girls";
		
		types[MEDIA_GALLERY_PICTURES] = "vnd.android.cursor.dir/vnd.ufcfans.media_gallery_pictures";
		types[MEDIA_GALLERY_PICTURES_ID] = "vnd.android.cursor.item/vnd.ufcfans.media_gallery_pictures";
		
		// Only a dir type is set for title_holder_fighters, because that source has no by-id
		// route.
		types[TITLE_HOLDER_FIGHTERS] = "vnd.android.cursor.dir/vnd.ufcfans.title_holder_fighters";
		
		types[FIGHTER_FIGHTER_STATS] = "vnd.android.cursor.dir/vnd.ufcfans.fighter_fighter_stats";
		types[FIGHTER_FIGHTER_STATS_ID] = "vnd.android.cursor.item/vnd.ufcfans.fighter_fighter_stats";
		
		types[PAST_EVENTS] = "vnd.android.cursor.dir/vnd.ufcfans.past_events";
		types[PAST_EVENTS_ID] = "vnd.android.cursor.item/vnd.ufcfans.past_events";
		
		types[UPCOMING_EVENTS] = "vnd.android.cursor.dir/vnd.ufcfans.upcoming_events";
		types[UPCOMING_EVENTS_ID] = "vnd.android.cursor.item/vnd.ufcfans.upcoming_events";
		
		types[MY_UFC_ARTICLES_AND_MEDIA] = "vnd.android.cursor.dir/vnd.ufcfans.my_ufc_articles_and_media";
		types[MY_UFC_ARTICLES_AND_MEDIA_ID] = "vnd.android.cursor.item/vnd.ufcfans.my_ufc_articles_and_media";
		
		types[NEWS] = "vnd.android.cursor.dir/vnd.ufcfans.news";
		types[NEWS_ID] = "vnd.android.cursor.item/vnd.ufcfans.news";
		
		types[PHOTOS] = "vnd.android.cursor.dir/vnd.ufcfans.photos";
		types[PHOTOS_ID] = "vnd.android.cursor.item/vnd.ufcfans.photos";
		
		types[VIDEOS] = "vnd.android.cursor.dir/vnd.ufcfans.videos";
		types[VIDEOS_ID] = "vnd.android.cursor.item/vnd.ufcfans.videos";
		
		types[FIGHTER_NEWS_AND_MEDIA] = "vnd.android.cursor.dir/vnd.ufcfans.fighter_news_and_media";
		types[FIGHTER_NEWS_AND_MEDIA_ID] = "vnd.android.cursor.item/vnd.ufcfans.fighter_news_and_media";
		
		types[EVENT_NEWS_AND_MEDIA] = "vnd.android.cursor.dir/vnd.ufcfans.event_news_and_media";
		types[EVENT_NEWS_AND_MEDIA_ID] = "vnd.android.cursor.item/vnd.ufcfans.event_news_and_media";
		
		types[EVENT_HIGHLIGHTS] = "vnd.android.cursor.dir/vnd.ufcfans.event_highlights";
		types[EVENT_HIGHLIGHTS_ID] = "vnd.android.cursor.item/vnd.ufcfans.event_highlights";
		
		types[FIGHTERS_FIGHTERS_QUERY] = "vnd.android.cursor.dir/vnd.ufcfans.fighters";
		
		types[FIGHTERS_FIGHTERS_BY_WEIGHT_CLASS] = "vnd.android.cursor.dir/vnd.ufcfans.fighters";
		
		types[LIVE_EVENT_ACTIONS_STRIKES_LIVE_EVENT_ACTIONS_STRIKES_BY_FIGHT_STAT_ID] = "vnd.android.cursor.dir/vnd.ufcfans.live_event_actions_strikes";
		
		types[LIVE_EVENT_FIGHTERS_LIVE_EVENT_FIGHTERS_BY_FIGHT_STAT_ID] = "vnd.android.cursor.dir/vnd.ufcfans.live_event_fighters";
		
		types[EVENT_NEWS_AND_MEDIA_EVENT_NEWS_AND_MEDIA_BY_EVENT_ID] = "vnd.android.cursor.dir/vnd.ufcfans.event_news_and_media";
		
		// Both events/5 and events/event_id/5 read events, but only the first, EVENTS_ID, gets the
		// item type. This code gets dir.
		types[EVENTS_EVENT_BY_EVENT_ID] = "vnd.android.cursor.dir/vnd.ufcfans.events";
		
		types[FIGHTERS_FIGHTER_BY_FIGHTER_ID] = "vnd.android.cursor.dir/vnd.ufcfans.fighters";
		
		types[FIGHTERS_FIGHTER_BY_STAT_ID] = "vnd.android.cursor.dir/vnd.ufcfans.fighters";
		
		types[TRANSLATIONS_TRANSLATIONS_BY_REGION_ID] = "vnd.android.cursor.dir/vnd.ufcfans.translations";
		
		types[EVENT_HIGHLIGHTS_EVENT_HIGHLIGHTS_BY_EVENT_ID] = "vnd.android.cursor.dir/vnd.ufcfans.event_highlights";
		
		types[FIGHTER_NEWS_AND_MEDIA_NEWS_AND_MEDIA_BY_FIGHTER_ID] = "vnd.android.cursor.dir/vnd.ufcfans.fighter_news_and_media";
		
		types[FIGHTER_STAT_FILTERS_GET_FIGHTER_STAT_FILTERS_BY_FILTER_SECTION] = "vnd.android.cursor.dir/vnd.ufcfans.fighter_stat_filters";
		
		types[FIGHTER_FIGHTER_STATS_GET_FIGHTER_STATS_BY_FILTER_VALUE] = "vnd.android.cursor.dir/vnd.ufcfans.fighter_fighter_stats";
		
		// The type name follows the first path segment, fm_rhythm_strikes, not the fight metrics
		// wording in the constant.
		types[FM_RHYTHM_STRIKES_FIGHT_METRICS_STRIKES_BY_FIGHT_STAT_ID] = "vnd.android.cursor.dir/vnd.ufcfans.fm_rhythm_strikes";
		
		return types;
	}

	/**
	 * Creates a new UfcFansOpenHelper for the given context on every call. The base class decides
	 * when to call this and what it does with the helper.
	 */
	@Override
	protected MechanoidSQLiteOpenHelper createOpenHelper(Context context) {
		return new UfcFansOpenHelper(context);
	}
	
	/**
	 * Returns the entry that UfcFansContract.REFERENCING_VIEWS holds for this Uri, which tells the
	 * base provider which other Uris are related to it. The lookup is keyed by the whole Uri, so
	 * it finds an entry only when the key is an equal Uri.
	 */
	@Override
	protected Set<Uri> getRelatedUris(Uri uri) {
		return UfcFansContract.REFERENCING_VIEWS.get(uri);
	}
	
	/**
	 * Maps a route code from the matcher to the actions that serve it. Each case calls exactly one
	 * protected factory method, and every factory method builds a new object on each call. A
	 * subclass can therefore change one route by overriding its factory without touching this
	 * switch.
	 */
	@Override
	protected ContentProviderActions createActions(int match) {
		ContentProviderActions actions;
		// The cases follow the constant order and cover all 73 codes, each once.
		switch( match ) {
			case NEWS_ARTICLES:
				actions = createNewsArticlesActions();
				break;
			case NEWS_ARTICLES_ID:
				actions = createNewsArticlesByIdActions();
				break;
			case MEDIA:
				actions = createMediaActions();
				break;
			case MEDIA_ID:
				actions = createMediaByIdActions();
				break;
			case EVENTS:
				actions = createEventsActions();
				break;
			case EVENTS_ID:
				actions = createEventsByIdActions();
				break;
			case ENTITY_UPDATE:
				actions = createEntityUpdateActions();
				break;
			case ENTITY_UPDATE_ID:
				actions = createEntityUpdateByIdActions();
				break;
			case FIGHTERS:
				actions = createFightersActions();
				break;
			case FIGHTERS_ID:
				actions = createFightersByIdActions();
				break;
			case NEWS_ARTICLE_KEYWORDS:
				actions = createNewsArticleKeywordsActions();
				break;
			case NEWS_ARTICLE_KEYWORDS_ID:
				actions = createNewsArticleKeywordsByIdActions();
				break;
			case MEDIA_KEYWORDS:
				actions = createMediaKeywordsActions();
				break;
			case MEDIA_KEYWORDS_ID:
				actions = createMediaKeywordsByIdActions();
				break;
			case EVENT_NEWS_ARTICLES:
				actions = createEventNewsArticlesActions();
				break;
			case EVENT_NEWS_ARTICLES_ID:
				actions = createEventNewsArticlesByIdActions();
				break;
			case EVENT_MEDIA:
				actions = createEventMediaActions();
				break;
			case EVENT_MEDIA_ID:
				actions = createEventMediaByIdActions();
				break;
			case ALERTS:
				actions = createAlertsActions();
				break;
			case ALERTS_ID:
				actions = createAlertsByIdActions();
				break;
			case REGIONS:
				actions = createRegionsActions();
				break;
			case REGIONS_ID:
				actions = createRegionsByIdActions();
				break;
			case TRANSLATIONS:
				actions = createTranslationsActions();
				break;
			case TRANSLATIONS_ID:
				actions = createTranslationsByIdActions();
				break;
			case GALLERY_PICTURES:
				actions = createGalleryPicturesActions();
				break;
			case GALLERY_PICTURES_ID:
				actions = createGalleryPicturesByIdActions();
				break;
			case FIGHTER_NEWS_ARTICLES:
				actions = createFighterNewsArticlesActions();
				break;
			case FIGHTER_NEWS_ARTICLES_ID:
				actions = createFighterNewsArticlesByIdActions();
				break;
			case FIGHTER_MEDIA:
				actions = createFighterMediaActions();
				break;
			case FIGHTER_MEDIA_ID:
				actions = createFighterMediaByIdActions();
				break;
			case FIGHTER_STAT_FILTERS:
				actions = createFighterStatFiltersActions();
				break;
			case FIGHTER_STAT_FILTERS_ID:
				actions = createFighterStatFiltersByIdActions();
				break;
			case FIGHTER_STATS:
				actions = createFighterStatsActions();
				break;
			case FIGHTER_STATS_ID:
				actions = createFighterStatsByIdActions();
				break;
			case OCTAGON_GIRLS:
				actions = createOctagonGirlsActions();
				break;
			case OCTAGON_GIRLS_ID:
				actions = createOctagonGirlsByIdActions();
				break;
			case MEDIA_GALLERY_PICTURES:
				actions = createMediaGalleryPicturesActions();
				break;
			case MEDIA_GALLERY_PICTURES_ID:
				actions = createMediaGalleryPicturesByIdActions();
				break;
			case TITLE_HOLDER_FIGHTERS:
				actions = createTitleHolderFightersActions();
				break;
			case FIGHTER_FIGHTER_STATS:
				actions = createFighterFighterStatsActions();
				break;
			case FIGHTER_FIGHTER_STATS_ID:
				actions = createFighterFighterStatsByIdActions();
				break;
			case PAST_EVENTS:
				actions = createPastEventsActions();
				break;
			case PAST_EVENTS_ID:
				actions = createPastEventsByIdActions();
				break;
			case UPCOMING_EVENTS:
				actions = createUpcomingEventsActions();
				break;
			case UPCOMING_EVENTS_ID:
				actions = createUpcomingEventsByIdActions();
				break;
			case MY_UFC_ARTICLES_AND_MEDIA:
				actions = createMyUfcArticlesAndMediaActions();
				break;
			case MY_UFC_ARTICLES_AND_MEDIA_ID:
				actions = createMyUfcArticlesAndMediaByIdActions();
				break;
			case NEWS:
				actions = createNewsActions();
				break;
			case NEWS_ID:
				actions = createNewsByIdActions();
				break;
			case PHOTOS:
				actions = createPhotosActions();
				break;
			case PHOTOS_ID:
				actions = createPhotosByIdActions();
				break;
			case VIDEOS:
				actions = createVideosActions();
				break;
			case VIDEOS_ID:
				actions = createVideosByIdActions();
				break;
			case FIGHTER_NEWS_AND_MEDIA:
				actions = createFighterNewsAndMediaActions();
				break;
			case FIGHTER_NEWS_AND_MEDIA_ID:
				actions = createFighterNewsAndMediaByIdActions();
				break;
			case EVENT_NEWS_AND_MEDIA:
				actions = createEventNewsAndMediaActions();
				break;
			case EVENT_NEWS_AND_MEDIA_ID:
				actions = createEventNewsAndMediaByIdActions();
				break;
			case EVENT_HIGHLIGHTS:
				actions = createEventHighlightsActions();
				break;
			case EVENT_HIGHLIGHTS_ID:
				actions = createEventHighlightsByIdActions();
				break;
			case FIGHTERS_FIGHTERS_QUERY:
				actions = createFightersQueryActions();
				break;
			case FIGHTERS_FIGHTERS_BY_WEIGHT_CLASS:
				actions = createFightersByWeightClassActions();
				break;
			case LIVE_EVENT_ACTIONS_STRIKES_LIVE_EVENT_ACTIONS_STRIKES_BY_FIGHT_STAT_ID:
				actions = createLiveEventActionsStrikesByFightStatIdActions();
				break;
			case LIVE_EVENT_FIGHTERS_LIVE_EVENT_FIGHTERS_BY_FIGHT_STAT_ID:
				actions = createLiveEventFightersByFightStatIdActions();
				break;
			case EVENT_NEWS_AND_MEDIA_EVENT_NEWS_AND_MEDIA_BY_EVENT_ID:
				actions = createEventNewsAndMediaByEventIdActions();
				break;
			case EVENTS_EVENT_BY_EVENT_ID:
				actions = createEventByEventIdActions();
				break;
			case FIGHTERS_FIGHTER_BY_FIGHTER_ID:
				actions = createFighterByFighterIdActions();
				break;
			case FIGHTERS_FIGHTER_BY_STAT_ID:
				actions = createFighterByStatIdActions();
				break;
			case TRANSLATIONS_TRANSLATIONS_BY_REGION_ID:
				actions = createTranslationsByRegionIdActions();
				break;
			case EVENT_HIGHLIGHTS_EVENT_HIGHLIGHTS_BY_EVENT_ID:
				actions = createEventHighlightsByEventIdActions();
				break;
			case FIGHTER_NEWS_AND_MEDIA_NEWS_AND_MEDIA_BY_FIGHTER_ID:
				actions = createNewsAndMediaByFighterIdActions();
				break;
			case FIGHTER_STAT_FILTERS_GET_FIGHTER_STAT_FILTERS_BY_FILTER_SECTION:
				actions = createGetFighterStatFiltersByFilterSectionActions();
				break;
			case FIGHTER_FIGHTER_STATS_GET_FIGHTER_STATS_BY_FILTER_VALUE:
				actions = createGetFighterStatsByFilterValueActions();
				break;
			case FM_RHYTHM_STRIKES_FIGHT_METRICS_STRIKES_BY_FIGHT_STAT_ID:
				actions = createFightMetricsStrikesByFightStatIdActions();
				break;
			// Any other value, including NO_MATCH (-1) or a code added to the constants but not to
			// this switch, throws. A -1 produces the message "Unknown id: -1".
			default:
				throw new UnsupportedOperationException("Unknown id: " + match);
		}
												
		// actions is definitely assigned here, because every case sets it and the default throws.
		return actions;                            
	}

	/**
	 * Each table or view has two factory methods that differ only in the boolean. True is passed
	 * by the method serving the /# route and false by the one serving the collection route. Both
	 * pass the same source name, which also appears in the matcher pattern and the content type,
	 * and the same record factory, here NewsArticlesRecord's.
	 */
	protected ContentProviderActions createNewsArticlesByIdActions() {
		return new DefaultContentProviderActions("news_articles", true, NewsArticlesRecord.getFactory());
	}
	
	/**
	 * Collection counterpart of the method above: same news_articles name and factory, flag false.
	 */
	protected ContentProviderActions createNewsArticlesActions() {
		return new DefaultContentProviderActions("news_articles", false, NewsArticlesRecord.getFactory());
	}
	/**
	 * media/# and media share the media name and the MediaRecord factory; only the flag differs.
	 */
	protected ContentProviderActions createMediaByIdActions() {
		return new DefaultContentProviderActions("media", true, MediaRecord.getFactory());
	}
	
	protected ContentProviderActions createMediaActions() {
		return new DefaultContentProviderActions("media", false, MediaRecord.getFactory());
	}
	/**
	 * events/# is served here. events/event_id/# is a separate route built by
	 * createEventByEventIdActions, even though both address events.
	 */
	protected ContentProviderActions createEventsByIdActions() {
		return new DefaultContentProviderActions("events", true, EventsRecord.getFactory());
	}
	
	protected ContentProviderActions createEventsActions() {
		return new DefaultContentProviderActions("events", false, EventsRecord.getFactory());
	}
	protected ContentProviderActions createEntityUpdateByIdActions() {
		return new DefaultContentProviderActions("entity_update", true, EntityUpdateRecord.getFactory());
	}
	
	protected ContentProviderActions createEntityUpdateActions() {
		return new DefaultContentProviderActions("entity_update", false, EntityUpdateRecord.getFactory());
	}
	/**
	 * FIGHTERS_ID maps here. The four fighters query routes each have their own factory further
	 * down.
	 */
	protected ContentProviderActions createFightersByIdActions() {
		return new DefaultContentProviderActions("fighters", true, FightersRecord.getFactory());
	}
	
	protected ContentProviderActions createFightersActions() {
		return new DefaultContentProviderActions("fighters", false, FightersRecord.getFactory());
	}
	/**
	 * The keyword tables for news_article_keywords and media_keywords follow the same by-id and
	 * collection pairing as the entity tables above them.
	 */
	protected ContentProviderActions createNewsArticleKeywordsByIdActions() {
		return new DefaultContentProviderActions("news_article_keywords", true, NewsArticleKeywordsRecord.getFactory());
	}
	
	protected ContentProviderActions createNewsArticleKeywordsActions() {
		return new DefaultContentProviderActions("news_article_keywords", false, NewsArticleKeywordsRecord.getFactory());
	}
	protected ContentProviderActions createMediaKeywordsByIdActions() {
		return new DefaultContentProviderActions("media_keywords", true, MediaKeywordsRecord.getFactory());
	}
	
	protected ContentProviderActions createMediaKeywordsActions() {
		return new DefaultContentProviderActions("media_keywords", false, MediaKeywordsRecord.getFactory());
	}
	/**
	 * event_news_articles and event_media pair events with their news and media items, each
	 * through its own name and record factory.
	 */
	protected ContentProviderActions createEventNewsArticlesByIdActions() {
		return new DefaultContentProviderActions("event_news_articles", true, EventNewsArticlesRecord.getFactory());
	}
	
	protected ContentProviderActions createEventNewsArticlesActions() {
		return new DefaultContentProviderActions("event_news_articles", false, EventNewsArticlesRecord.getFactory());
	}
	protected ContentProviderActions createEventMediaByIdActions() {
		return new DefaultContentProviderActions("event_media", true, EventMediaRecord.getFactory());
	}
	
	protected ContentProviderActions createEventMediaActions() {
		return new DefaultContentProviderActions("event_media", false, EventMediaRecord.getFactory());
	}
	/**
	 * The alerts, regions and translations pairs follow the same two-argument pattern.
	 * translations also has a region_id query route handled further down.
	 */
	protected ContentProviderActions createAlertsByIdActions() {
		return new DefaultContentProviderActions("alerts", true, AlertsRecord.getFactory());
	}
	
	protected ContentProviderActions createAlertsActions() {
		return new DefaultContentProviderActions("alerts", false, AlertsRecord.getFactory());
	}
	protected ContentProviderActions createRegionsByIdActions() {
		return new DefaultContentProviderActions("regions", true, RegionsRecord.getFactory());
	}
	
	protected ContentProviderActions createRegionsActions() {
		return new DefaultContentProviderActions("regions", false, RegionsRecord.getFactory());
	}
	protected ContentProviderActions createTranslationsByIdActions() {
		return new DefaultContentProviderActions("translations", true, TranslationsRecord.getFactory());
	}
	
	protected ContentProviderActions createTranslationsActions() {
		return new DefaultContentProviderActions("translations", false, TranslationsRecord.getFactory());
	}
	protected ContentProviderActions createGalleryPicturesByIdActions() {
		return new DefaultContentProviderActions("gallery_pictures", true, GalleryPicturesRecord.getFactory());
	}
	
	protected ContentProviderActions createGalleryPicturesActions() {
		return new DefaultContentProviderActions("gallery_pictures", false, GalleryPicturesRecord.getFactory());
	}
	/**
	 * fighter_news_articles and fighter_media pair fighters with their news and media items, in
	 * the same pairing as the event ones above.
	 */
	protected ContentProviderActions createFighterNewsArticlesByIdActions() {
		return new DefaultContentProviderActions("fighter_news_articles", true, FighterNewsArticlesRecord.getFactory());
	}
	
	protected ContentProviderActions createFighterNewsArticlesActions() {
		return new DefaultContentProviderActions("fighter_news_articles", false, FighterNewsArticlesRecord.getFactory());
	}
	protected ContentProviderActions createFighterMediaByIdActions() {
		return new DefaultContentProviderActions("fighter_media", true, FighterMediaRecord.getFactory());
	}
	
	protected ContentProviderActions createFighterMediaActions() {
		return new DefaultContentProviderActions("fighter_media", false, FighterMediaRecord.getFactory());
	}
	/**
	 * fighter_stat_filters is also reachable through the filter_section query route, which does
	 * not use this factory.
	 */
	protected ContentProviderActions createFighterStatFiltersByIdActions() {
		return new DefaultContentProviderActions("fighter_stat_filters", true, FighterStatFiltersRecord.getFactory());
	}
	
	protected ContentProviderActions createFighterStatFiltersActions() {
		return new DefaultContentProviderActions("fighter_stat_filters", false, FighterStatFiltersRecord.getFactory());
	}
	protected ContentProviderActions createFighterStatsByIdActions() {
		return new DefaultContentProviderActions("fighter_stats", true, FighterStatsRecord.getFactory());
	}
	
	protected ContentProviderActions createFighterStatsActions() {
		return new DefaultContentProviderActions("fighter_stats", false, FighterStatsRecord.getFactory());
	}
	protected ContentProviderActions createOctagonGirlsByIdActions() {
		return new DefaultContentProviderActions("octagon_girls", true, OctagonGirlsRecord.getFactory());
	}
	
	protected ContentProviderActions createOctagonGirlsActions() {
		return new DefaultContentProviderActions("octagon_girls", false, OctagonGirlsRecord.getFactory());
	}
	protected ContentProviderActions createMediaGalleryPicturesByIdActions() {
		return new DefaultContentProviderActions("media_gallery_pictures", true, MediaGalleryPicturesRecord.getFactory());
	}
	
	protected ContentProviderActions createMediaGalleryPicturesActions() {
		return new DefaultContentProviderActions("media_gallery_pictures", false, MediaGalleryPicturesRecord.getFactory());
	}
	/**
	 * Unlike every other table or view route, this passes null instead of a record factory. Only
	 * the collection method exists for title_holder_fighters, matching its single route code and
	 * single dir type.
	 */
	protected ContentProviderActions createTitleHolderFightersActions() {
		return new DefaultContentProviderActions("title_holder_fighters", false, null);
	}
	
	/**
	 * fighter_fighter_stats also has a filter_value query route, handled by
	 * createGetFighterStatsByFilterValueActions, not here.
	 */
	protected ContentProviderActions createFighterFighterStatsByIdActions() {
		return new DefaultContentProviderActions("fighter_fighter_stats", true, FighterFighterStatsRecord.getFactory());
	}
	
	protected ContentProviderActions createFighterFighterStatsActions() {
		return new DefaultContentProviderActions("fighter_fighter_stats", false, FighterFighterStatsRecord.getFactory());
	}
	/**
	 * past_events and upcoming_events each get their own name, record factory and pair of routes,
	 * rather than sharing the events factory.
	 */
	protected ContentProviderActions createPastEventsByIdActions() {
		return new DefaultContentProviderActions("past_events", true, PastEventsRecord.getFactory());
	}
	
	protected ContentProviderActions createPastEventsActions() {
		return new DefaultContentProviderActions("past_events", false, PastEventsRecord.getFactory());
	}
	protected ContentProviderActions createUpcomingEventsByIdActions() {
		return new DefaultContentProviderActions("upcoming_events", true, UpcomingEventsRecord.getFactory());
	}
	
	protected ContentProviderActions createUpcomingEventsActions() {
		return new DefaultContentProviderActions("upcoming_events", false, UpcomingEventsRecord.getFactory());
	}
	/**
	 * my_ufc_articles_and_media follows the standard pair: flag true for the /# route with the
	 * MyUfcArticlesAndMediaRecord factory.
	 */
	protected ContentProviderActions createMyUfcArticlesAndMediaByIdActions() {
		return new DefaultContentProviderActions("my_ufc_articles_and_media", true, MyUfcArticlesAndMediaRecord.getFactory());
	}
	
	protected ContentProviderActions createMyUfcArticlesAndMediaActions() {
		return new DefaultContentProviderActions("my_ufc_articles_and_media", false, MyUfcArticlesAndMediaRecord.getFactory());
	}
	/**
	 * The news, photos and videos pairs below are built exactly like the table pairs, each with
	 * its own record factory.
	 */
	protected ContentProviderActions createNewsByIdActions() {
		return new DefaultContentProviderActions("news", true, NewsRecord.getFactory());
	}
	
	protected ContentProviderActions createNewsActions() {
		return new DefaultContentProviderActions("news", false, NewsRecord.getFactory());
	}
	protected ContentProviderActions createPhotosByIdActions() {
		return new DefaultContentProviderActions("photos", true, PhotosRecord.getFactory());
	}
	
	protected ContentProviderActions createPhotosActions() {
		return new DefaultContentProviderActions("photos", false, PhotosRecord.getFactory());
	}
	protected ContentProviderActions createVideosByIdActions() {
		return new DefaultContentProviderActions("videos", true, VideosRecord.getFactory());
	}
	
	protected ContentProviderActions createVideosActions() {
		return new DefaultContentProviderActions("videos", false, VideosRecord.getFactory());
	}
	/**
	 * fighter_news_and_media and event_news_and_media also each have a keyed query route,
	 * fighter_id and event_id, with separate factories.
	 */
	protected ContentProviderActions createFighterNewsAndMediaByIdActions() {
		return new DefaultContentProviderActions("fighter_news_and_media", true, FighterNewsAndMediaRecord.getFactory());
	}
	
	protected ContentProviderActions createFighterNewsAndMediaActions() {
		return new DefaultContentProviderActions("fighter_news_and_media", false, FighterNewsAndMediaRecord.getFactory());
	}
	protected ContentProviderActions createEventNewsAndMediaByIdActions() {
		return new DefaultContentProviderActions("event_news_and_media", true, EventNewsAndMediaRecord.getFactory());
	}
	
	protected ContentProviderActions createEventNewsAndMediaActions() {
		return new DefaultContentProviderActions("event_news_and_media", false, EventNewsAndMediaRecord.getFactory());
	}
	protected ContentProviderActions createEventHighlightsByIdActions() {
		return new DefaultContentProviderActions("event_highlights", true, EventHighlightsRecord.getFactory());
	}
	
	protected ContentProviderActions createEventHighlightsActions() {
		return new DefaultContentProviderActions("event_highlights", false, EventHighlightsRecord.getFactory());
	}
	protected ContentProviderActions createFightersQueryActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	protected ContentProviderActions createFightersByWeightClassActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	/**
	 * Serves live_event_actions_strikes/fight_statid/#, whose numeric key is the last path
	 * segment. Nothing is configured beyond the constructor.
	 */
	protected ContentProviderActions createLiveEventActionsStrikesByFightStatIdActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	/**
	 * Serves live_event_fighters/fight_statid/# the same way, as a new, unconfigured
	 * ContentProviderActions.
	 */
	protected ContentProviderActions createLiveEventFightersByFightStatIdActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	/**
	 * Serves event_news_and_media/event_id/#. This route uses this bare object, while
	 * event_news_and_media/# uses DefaultContentProviderActions.
	 */
	protected ContentProviderActions createEventNewsAndMediaByEventIdActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	/**
	 * Serves events/event_id/#, distinct from events/# served by createEventsByIdActions.
	 */
	protected ContentProviderActions createEventByEventIdActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	/**
	 * Serves fighters/fighter_id/#. The numeric key here is a fighter_id value, not the /# key
	 * handled by createFightersByIdActions.
	 */
	protected ContentProviderActions createFighterByFighterIdActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	/**
	 * Serves fighters/statid/#, another numeric-keyed fighters route with its own override point.
	 */
	protected ContentProviderActions createFighterByStatIdActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	/**
	 * Serves translations/region_id/#, letting a subclass select translations for one region
	 * without changing the translations table actions.
	 */
	protected ContentProviderActions createTranslationsByRegionIdActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	/**
	 * Serves event_highlights/event_id/#, separate from the event_highlights pair built with
	 * EventHighlightsRecord.
	 */
	protected ContentProviderActions createEventHighlightsByEventIdActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	/**
	 * Serves fighter_news_and_media/fighter_id/#, separate from the pair built with
	 * FighterNewsAndMediaRecord.
	 */
	protected ContentProviderActions createNewsAndMediaByFighterIdActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	protected ContentProviderActions createGetFighterStatFiltersByFilterSectionActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	protected ContentProviderActions createGetFighterStatsByFilterValueActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}
	
	/**
	 * Serves fm_rhythm_strikes/fight_statid/#, the last route code (72), which is why
	 * NUM_URI_MATCHERS is 73.
	 */
	protected ContentProviderActions createFightMetricsStrikesByFightStatIdActions() {
		ContentProviderActions actions = new ContentProviderActions();
		
		return actions;
	}

}
