package unnamed;

/**
 * The six colour channels the palette screen switches on or off.
 */
public enum ColorChannel {
    Red, Magenta, Blue, Cyan, Green, Yellow
}
