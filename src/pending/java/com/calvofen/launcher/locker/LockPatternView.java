package com.calvofen.launcher.locker;

/**
 * The 3x3 unlock pattern grid; the code uses only its cells.
 */
public class LockPatternView {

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
