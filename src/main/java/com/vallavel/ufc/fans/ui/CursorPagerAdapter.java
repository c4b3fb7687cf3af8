package com.vallavel.ufc.fans.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pages over the rows of a cursor, one fragment of the given class per row. Each page gets the
 * row's columns of the projection as String arguments under the column names.
 */
public class CursorPagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    private final Class<F> mFragmentClass;
    private final String[] mProjection;
    private Cursor mCursor;

    public CursorPagerAdapter(FragmentManager fm, Class<F> fragmentClass, String[] projection, Cursor cursor) {
        super(fm);
        mFragmentClass = fragmentClass;
        mProjection = projection;
        mCursor = cursor;
    }

    @Override
    public F getItem(int position) {
        mCursor.moveToPosition(position);
        final F fragment;
        try {
            fragment = mFragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        final Bundle args = new Bundle();
        for (String column : mProjection) {
            args.putString(column, mCursor.getString(mCursor.getColumnIndex(column)));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return mCursor == null ? 0 : mCursor.getCount();
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /**
     * Pages over the new cursor from now on. The old one is not closed: its loader owns it.
     */
    public void swapCursor(Cursor cursor) {
        if (mCursor == cursor) {
            return;
        }
        mCursor = cursor;
        notifyDataSetChanged();
    }
}
