/*
 * Panel that inflates its layout and adds a single QuickSettingsToggleView to the container.
 * onDestroy undoes what that child registered: the ringer and connectivity receivers, the
 * brightness observer and the network listener, each read from the child's fields and skipped when
 * null.
 */
package com.welrovan.sidebar.widget;

import com.calvofen.launcher.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.midelor.util.NetworkUtil;

import java.util.ArrayList;

import unnamed.NetworkListener;
import unnamed.QuickSettingsToggleView;
import unnamed.ShortcutReceiver;

public class ShortcutContainerView extends BaseContainer {
    public final FrameLayout container;

    public final Context context;

    public final QuickSettingsToggleView shortcutChild;
    /**
     * Created empty in the constructor; nothing else here fills it.
     */
    public ArrayList items;

    public ShortcutContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_sidebar_container_shortcut, this);

        container = findViewById(R.id.container);

        if (items == null) {
            items = new ArrayList();
        }
        items.clear();

        shortcutChild = new QuickSettingsToggleView(this.context);
        container.addView(shortcutChild);
    }

    /**
     * Returns the single child added in the constructor.
     */
    public QuickSettingsToggleView getChortcutChildFirst() { return shortcutChild; }

    @Override
    public final void onDestroy() {
        QuickSettingsToggleView child = this.shortcutChild;
        Context childContext = child.context;
        ShortcutReceiver receiver = child.ringerReceiver;
        if (receiver != null) {
            // Unlike the connectivity receiver below, this call is not wrapped in a try.
            childContext.unregisterReceiver(receiver);
        }
        if (child.brightnessObserver != null) {
            childContext.getContentResolver().unregisterContentObserver(child.brightnessObserver);
            // Cleared so that a second onDestroy skips this step; the receivers are not cleared.
            child.brightnessObserver = null;
        }
        ShortcutReceiver secondaryReceiver = child.connectivityReceiver;
        if (secondaryReceiver != null) {
            // A failure while unregistering is ignored.
            try {
                childContext.unregisterReceiver(secondaryReceiver);
            } catch (Exception ignored) {
            }
        }
        NetworkListener networkListener = child.networkCallback;
        if (networkListener != null) {
            NetworkUtil.removeListener(networkListener);
        }
    }
}
