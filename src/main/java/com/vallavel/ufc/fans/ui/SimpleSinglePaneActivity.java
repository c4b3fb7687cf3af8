package com.vallavel.ufc.fans.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vallavel.ufc.fans.R;

/**
 * A {@link BaseActivity} that shows the one fragment {@link #onCreatePane()} makes. The fragment
 * gets the intent's data and extras as its arguments, with what onCreatePane set on top of them.
 */
public abstract class SimpleSinglePaneActivity extends BaseActivity {

    private static final String TAG_SINGLE_PANE = "single_pane";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlepane_empty);

        // On recreation the fragment manager restores the pane itself.
        if (savedInstanceState == null) {
            final Fragment fragment = onCreatePane();
            final Bundle arguments = intentToFragmentArguments(getIntent());
            if (fragment.getArguments() != null) {
                arguments.putAll(fragment.getArguments());
            }
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_container, fragment, TAG_SINGLE_PANE)
                    .commit();
        }
    }

    /**
     * Called in onCreate when the activity is first created, to make the fragment it shows.
     */
    protected abstract Fragment onCreatePane();
}
