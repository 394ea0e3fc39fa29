package com.calvofen.launcher.util;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvofen.launcher.CellLayout;

import java.util.Arrays;

/**
 * Keyboard focus moves over a grid of icons. A matrix holds, for every cell, the index of the
 * icon view covering it in its container, or -1. handleKeyEvent answers the index to focus next,
 * or one of the negative codes below for moves off the page. Used by IconKeyEventListener.
 */
public final class FocusLogic {
    public static final int EMPTY = -1;
    public static final int PIVOT = 100;
    public static final int NOOP = -1;
    public static final int PREVIOUS_PAGE_RIGHT_COLUMN = -2;
    public static final int PREVIOUS_PAGE_FIRST_ITEM = -3;
    public static final int PREVIOUS_PAGE_LEFT_COLUMN = -5;
    public static final int CURRENT_PAGE_FIRST_ITEM = -6;
    public static final int CURRENT_PAGE_LAST_ITEM = -7;
    public static final int NEXT_PAGE_FIRST_ITEM = -8;
    public static final int NEXT_PAGE_LEFT_COLUMN = -9;
    public static final int NEXT_PAGE_RIGHT_COLUMN = -10;

    private FocusLogic() {
    }

    /** The arrow, home, end, page and delete keys move focus (or delete) and are consumed. */
    public static boolean shouldConsume(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_MOVE_HOME:
            case KeyEvent.KEYCODE_MOVE_END:
            case KeyEvent.KEYCODE_PAGE_UP:
            case KeyEvent.KEYCODE_PAGE_DOWN:
            case KeyEvent.KEYCODE_DEL:
            case KeyEvent.KEYCODE_FORWARD_DEL:
                return true;
            default:
                return false;
        }
    }

    private static int[][] emptyMatrix(int x, int y) {
        int[][] matrix = new int[x][y];
        for (int[] column : matrix) {
            Arrays.fill(column, EMPTY);
        }
        return matrix;
    }

    /** Puts the layout's icons into the matrix, moved by the offsets, their indices raised by base. */
    private static void fill(int[][] matrix, CellLayout layout, int offsetX, int offsetY, int base) {
        ViewGroup parent = layout.getShortcutsAndWidgets();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View cell = parent.getChildAt(i);
            if (!cell.isFocusable()) {
                continue;
            }
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) cell.getLayoutParams();
            for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan; x++) {
                for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan; y++) {
                    if (x + offsetX < matrix.length && y + offsetY < matrix[0].length) {
                        matrix[x + offsetX][y + offsetY] = base + i;
                    }
                }
            }
        }
    }

    public static int[][] createSparseMatrix(CellLayout layout) {
        int[][] matrix = emptyMatrix(layout.getCountX(), layout.getCountY());
        fill(matrix, layout, 0, 0, 0);
        return matrix;
    }

    /**
     * The page with the dock as an extra row below it (or an extra column at its right), the dock's
     * icons numbered after the page's. This dock holds no all-apps button, so the last two
     * arguments change nothing.
     */
    public static int[][] createSparseMatrix(CellLayout iconLayout, CellLayout hotseatLayout, boolean isHorizontal,
                                             int allappsiconRank, boolean includeAllappsicon) {
        int countX = iconLayout.getCountX() + (isHorizontal ? 0 : 1);
        int countY = iconLayout.getCountY() + (isHorizontal ? 1 : 0);
        int[][] matrix = emptyMatrix(countX, countY);
        fill(matrix, iconLayout, 0, 0, 0);
        int base = iconLayout.getShortcutsAndWidgets().getChildCount();
        fill(matrix, hotseatLayout, isHorizontal ? 0 : iconLayout.getCountX(), isHorizontal ? iconLayout.getCountY() : 0, base);
        return matrix;
    }

    /**
     * The page entered from a neighbour: one extra column holds the pivot (the focus coming in) at
     * row pivotY, at the right when pivotX is the column count, else at the left.
     */
    public static int[][] createSparseMatrix(CellLayout layout, int pivotX, int pivotY) {
        int[][] matrix = emptyMatrix(layout.getCountX() + 1, layout.getCountY());
        boolean left = pivotX < layout.getCountX();
        fill(matrix, layout, left ? 1 : 0, 0, 0);
        matrix[left ? 0 : layout.getCountX()][Math.max(0, Math.min(pivotY, layout.getCountY() - 1))] = PIVOT;
        return matrix;
    }

    /**
     * The icon the key moves to from iconIdx: the nearest one in the arrow's direction, else the
     * neighbouring page (codes above) or NOOP.
     */
    public static int handleKeyEvent(int keyCode, int cntX, int cntY, int[][] map, int iconIdx, int pageIndex,
                                     int pageCount, boolean isRtl) {
        boolean hasPrev = pageIndex > 0;
        boolean hasNext = pageIndex < pageCount - 1;
        int next;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                next = findNext(cntX, cntY, map, iconIdx, -1, 0);
                if (next == NOOP) {
                    return isRtl ? (hasNext ? NEXT_PAGE_RIGHT_COLUMN : NOOP) : (hasPrev ? PREVIOUS_PAGE_RIGHT_COLUMN : NOOP);
                }
                return next;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                next = findNext(cntX, cntY, map, iconIdx, 1, 0);
                if (next == NOOP) {
                    return isRtl ? (hasPrev ? PREVIOUS_PAGE_LEFT_COLUMN : NOOP) : (hasNext ? NEXT_PAGE_LEFT_COLUMN : NOOP);
                }
                return next;
            case KeyEvent.KEYCODE_DPAD_UP:
                return findNext(cntX, cntY, map, iconIdx, 0, -1);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return findNext(cntX, cntY, map, iconIdx, 0, 1);
            case KeyEvent.KEYCODE_MOVE_HOME:
                return CURRENT_PAGE_FIRST_ITEM;
            case KeyEvent.KEYCODE_MOVE_END:
                return CURRENT_PAGE_LAST_ITEM;
            case KeyEvent.KEYCODE_PAGE_UP:
                return hasPrev ? PREVIOUS_PAGE_FIRST_ITEM : CURRENT_PAGE_FIRST_ITEM;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                return hasNext ? NEXT_PAGE_FIRST_ITEM : CURRENT_PAGE_LAST_ITEM;
            default:
                return NOOP;
        }
    }

    /** The nearest icon ahead in direction (dx, dy): straight ahead counts more than off to the side. */
    private static int findNext(int cntX, int cntY, int[][] map, int iconIdx, int dx, int dy) {
        int fromX = -1;
        int fromY = -1;
        for (int x = 0; x < cntX && fromX < 0; x++) {
            for (int y = 0; y < cntY; y++) {
                if (map[x][y] == iconIdx) {
                    fromX = x;
                    fromY = y;
                    break;
                }
            }
        }
        if (fromX < 0) {
            return NOOP;
        }
        int best = NOOP;
        int bestScore = Integer.MAX_VALUE;
        for (int x = 0; x < cntX; x++) {
            for (int y = 0; y < cntY; y++) {
                int value = map[x][y];
                int ahead = (x - fromX) * dx + (y - fromY) * dy;
                if (value == EMPTY || value == iconIdx || value == PIVOT || ahead <= 0) {
                    continue;
                }
                int aside = Math.abs(dx != 0 ? y - fromY : x - fromX);
                int score = ahead * ahead + 3 * aside * aside;
                if (score < bestScore) {
                    bestScore = score;
                    best = value;
                }
            }
        }
        return best;
    }
}
