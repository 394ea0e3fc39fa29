package com.calvofen.launcher.locker;

import android.content.Context;
import android.widget.Button;
import android.widget.GridLayout;

import java.util.ArrayList;

/**
 * The 3x3 unlock pattern grid: dots are tapped in order, each at most once, and the tapped cells
 * form the pattern (the dot shows its place in it).
 */
public class LockPatternView extends GridLayout {
    public final ArrayList<Cell> pattern = new ArrayList<>();

    public LockPatternView(Context context) {
        super(context);
        setColumnCount(3);
        for (int i = 0; i < 9; i++) {
            final Cell cell = Cell.of(i / 3, i % 3);
            final Button dot = new Button(context);
            dot.setOnClickListener(v -> {
                if (!pattern.contains(cell)) {
                    pattern.add(cell);
                    dot.setText(String.valueOf(pattern.size()));
                }
            });
            addView(dot);
        }
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < getChildCount(); i++) {
            ((Button) getChildAt(i)).setText("");
        }
    }

    /**
     * One dot of the grid, by row and column (0..2). Equal positions give the same instance.
     */
    public static final class Cell {
        private static final Cell[][] sCells = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    sCells[i][j] = new Cell(i, j);
                }
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return sCells[row][column];
        }
    }
}
