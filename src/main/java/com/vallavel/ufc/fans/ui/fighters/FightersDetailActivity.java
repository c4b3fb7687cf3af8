/*
 * Shows one fighter in three swipeable pages: a detail web page, a news list and a social web
 * page, with action bar tabs and the ViewPager kept in step by their listeners. A cursor loader,
 * started in onPostCreate, reads the fighter row from the intent's data URI. When the row exists,
 * its id builds the two web addresses and the news request, and the pager is enabled. When the row
 * is missing, the fighter is fetched once in the background and the query is rerun; otherwise a
 * general fighters page is loaded. The page fragments are held in fields and saved and restored
 * through the fragment manager.
 */
package com.vallavel.ufc.fans.ui.fighters;

import android.accounts.Account;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.provider.FightersRecord;
import com.vallavel.ufc.fans.sync.SyncService;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.ui.BaseActivity;
import com.vallavel.ufc.fans.ui.GenericAsyncTask;
import com.vallavel.ufc.fans.ui.WebViewFragment;
import com.vallavel.ufc.fans.ui.events.EventDiscussFragment;
import com.vallavel.ufc.fans.util.Callbacks;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.crittercism.app.Crittercism;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;

public class FightersDetailActivity extends BaseActivity implements
		ActionBar.TabListener, ViewPager.OnPageChangeListener,
		LoaderManager.LoaderCallbacks<Cursor>, Callbacks {

	private static final String TAG = LogUtils
			.makeLogTag(FightersDetailActivity.class);

	private Account account;

	private WebViewFragment detailFragment;
	private FighterNewsListingFragment newsFragment;
	private WebViewFragment discussFragment;

	private FighterPagerAdapter fighterAdapter;
	private ViewPager mViewPager;
	private TranslationManager translations;

	/**
	 * Counts background fetches. After one fetch, an empty result falls through to the default
	 * page instead of fetching again.
	 */
	private int fighterFetchCount = 0;

	private String fighterId = "";
	private String fighterDetailUrl = "";
	private String fighterDiscussUrl = "";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup is skipped when the activity is already finishing, so no views or tabs are built.
		if (!isFinishing()) {

			setContentView(R.layout.activity_pager);
			this.translations = TranslationManager.get_default_instance();

			mViewPager = (ViewPager) findViewById(R.id.pager);
			fighterAdapter = new FighterPagerAdapter(getSupportFragmentManager());
			mViewPager.setAdapter(fighterAdapter);
			mViewPager.setOnPageChangeListener(this);
			mViewPager.setPageMarginDrawable(R.drawable.grey_border_inset_lr);
			mViewPager.setPageMargin(getResources().getDimensionPixelSize(
					R.dimen.page_margin_width));
			// With three pages, a limit of 3 keeps every page alive, so the web views are not
			// rebuilt while swiping.
			mViewPager.setOffscreenPageLimit(3);
			// Stays disabled until onLoadFinished has given the pages their content.
			mViewPager.setEnabled(false);

			// On a fresh start the news page is created here; after recreation,
			// onRestoreInstanceState fills the field from the fragment manager instead.
			if (newsFragment == null && savedInstanceState == null) {
				newsFragment = new FighterNewsListingFragment();
			}

			// Set up the action bar to show tabs.
			final ActionBar actionBar = getSupportActionBar();
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

			// Set up our tabs
			this.setActionBarTitle(translations
					.getTranslatedString(this.getString(R.string.title_fighters)));
			// Three tabs are added. getCount in the pager adapter returns the tab count, so the
			// pager has one page per tab.
			actionBar.addTab(actionBar
					.newTab()
					.setText(
							translations
									.getTranslatedString(this
											.getString(R.string.title_detail)))
					.setTabListener(this));
			actionBar.addTab(actionBar
					.newTab()
					.setText(
							translations
									.getTranslatedString(this
											.getString(R.string.title_news)))
					.setTabListener(this));
			actionBar.addTab(actionBar
					.newTab()
					.setText(
							translations
									.getTranslatedString(this
											.getString(R.string.title_social)))
					.setTabListener(this));

			account = new Account("UFC Fans",
					"com.vallavel.ufc.fans.account");

			// Called after the tabs exist, because the page count is read from the tab count.
			fighterAdapter.notifyDataSetChanged();

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The web pages get arguments, where setAndLoadUrl keeps the address until their view
		// exists.
		if (detailFragment == null) {
			detailFragment = new WebViewFragment();
			detailFragment.setArguments(new Bundle());
		}

		if (newsFragment == null) {
			newsFragment = new FighterNewsListingFragment();
		}

		if (discussFragment == null) {
			discussFragment = new WebViewFragment();
			discussFragment.setArguments(new Bundle());
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// restartLoader, not initLoader, so every creation queries the fighter row anew instead of
		// reusing a kept result.
		getSupportLoaderManager().restartLoader(0, new Bundle(), this);

	}

	private class FighterPagerAdapter extends FragmentPagerAdapter {

		public FighterPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {

			Fragment fragment = null;

			switch (i) {
			case 0:
				if (detailFragment == null) {
					detailFragment = new WebViewFragment();
				}
				fragment = detailFragment;
				break;
			case 1:
				if (newsFragment == null) {
					newsFragment = new FighterNewsListingFragment();
				}
				fragment = newsFragment;
				break;
			case 2:
				if (discussFragment == null) {
					discussFragment = new EventDiscussFragment();
				}
				fragment = discussFragment;
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return getSupportActionBar().getTabCount();
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {

		// Queries the URI the activity was started with, with no selection, and reads only the
		// first row.
		return new CursorLoader(this, getIntent().getData(),
				FightersRecord.PROJECTION, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

		try {
			// An empty cursor means the fighter row is not stored yet.
			if (cursor.moveToFirst()) {

				// Column 1 is the fighter id, columns 2 and 3 the first and last name
				fighterDetailUrl = "http://stats-api.example/api/v2/"
						+ _Application.getCurrentRegion() + "/fighters/"
						+ cursor.getString(1) + ".html";
				fighterDiscussUrl = "http://stats-api.example/api/v2/"
						+ _Application.getCurrentRegion() + "/fighters/"
						+ cursor.getString(1)
						+ "/twitter";

				String fName = cursor.getString(2);
				String lName = cursor.getString(3);

				String shareTitle = fName + " " + lName;
				// Example: Jon and Jones give jon-jones. Only spaces are replaced, and a null name
				// becomes the text null.
				shareTitle = shareTitle.toLowerCase().replace(" ", "-");

				// setup the contents
				if (fighterDetailUrl != null) {

					detailFragment.setAndLoadUrl(fighterDetailUrl);

					if (fighterDiscussUrl != null) {
						discussFragment.setAndLoadUrl(fighterDiscussUrl);
					}

					if (newsFragment != null) {
						// The news list takes column 1 as a number, the same id the addresses use
						// as text.
						newsFragment.loadNewsForFighter(cursor
								.getLong(1));
					}

					// The pager is enabled and refreshed only after the pages have their
					// addresses.
					mViewPager.setEnabled(true);
					fighterAdapter.notifyDataSetChanged();
				}

				// Track page views with ACTION_TAG
				final String ACTION_TAG = getString(R.string.tracking_fighters)
						+ "/" + shareTitle
						+ getString(R.string.tracking_fighter_detail);
				EasyTracker
						.getTracker().sendView(ACTION_TAG);

			} else {

				// if the fighter data needs to be updated then call for it
				if (getIntent().getData().getPath().contains("fighter_id")
						&& fighterFetchCount == 0) {

					Runnable onBackgroundRunnable = new Runnable() {
						@Override
						public void run() {
							try {
								SyncService.sSyncAdapter.mSyncHelper
										.fetchAndParseFighters(Long
												.parseLong(getIntent()
														.getData()
														.getLastPathSegment()),
												true);

							} catch (IOException e) {
								
								Crittercism.logHandledException(e);
								LogUtils.LOGE(TAG, e.getMessage(), e.getCause());
							} catch (RuntimeException e) {
								Crittercism.logHandledException(e);

								LogUtils.LOGE(TAG, e.getMessage(), e.getCause());
							}
						}
					};

					final FightersDetailActivity activity = this;

					Runnable onPostExecuteRunnable = new Runnable() {
						@Override
						public void run() {

							// Restarting loader 0 reruns the query. If the row is still missing,
							// fighterFetchCount is now 1, so the default page loads. Example: the
							// first empty result fetches, and the second shows fighters/0.html.
							getSupportLoaderManager().restartLoader(0,
									new Bundle(), activity);

						}
					};

					GenericAsyncTask oTask = new GenericAsyncTask(
							onBackgroundRunnable, null, onPostExecuteRunnable);

					// Run on the parallel thread pool where available
					if (UIUtils.hasHoneycomb()) {
						// THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks
						// instead of one at a time on the default executor of newer platforms.
						oTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						oTask.execute();
					}

					// Only allow one fetch request
					fighterFetchCount++;
				}
				// fall back to the default fighter page
				else {

					String fightersUrl = "http://stats-api.example/api/v2/"
							+ _Application.getCurrentRegion() + "/"
							+ "fighters/0.html";
					detailFragment.setAndLoadUrl(fightersUrl);
				}

			}

		} catch (Exception ex) {
			// Any exception while filling the pages is logged and reported, and the pages keep
			// their previous content.
			Crittercism.logHandledException(ex);
			LogUtils.LOGE(TAG, ex.getMessage(), ex);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (detailFragment != null) {
			// putFragment stores a reference under a fixed key; onRestoreInstanceState reads the
			// same three keys back.
			getSupportFragmentManager().putFragment(outState,
					"fighter_detail_webview_fragment", detailFragment);
		}

		if (discussFragment != null) {
			getSupportFragmentManager().putFragment(outState,
					"fighter_discuss_webview_fragment", discussFragment);
		}

		if (newsFragment != null) {
			getSupportFragmentManager().putFragment(outState,
					"fighter_news_listing_fragment", newsFragment);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Only null fields are filled, so a fragment that is already set keeps its instance.
		if (detailFragment == null) {
			detailFragment = (WebViewFragment) getSupportFragmentManager()
					.getFragment(savedInstanceState,
							"fighter_detail_webview_fragment");
		}

		if (newsFragment == null) {
			newsFragment = (FighterNewsListingFragment) getSupportFragmentManager()
					.getFragment(savedInstanceState,
							"fighter_news_listing_fragment");
		}

		if (discussFragment == null) {
			discussFragment = (WebViewFragment) getSupportFragmentManager()
					.getFragment(savedInstanceState,
							"fighter_discuss_webview_fragment");
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Moves the selected tab when the page is swiped; onTabSelected does the reverse.
		getSupportActionBar().setSelectedNavigationItem(position);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onFragmentLoadFinished() {

	}

	@Override
	public boolean onFighterSelected(long id) {
		// Returning false tells the caller not to record the selected fighter.
		return false;
	}

    @Override
    public void onGridPhotoTapped(long _id, int pos) {
        // Do nothing
    }

}
