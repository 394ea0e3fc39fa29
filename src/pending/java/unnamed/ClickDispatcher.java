/*
 * Click listener that handles four different screens' clicks by switching on a kind fixed at
 * construction. The data object must be of the type that the kind expects, or the cast fails with
 * ClassCastException, and position indexes that object's list or is passed on as is.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.iconlib.edit.studio.MainActivity;
import com.welrovan.toolboxlib.ToolboxActivity;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object data;
    public final int position;

    public ClickDispatcher(int position, int kind, Object data) {
        this.kind = kind;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 stores the chosen shape's name in the fragment's settings and then applies it.
        // requireContext throws if the fragment is not attached.
        switch (kind) {
            case 0:
                IconShapeFragment fragment = (IconShapeFragment) data;
                fragment.getIconSettings().setShape(IconUtils.shapeToName((IconShape) fragment.shapes.get(position)));
                int selected = MainActivity.selectedIndex;
                Context viewContext = fragment.requireContext();
                viewContext.getClass();
                ResultUnwrapKt.applyIconChanges(viewContext);
                return;
            // Kind 1 only forwards the clicked position to the adapter's callback.
            case 1:
                ((ItemAdapter) data).onItemClick.invoke(position);
                return;
            case 2:
                WallpaperThumbnailAdapter wallpaperThumbnailAdapter = (WallpaperThumbnailAdapter) data;
                Context context = wallpaperThumbnailAdapter.context;
                String optionsCacheKey = wallpaperThumbnailAdapter.label;
                BitmapCreator bitmapCreator = com.example.ramdomwallpapertest.Activity.MainActivity.pendingBitmapCreator;
                // Kind 2 opens the wallpaper MainActivity with the position as BITMAP_CREATOR_ID.
                // The cache key is added only when the adapter has a label.
                Intent intent = new Intent(context, com.example.ramdomwallpapertest.Activity.MainActivity.class);
                intent.putExtra("BITMAP_CREATOR_ID", position);
                if (optionsCacheKey != null) {
                    intent.putExtra("options_cache_key", optionsCacheKey);
                }

                // A failed launch is printed and swallowed, so the click simply does nothing.
                try {
                    context.startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            // Every kind other than 0, 1 and 2 lands here: the chosen item's URI is returned as an
            // OK result (-1) and the activity is closed.
            default:
                ToolboxAdapter holder = (ToolboxAdapter) data;
                Intent intent2 = new Intent();
                ToolboxItem item = (ToolboxItem) ((ArrayList) holder.items).get(position);
                intent2.putExtra("toolbox_uri", item.uri);
                Activity activity = (ToolboxActivity) holder.activity;
                activity.setResult(-1, intent2);
                activity.finish();
        }
    }
}
