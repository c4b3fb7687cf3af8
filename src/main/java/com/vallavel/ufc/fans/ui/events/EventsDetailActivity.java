/*
 * Shows one event as three action bar tabs over a ViewPager and keeps the two in step. Selecting a
 * tab moves the pager, and swiping the pager selects the tab, each through the listener the other
 * calls. Every page fragment gets the activity's intent as its arguments, so all three pages read
 * the same event id. The title comes from the title extra, or else from the translated results or
 * upcoming label, chosen by EVENT_PAST.
 */
package com.vallavel.ufc.fans.ui.events;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.ui.BaseActivity;

/**
 * One event in three tabs: fight card, highlights, discussion. Opened by ACTION_VIEW on an event
 * item URI with the extras "eventid" (the event's server id), "loadFragment" (the first tab: 0
 * fight card, 1 highlights, 2 discuss), "abTitle" and EVENT_PAST. The tabs find the event by
 * "eventid", which every caller sets.
 */
public class EventsDetailActivity extends BaseActivity implements ActionBar.TabListener,
		ViewPager.OnPageChangeListener {

	private ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events_detail);

		String title = getIntent().getStringExtra(ACTION_BAR_TITLE);
		if (title == null) {
			title = TranslationManager.get_default_instance().getTranslatedString(getString(
					getIntent().getBooleanExtra("com.vallavel.ufc.fans.ui.events.EVENT_PAST", false)
							? R.string.title_results : R.string.title_upcoming));
		}
		setActionBarTitle(title);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(new EventPagerAdapter(getSupportFragmentManager()));
		mViewPager.setOnPageChangeListener(this);
		// A limit of 2 keeps both other pages alive on each side of any page, so with three pages
		// none is destroyed while swiping.
		mViewPager.setOffscreenPageLimit(2);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// The tabs are added in the order of the getItem cases, so a tab's position is also its
		// page index.
		int[] tabTitles = { R.string.title_fight_card, R.string.title_highlights,
				R.string.title_discuss };
		for (int tabTitle : tabTitles) {
			actionBar.addTab(actionBar.newTab()
					.setText(TranslationManager.get_default_instance()
							.getTranslatedString(getString(tabTitle)))
					.setTabListener(this));
		}
		// Only the first creation applies loadFragment; selecting the tab calls onTabSelected,
		// which moves the pager to that page.
		if (savedInstanceState == null) {
			actionBar.setSelectedNavigationItem(getIntent().getIntExtra("loadFragment", 0));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// menu_refresh is handled by the fragment on the tab shown.
		getMenuInflater().inflate(R.menu.events_detail, menu);
		return true;
	}

	private class EventPagerAdapter extends FragmentPagerAdapter {

		public EventPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			switch (position) {
			case 0:
				fragment = new FightCardFragment();
				break;
			case 1:
				fragment = new EventHighlightsListingFragment();
				break;
			// Every position after 1 gets the discussion page; getCount keeps positions at 2 or
			// below.
			default:
				fragment = new EventDiscussFragment();
				break;
			}
			// FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
			// for the page yet, and each new page gets its arguments from the current intent.
			fragment.setArguments(intentToFragmentArguments(getIntent()));
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab bar on the page swiped to; the tab's onTabSelected then sets the pager to
		// the page it already shows.
		getSupportActionBar().setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Works because a tab's position equals its page index.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
