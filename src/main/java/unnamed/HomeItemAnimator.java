package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Item animator of the wallpaper grid: adds, moves and removes animate, a rebound thumbnail does not flash. */
public final class HomeItemAnimator extends DefaultItemAnimator {
    public HomeItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
