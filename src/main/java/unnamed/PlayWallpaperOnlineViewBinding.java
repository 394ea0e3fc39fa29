package unnamed;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the online wallpaper page (layout play_wallpaper_online_view): its thumbnail grid. */
public abstract class PlayWallpaperOnlineViewBinding extends ViewDataBinding {
    public final GridView gridView;

    public PlayWallpaperOnlineViewBinding(DataBindingComponent bindingComponent, View root, GridView gridView) {
        super(bindingComponent, root, 0);
        this.gridView = gridView;
    }
}
