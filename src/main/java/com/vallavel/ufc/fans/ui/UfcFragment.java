/*
 * Base fragment that turns on an options menu, routes the refresh item to the onRefresh hook and
 * requests a sync through ContentResolver. triggerRefresh builds the sync extras as follows. The
 * manual and expedited flags follow isRefresh, the entity name is set as a true flag, and a sync
 * id is added only when it is non-zero. For example, triggerRefresh("x", true) sends manual=true,
 * expedited=true, x=true and no id.
 */
package com.vallavel.ufc.fans.ui;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.UfcFansContract;

public class UfcFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	protected void onRefreshComplete() {

	}

	protected void onRefresh() {

	}

	public void triggerRefresh(final String entityName, boolean isRefresh) {
		// Zero means no id, because the longer overload skips the id extra for 0L.
		triggerRefresh(entityName, isRefresh, 0L);
	}

	public void triggerRefresh(final String entityName, boolean isRefresh, long syncId) {
		Bundle extras = new Bundle();
		extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, isRefresh); // shortcut
																			// to
																			// force
																			// the
																			// issue
		extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, isRefresh);
		extras.putBoolean(entityName, true);
		if (syncId != 0L) {
			extras.putLong("com.vallavel.ufc.fans.sync.sync_extras_id", syncId);
		}
		ContentResolver.requestSync(
				new Account("UFC Fans",
						"com.vallavel.ufc.fans.account"),
				UfcFansContract.CONTENT_AUTHORITY, extras);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = false;
		switch (item.getItemId()) {
		case R.id.menu_refresh:
			retVal = true;
			onRefresh();
			break;
		default:
			break;
		}
		return retVal;
	}

}
