/*
 * Forwards hotseat icon key events to FocusHelper.handleHotseatButtonKeyEvent and reports the key
 * as not consumed if that call throws.
 */
package com.calvofen.launcher;

import android.view.KeyEvent;
import android.view.View;

final class HotseatIconKeyEventListener implements View.OnKeyListener {
  @Override
  public final boolean onKey(
      final View hotseatIcon,
      final int keyCode,
      final KeyEvent event) {
    try {
      return FocusHelper.handleHotseatButtonKeyEvent(hotseatIcon, keyCode, event);
    } catch (final Exception e) {
      return false;
    }
  }

  public HotseatIconKeyEventListener() {}
}
