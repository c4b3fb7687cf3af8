package com.vallavel.ufc.fans.util.actionmodecompat;

import android.view.Menu;
import android.view.MenuItem;

/**
 * A contextual mode of the user interface; here only its callback type.
 */
public abstract class ActionMode {

    /**
     * Called back through the life of an action mode.
     */
    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
