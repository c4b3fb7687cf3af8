package com.vallavel.ufc.fans.util;

/**
 * A callback interface that activities implement to be notified of
 * fragment events.
 */
public interface Callbacks {
    /**
     * The boolean result's meaning is defined by each implementing activity.
     */
    boolean onFighterSelected(long fighterId);

    void onGridPhotoTapped(long photoId, int position);

    void onFragmentLoadFinished();
}
