/*
 * Action-mode callback that also reports each item's checked-state change.
 */
package com.vallavel.ufc.fans.util.actionmodecompat;

public interface MultiChoiceModeListener extends ActionMode.Callback {
	void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
}
