package com.vallavel.ufc.fans.ui.fighters;

import android.app.Activity;

/**
 * The rankings list's rows: fighter rows whose rank is read from the column the list is ranked
 * by (13, the weight-class rank, or 15, the pound-for-pound rank).
 */
public class FightersRankingCursorAdapter extends FightersListingCursorAdapter {

    public FightersRankingCursorAdapter(Activity context) {
        super(context);
    }

    /**
     * Sets the rank column; rows bound after this call read it.
     */
    public void useRankField(int column) {
        mRankField = column;
    }
}
