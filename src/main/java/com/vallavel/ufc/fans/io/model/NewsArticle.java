/*
 * Holds one news article's listing data in public fields, along with a public string constant. It
 * has no logic of its own.
 */
package com.vallavel.ufc.fans.io.model;

public class NewsArticle {

	public static final String LIVE_CHAT = "LIVECHAT";

	public NewsArticle() {

	}

	/**
	 * These are thumbnail crop values as ints. They default to 0 when not set.
	 */
	public int thumbnail_top;
	public int thumbnail_left;
	public int thumbnail_width;
	public int thumbnail_height;

	public String published_start_date;
	public String created;
	public String author;
	public long article_media_id;
	public String external_url_text;
	public String introduction;
	public String resized_thumbnail;
	public String press_release;
	public String thumbnail;
	/**
	 * These are Boolean wrappers rather than boolean, so this field and hide_in_main_news_listing
	 * can be null when not set. Unboxing a null one throws NullPointerException.
	 */
	public Boolean extranet;
	public String url_name;
	public String external_url;
	public String last_modified;
	public Boolean hide_in_main_news_listing;
	public String title;
	public String featured_news_category;
	public long id;
	public long[] keyword_ids;
	public String article_date;
	public long article_fighter_id;
}
