/*
 * Moves keyboard focus between workspace icons and deletes the focused icon on delete keys. It
 * builds a sparse icon matrix of the focused page, adding the hotseat when the key heads toward
 * it, and FocusLogic.handleKeyEvent turns that matrix into a target. The result is either a child
 * index or a negative code; codes may snap the workspace to a neighbouring page and pick an icon
 * there. The casts assume the chain icon, ShortcutAndWidgetContainer, CellLayout, Workspace, drag
 * layer, and a Context that is a Launcher.
 */
package com.calvofen.launcher;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvofen.launcher.util.FocusLogic;

final class IconKeyEventListener implements View.OnKeyListener {
  @Override
  public final boolean onKey(
      final View focusedView,
      final int keyCode,
      final KeyEvent keyEvent) {
    // Keys FocusLogic does not consume, and all key-up events, return at once; the returned flag
    // tells the framework whether the event was consumed.
    if (!FocusLogic.shouldConsume(keyCode)
        || keyEvent.getAction() == KeyEvent.ACTION_UP) {
      return FocusLogic.shouldConsume(keyCode);
    }
    final Context context = focusedView.getContext();
    final Launcher launcher = (Launcher) context;
    final DeviceProfile grid = launcher.deviceProfile;
    final ShortcutAndWidgetContainer container =
        (ShortcutAndWidgetContainer) focusedView.getParent();
    final CellLayout cellLayout = (CellLayout) container.getParent();
    final Workspace workspace = (Workspace) cellLayout.getParent();
    final ViewGroup dragLayer = (ViewGroup) workspace.getParent();
    ViewGroup searchBar =
        (ViewGroup) dragLayer.findViewById(R.id.search_container_workspace);
    final Hotseat hotseat =
        (Hotseat) dragLayer.findViewById(R.id.hotseat);
    final int item = container.indexOfChild(focusedView);
    final int page = workspace.indexOfChild(cellLayout);
    final int lastPage = workspace.getChildCount();
    int xCount = cellLayout.getCountX();
    int yCount = cellLayout.getCountY();
    int[][] iconMatrix = null;
    final CellLayout hotseatCellLayout =
        (CellLayout) hotseat.getChildAt(0);
    final ShortcutAndWidgetContainer hotseatContainer =
        hotseatCellLayout.getShortcutsAndWidgets();
    // Moving down in a horizontal-bar layout, or right in a vertical-bar layout, folds the hotseat
    // into the matrix and widens the matching count by one so the extra row or column can be
    // reached.
    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        && !grid.isVerticalBarLayout()) {
      iconMatrix =
          FocusLogic.createSparseMatrix(
              cellLayout,
              hotseatCellLayout,
              true,
              grid.inv.hotseatAllAppsRank,
              !hotseat.hasIcons());
      yCount++;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        && grid.isVerticalBarLayout()) {
      iconMatrix =
          FocusLogic.createSparseMatrix(
              cellLayout,
              hotseatCellLayout,
              false,
              grid.inv.hotseatAllAppsRank,
              !hotseat.hasIcons());
      xCount++;
    } else if (keyCode == KeyEvent.KEYCODE_DEL
        || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
      workspace.removeWorkspaceItem(focusedView);
      return FocusLogic.shouldConsume(keyCode);
    } else {
      iconMatrix = FocusLogic.createSparseMatrix(cellLayout);
    }

    // The layout direction is passed in so that left and right follow right-to-left layouts.
    final int nextLocation =
        FocusLogic.handleKeyEvent(
            keyCode,
            xCount,
            yCount,
            iconMatrix,
            item,
            page,
            lastPage,
            Utilities.isRtl(focusedView.getResources()));
    View nextFocus = null;

    switch (nextLocation) {
      // Adjacent page, searched along the focused icon's row
      case -10:
      case -2:
        {
          // -10 targets the next page and -2 the previous one; the focused icon's cellY is passed
          // when building that page's matrix.
          final int nextPage =
              (nextLocation == -10)
                  ? page + 1
                  : page - 1;
          final int desiredX =
              ((CellLayout.LayoutParams) focusedView.getLayoutParams())
                  .cellY;
          final CellLayout newPage =
              (CellLayout) workspace.getChildAt(nextPage);
          final ShortcutAndWidgetContainer newContainer =
              newPage.getShortcutsAndWidgets();
          workspace.snapToPage(nextPage);
          if (newContainer != null) {
            workspace.snapToPage(nextPage);
            CellLayout nextFocusLayout =
                (CellLayout) newContainer.getParent();
            final int[][] nextMatrix =
                FocusLogic.createSparseMatrix(
                    nextFocusLayout, nextFocusLayout.getCountX(), desiredX);
            xCount = xCount + 1;
            final int nextTarget =
                FocusLogic.handleKeyEvent(
                    keyCode,
                    xCount,
                    yCount,
                    nextMatrix,
                    100,
                    nextPage,
                    lastPage,
                    Utilities.isRtl(focusedView.getResources()));
            nextFocus = newContainer.getChildAt(nextTarget);
          }
          break;
        }
      case -5:
      case -9:
        {
          // -5 targets the previous page and -9 the next; this differs from the case above only in
          // passing -1 instead of the page's column count.
          final int nextPage =
              (nextLocation == -5)
                  ? page - 1
                  : page + 1;
          workspace.snapToPage(nextPage);
          final int desiredX =
              ((CellLayout.LayoutParams) focusedView.getLayoutParams())
                  .cellY;
          final CellLayout newPage =
              (CellLayout) workspace.getChildAt(nextPage);
          final ShortcutAndWidgetContainer newContainer =
              newPage.getShortcutsAndWidgets();
          if (newContainer != null) {
            workspace.snapToPage(nextPage);
            CellLayout nextFocusLayout =
                (CellLayout) newContainer.getParent();
            final int[][] nextMatrix =
                FocusLogic.createSparseMatrix(nextFocusLayout, -1, desiredX);
            xCount = xCount + 1;
            final int nextTarget =
                FocusLogic.handleKeyEvent(
                    keyCode,
                    xCount,
                    yCount,
                    nextMatrix,
                    100,
                    nextPage,
                    lastPage,
                    Utilities.isRtl(focusedView.getResources()));
            nextFocus = newContainer.getChildAt(nextTarget);
          }
          break;
        }
      // Last icon of the previous page
      case -4:
        {
          // Focuses the last child of the previous page's container.
          final int nextPage = page - 1;
          final ShortcutAndWidgetContainer newContainer =
              ((CellLayout) workspace.getChildAt(nextPage))
                  .getShortcutsAndWidgets();
          nextFocus =
              newContainer.getChildAt(newContainer.getChildCount() - 1);
          workspace.snapToPage(nextPage);
          break;
        }
      // Nothing to move to; key up falls back to the search bar
      case -1:
        {
          if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            nextFocus = searchBar;
          }
          break;
        }
      // First icon of the next or previous page
      case -8:
      case -3:
        {
          // -8 targets the next page and -3 the previous; focus goes to that page's first child.
          final int nextXY =
              (nextLocation == -8)
                  ? page + 1
                  : page - 1;
          final CellLayout currentFocusLayout =
              (CellLayout) workspace.getChildAt(nextXY);
          final ShortcutAndWidgetContainer leftScreenContainer =
              currentFocusLayout.getShortcutsAndWidgets();
          nextFocus = leftScreenContainer.getChildAt(0);
          workspace.snapToPage(nextXY);
          break;
        }
      // Last icon of the current page
      case -7:
        {
          nextFocus = container.getChildAt(container.getChildCount() - 1);
          break;
        }
      // First icon of the current page
      case -6:
        {
          nextFocus = container.getChildAt(0);
          break;
        }

      default:
        // Indexes below the page's child count address the page; the next range addresses the
        // hotseat. Example: 5 page children and 4 hotseat children map 0 to 4 to the page and 5 to
        // 8 to hotseat children 0 to 3. Anything outside leaves focus unchanged.
        if (nextLocation >= 0
            && nextLocation < container.getChildCount()) {
          nextFocus = container.getChildAt(nextLocation);
        } else if (container.getChildCount() <= nextLocation
            && nextLocation
                < container.getChildCount()
                    + hotseatContainer.getChildCount()) {
          nextFocus =
              hotseatContainer.getChildAt(
                  nextLocation - container.getChildCount());
        }
        break;
    }
    // Focus moves and the sound plays only when a target view was found; the consumed flag is
    // returned either way.
    if (nextFocus != null) {
      nextFocus.requestFocus();
      FocusHelper.playSoundEffect(focusedView, keyCode);
    }
    return FocusLogic.shouldConsume(keyCode);
  }

  public IconKeyEventListener() {}
}
