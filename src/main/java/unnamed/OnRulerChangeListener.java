package unnamed;

/** Told which letter of the app picker's ruler was touched. */
public interface OnRulerChangeListener {
    void onRulerChanged(String letter);
}
