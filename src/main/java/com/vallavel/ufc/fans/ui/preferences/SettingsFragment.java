/*
 * Shows the preferences from R.xml.preferences and manages the pref_locale region list. onResume
 * starts a loader over the Regions content URI. onLoadFinished then fills the entries and values
 * from database rows, or from locale array resources when there are none. Picking a different
 * region deletes synced content, forces a full sync for a fixed account and reloads translations.
 * The ListPreference and the account sit in static fields shared by these callbacks, so
 * onViewCreated has to assign regions before the listener or the loader callback uses it.
 */
package com.vallavel.ufc.fans.ui.preferences;

import android.accounts.Account;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.preference.PreferenceFragment;
import android.view.View;
import android.widget.Toast;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.RegionsRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.sync.SyncHelper;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * This class contains the view that manages the list of preferences the users can
 * adjust in the settings menu. These preferences are defined in the preferences
 * xml file.
 */
public class SettingsFragment extends PreferenceFragment implements LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Reassigned on each onViewCreated; the change listener and onLoadFinished read it.
	 */
	private static ListPreference regions;
	private static Account account;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		// Built with a fixed name and type, and handed to both SyncHelper calls when the region
		// changes.
		account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
	}

	@Override
	public void onViewCreated (View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		regions = (ListPreference) findPreference("pref_locale");

		// Set the current index
		if (regions.getValue() == null) {
			// With nothing stored yet, the first entry is selected so that the summary below has a
			// value. A region only the server lists gets its summary once the regions load.
			regions.setValueIndex(0);
		}

		// Update the summary
		regions.setSummary(regions.getEntry());

		// Listen for changes
		regions.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {

				// Stores "0" when nothing is saved yet, so the comparison below works on a
				// non-null string.
				if (regions.getValue() == null) {
					regions.setValue("0");
				}

				// Only a real change, compared case-insensitively, clears and resyncs content.
				// Picking the current region again just re-saves it and reloads translations.
				if (!regions.getValue().equalsIgnoreCase(newValue.toString())) {
					SyncHelper.deleteOnLanguageChange(account, getActivity());
					SyncHelper.forceCompleteRefresh(account);
					// Any exception while showing the notice is swallowed, so the rest of the
					// change still runs.
					try {
						Toast.makeText(getActivity(),
								TranslationManager.get_default_instance().getTranslatedString(getActivity().getString(R.string.refresh_content_language)),
								2000
						).show();
					} catch (Exception e) {}
				}

				// Setting the value here lets getEntry below reflect the new choice. Returning
				// true also lets the framework store it.
				regions.setValue(newValue.toString());
				TranslationManager.get_default_instance().loadTranslations();

				regions.setSummary(regions.getEntry().toString());
				return true;
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Loader id 0 is reused on later resumes instead of being restarted.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Regions are read in ascending id order, which sets the order of the list entries.
		return SQuery
				.newQuery()
				.createSupportLoader(UfcFansContract.Regions.CONTENT_URI, RegionsRecord.PROJECTION, "id asc");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (cursor.getCount() > 0) {
			String[] entries = new String[cursor.getCount()];
			String[] values = new String[cursor.getCount()];

			// Rewinding to -1 makes moveToNext start at the first row even if the cursor was read
			// before. For a row whose column 3 is "English", column 2 is "en" and column 1 is 5,
			// the entry is "English (en)" and the value is "5".
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				entries[cursor.getPosition()] = cursor.getString(3) + " ("
						+ cursor.getString(2) + ")";
				values[cursor.getPosition()] = "" + cursor.getLong(1);
			}
			regions.setEntries(entries);
			regions.setEntryValues(values);
		} else {
			// With no region rows, both lists fall back to the locale array resources.
			regions.setEntryValues(R.array.locale_values);
			regions.setEntries(R.array.locale_entries);
		}
		// getEntry returns null when the stored value matches no entry value, which leaves the
		// summary blank.
		regions.setSummary(regions.getEntry());
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {}

}
