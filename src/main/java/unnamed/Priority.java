/*
 * Three priority constants, declared as DEFAULT, then VERY_LOW, then HIGHEST.
 */
package unnamed;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;
}
