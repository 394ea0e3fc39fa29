/*
 * Represents one icon pack in a picker. isActive compares the pack's package name with a name
 * stored in preferences, and bindThumbnailTile turns a shared popup tile into a single preview of
 * the pack's icon. Identity rests on the package name alone. isActive depends on context being
 * assigned from outside after construction, because the constructor never sets it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.midelor.prefs.PrefHelper;

/**
 * Picker entry for an icon pack, identified by its package name.
 */
public final class IconPackItem implements PickerItem {

    public final String packageName;
    public final int iconResId;
    /** Context for the active-state check; null until assigned. */
    public volatile Context context;

    public IconPackItem(String packageName, int iconResId) {
        this.packageName = packageName;
        this.iconResId = iconResId;
    }

    @Override public String getTitle() { return ""; }
    @Override public int getLayoutResId() { return 2131558743; }

    /** Active when the stored icon pack name matches this pack's package name. */
    @Override public boolean isActive(PickerHost host) {
        // The volatile field is read once into a local, so the null check and the preferences
        // lookup see the same context even if it is reassigned meanwhile.
        Context ctx = context;
        if (ctx == null) return false;
        // A missing preference yields the "" default from getString.
        String active = PrefHelper.getInstance(ctx).getString(
                "icon_pack_prefs", "icon_pack_name", "");
        return active.equals(packageName);
    }

    @Override public void bindThumbnailTile(View popupItemView) {
        ImageView previewImage = (ImageView) popupItemView.findViewById(R.id.style_preview);
        if (previewImage != null) {
            previewImage.setVisibility(View.VISIBLE);
            previewImage.setImageResource(iconResId);
        }
        View primary = popupItemView.findViewById(R.id.preview_primary);
        // The primary preview and placeholder are set GONE so they free their space, while the
        // four mini overlays become INVISIBLE and keep theirs; each lookup tolerates a tile
        // lacking that view.
        if (primary != null) primary.setVisibility(View.GONE);
        View spinner = popupItemView.findViewById(R.id.preview_placeholder);
        if (spinner != null) spinner.setVisibility(View.GONE);
        int[] overlayIds = {R.id.preview_mini1, R.id.preview_mini2, R.id.preview_mini3, R.id.preview_mini4};
        for (int id : overlayIds) {
            View v = popupItemView.findViewById(id);
            if (v != null) v.setVisibility(View.INVISIBLE);
        }
        popupItemView.setContentDescription("");
    }

    /**
     * hashCode and equals use packageName only, so two items for the same package with different
     * iconResId count as equal.
     */
    @Override public int hashCode() { return packageName.hashCode(); }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IconPackItem)) return false;
        return packageName.equals(((IconPackItem) o).packageName);
    }
}
