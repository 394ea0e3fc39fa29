package unnamed;

/** A screen whose toolbar up button calls navigationOnClick. */
public interface NavigationOnClickListener {
    void navigationOnClick();
}
