/*
 * Search results screen that hosts a FightersListingFragment. For the launch intent and for each
 * later search intent, it turns the query extra into a fighters query URI, reloads the fragment
 * with that URI, sets the screen title to the query and records an analytics view. Tapping a
 * fighter opens that fighter's detail screen.
 */
package com.vallavel.ufc.fans.ui.fighters;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.BaseActivity;
import com.vallavel.ufc.fans.util.Callbacks;
import com.google.analytics.tracking.android.EasyTracker;

public class FightersSearchActivity extends BaseActivity implements Callbacks {

    private FightersListingFragment mFightersListingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fighters_search);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        mFightersListingFragment = (FightersListingFragment) fm.findFragmentById(R.id.fragment_container_master);
        if (mFightersListingFragment == null) {
            mFightersListingFragment = new FightersListingFragment();
            fm.beginTransaction()
                    .add(R.id.fragment_container_master, mFightersListingFragment)
                    .commit();
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The launch intent is handled here because this runs after onCreate, by which point
        // mFightersListingFragment is set; later searches reach onNewIntent directly.
        onNewIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the new intent so getIntent returns the current search.
        setIntent(intent);

        String query = intent.getStringExtra(SearchManager.QUERY);
        setTitle(Html.fromHtml(getString(R.string.title_search_query, query)));

        // The query URI becomes the data of an ACTION_VIEW intent, converted into the argument
        // form from which the fragment reads its URI.
        mFightersListingFragment.reloadFromArguments(intentToFragmentArguments(
                new Intent(Intent.ACTION_VIEW, UfcFansContract.Fighters.buildFightersQueryUri(query))
        ));

        EasyTracker.getTracker().sendView("/fighters/search/"+query);

    }

    @Override
    public boolean onFighterSelected(long _id) {
        Uri fighterUri = UfcFansContract.Fighters.buildUriWithId(_id);
        Intent detailIntent = new Intent(Intent.ACTION_VIEW, fighterUri);
        startActivity(detailIntent);
        return false;
    }

    @Override
    public void onGridPhotoTapped(long fighterId, int lastRank) {
        // do nothing
    }

    @Override
    public void onFragmentLoadFinished() {
        // Not needed in this implementation
    }

}
