package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The store's shared events: updateEvent (Unit) when a new online wallpaper config has arrived,
 * resultEvent with a loaded wallpaper list.
 */
public final class StoreEvents {
    public static final MutableLiveData updateEvent = new MutableLiveData();
    public static final MutableLiveData resultEvent = new MutableLiveData();

    private StoreEvents() {
    }
}
