package unnamed;

import com.example.ramdomwallpapertest.Activity.MainActivity;

/** StickerAdapter's selection listener: the editor whose sticker views follow the selection. */
public final class StickerSelectionListener {
    public final MainActivity mainActivity;

    public StickerSelectionListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
