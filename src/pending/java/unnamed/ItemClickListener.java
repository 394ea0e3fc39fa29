/*
 * Click listener shared by several lists: kind picks the behaviour, and owner, payload and
 * position carry what that branch needs. Kind 0 moves a color selection in a clock settings screen
 * and refreshes both rows and the preview. Kind 1 toggles an icon decorator option in the
 * adapter's presenter. Kind 2 applies an icon pack that is built in or already local, or else
 * downloads it behind a dialog. Any other kind hands a theme item to a handler activity, or
 * returns it as an activity result and finishes. The two constructors differ only in the owner and
 * payload types they accept.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.themestore.core.model.IconDecOption;
import com.android.customization.model.iconpack.IconPack2Option;
import com.calvofen.launcher.MineToolboxActivity;
import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity;
import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity$ColorAdapter;
import com.welrovan.toolboxlib.views.ToolboxThemeView;
import com.lib.request.Request;

import java.io.File;
import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object owner;
    public final int position;

    /**
     * kind must agree with the owner and payload types, because onClick casts them for each branch
     * without checking.
     */
    public ItemClickListener(KeyEvent.Callback callback, int position, Object payload, int kind) {
        this.kind = kind;
        this.owner = callback;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.payload;
        int pos = this.position;
        Object obj2 = this.owner;
        switch (kind) {
            case 0: {
                GeometryClockSettingActivity activity = (GeometryClockSettingActivity) obj2;
                GeometryClockSettingActivity$ColorAdapter adapter = (GeometryClockSettingActivity$ColorAdapter) obj;
                // Clicking the color that is already selected does nothing, except at position 0,
                // which is always re-applied.
                if (activity.getSelectedColor() == pos && pos != 0) {
                    return;
                }
                // The old index is read before the update so that both the old and the new rows
                // are redrawn.
                int prevSelected = activity.getSelectedColor();
                activity.setSelectedColor(pos);
                adapter.notifyItemChanged(prevSelected);
                adapter.notifyItemChanged(pos);
                activity.updatePreviewView();
                return;
            }
            case 1: {
                IconAdapter adapter = (IconAdapter) obj2;
                IconDecOption opt = (IconDecOption) obj;
                IconDecoratorPresenter pres = adapter.presenter;

                // ogIdx is the old option's index in decorators, or -1 when none is selected; it
                // is halved below, so -1 gives row 0 by integer division and 6 gives row 3.
                int ogIdx = pres.selectedOption != null ? pres.decorators.indexOf(pres.selectedOption) : -1;
                ArrayList<IconDecOption> l = pres.items;
                // Choosing a different option makes it the only item and schedules an update;
                // clicking the selected option again clears both the selection and the items, then
                // reloads them through the icon loader.
                if (pres.selectedOption != opt) {
                    pres.selectedOption = opt;
                    l.clear();
                    l.add(opt);
                    IconDecoratorPresenter.scheduleUpdate(pres);
                } else {
                    pres.selectedOption = null;
                    l.clear();
                    pres.iconLoader.load(l, new IconLoadCallback(pres));
                }
                adapter.notifyItemChanged(ogIdx / 2);
                adapter.notifyItemChanged(pos);
                return;
            }
            case 2: {
                IconPackAdapter adapter = (IconPackAdapter) obj2;
                IconPack2Option opt = (IconPack2Option) obj;
                Context ctx = adapter.context;

                // The name check and the download use the option from the clicked view's tag,
                // while the option that is applied or passed on is the payload.
                IconPack2Option opt0 = (IconPack2Option) view.getTag();

                // Built-in packs are applied directly without downloading
                boolean b = TextUtils.equals(opt0.name, "Default") || TextUtils.equals(opt0.name, "Cube 3d") ||
                        TextUtils.equals(opt0.name, "Cube 3d 2") || TextUtils.equals(opt0.name, "Default furry");
                // Names matching the four built-in packs or the adapter's local names are applied
                // at once; other packs are downloaded into a file named after the pack in the icon
                // pack directory.
                if  (b  || IconPackUtils.containsName(adapter.data.localNames, opt0.name)) {
                    adapter.applyOption(opt, pos);
                } else {
                    File target = new File(IconPackUtils.getIconPackDir(ctx) + File.separator + opt0.name);
                    DownloadDialog dialog = new DownloadDialog();
                    // ctx must be an AppCompatActivity so the dialog can use its fragment manager;
                    // the download callback receives the adapter, dialog, option and position.
                    dialog.show(((AppCompatActivity) ctx).getSupportFragmentManager(), "download_dialog");
                    Request.Companion.download(ctx, opt0.download_url, target, new IconPackDownloadCallback(adapter, dialog, opt, pos));
                }
                return;
            }
            default: {
                ToolboxThemeView themeView = (ToolboxThemeView) obj2;
                ThemeItem item = (ThemeItem) obj;
                // The handler path runs only when the context is a ThemeItemClickHandler and the
                // item is not the last one; the last item, or any other context, sets result -1
                // (RESULT_OK) with the item's data and finishes the activity.
                if (!(!(themeView.getContext() instanceof ThemeItemClickHandler) || pos == themeView.getThemeItems().size() - 1)) {
                    ((MineToolboxActivity) themeView.getContext()).onclick(item);
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("theme_item", item.data);
                ((Activity) themeView.getContext()).setResult(-1, intent);
                ((Activity) themeView.getContext()).finish();
            }
        }
    }

    public ItemClickListener(androidx.recyclerview.widget.RecyclerView.Adapter adapter, PickerItem item, int value, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.payload = item;
        this.position = value;
    }
}
