package com.calvofen.launcher.widget;

import com.midelor.ItemInfo;

/** An item being dragged in to be added (a widget or shortcut not yet in the model). */
public class PendingAddItemInfo extends ItemInfo {
}
