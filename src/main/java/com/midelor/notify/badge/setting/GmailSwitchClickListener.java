/*
 * Handles clicks on the Gmail row's switch by opening the Gmail setting screen instead of changing
 * any badge state here.
 */
package com.midelor.notify.badge.setting;

import android.view.View;

public final class GmailSwitchClickListener implements View.OnClickListener {
    public final NotificationBadgeAdapter adapter;
    public final NotificationBadgeAdapter.AppsItemViewHolder holder;

    public GmailSwitchClickListener(NotificationBadgeAdapter adapter, NotificationBadgeAdapter.AppsItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        GmailSettingActivity.launch(this.adapter.activity);
        // A CompoundButton flips its state before its click listener runs, so this toggle undoes
        // that flip.
        this.holder.switchView.toggle();
    }
}
