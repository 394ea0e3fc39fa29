/*
 * Callbacks from QuickAction: row action ids and preview type labels.
 */
package com.calvofen.launcher.widget;

public interface QuickAction$onActionListener {
	public void onActionClick(QuickAction source, int id);

	void onTypeClick(QuickAction source, String typeStr);
}
