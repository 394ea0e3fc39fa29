/*
 * One View.OnClickListener shared by several screens. The type code chosen at construction selects
 * the branch, and target and data hold that branch's two objects, which are cast to the types it
 * expects. Branches open system or app screens, report a selected position or node to a callback,
 * fan a picker choice out to listeners, return a chosen wallpaper as an activity result, or
 * forward a server wallpaper click. A mismatch between type and the objects passed in surfaces
 * only on click, as a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.dialog.CustomAlertDialog;
import com.calvofen.launcher.setting.pref.fragments.CommonSecurityAndPrivacyPreferences;
import com.calvofen.launcher.theme.RoseIconpackFragment;
import com.example.ramdomwallpapertest.bean.ServerWallpaper;
import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.IconConfig;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.toolboxlib.views.ToolboxWallpaperView;

import java.util.HashSet;
import java.util.List;

public final class ClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 6 each have a case, and any other value takes the
     * server-wallpaper default.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public ClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        int type = this.type;
        final Object data = this.data;
        final Object target = this.target;

        switch (type) {
            case 0: {
                CommonSecurityAndPrivacyPreferences preferences = (CommonSecurityAndPrivacyPreferences) target;
                CustomAlertDialog customAlertDialog = (CustomAlertDialog) data;
                // The dialog is dismissed before the system settings screen is started from the
                // preferences fragment.
                customAlertDialog.dismiss();
                Intent intent = new Intent("android.settings.SETTINGS");
                preferences.startActivity(intent);
                break;
            }
            case 1: {
                ItemSelection itemSelection = (ItemSelection) target;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) data;
                // Read at click time, so the position reflects moves made since binding. It is
                // stored before the callback runs, so the callback already sees the new selection.
                int position = viewHolder.getBindingAdapterPosition();
                itemSelection.selectedPosition = position;
                itemSelection.onSelected.invoke(position);
                break;
            }
            case 2: {
                IconViewHolder iconViewHolder = (IconViewHolder) target;
                IconConfig iconConfig = (IconConfig) data;

                Context context = iconViewHolder.itemView.getContext();

                Intent intent2 = new Intent(context, MainActivity.class);
                // The editor receives only the config's title under "config", not the config
                // object itself.
                intent2.putExtra("config", iconConfig.getTitle());
                context.startActivity(intent2);
                break;
            }
            case 3: {
                NodeClickHandler nodeClickHandler = (NodeClickHandler) target;
                DocumentNode documentNode = (DocumentNode) data;
                nodeClickHandler.onNodeClick.invoke(documentNode);
                break;
            }
            case 4: {
                RecyclerView.ViewHolder themeHolder = (RecyclerView.ViewHolder) target;
                IconPackThemeAdapter iconPackThemeAdapter = (IconPackThemeAdapter) data;
                int bindingAdapterPosition = themeHolder.getBindingAdapterPosition();
                List list = iconPackThemeAdapter.items;
                // When this lookup yields null or the adapter has no pendingRequest, nothing
                // opens. Otherwise the request's target fragment supplies the context for the
                // theme preview, which is marked as coming from the icon pack.
                ThemeDataBeans themeDataBeans = (ThemeDataBeans) CollectionUtilsKt.getOrNull(bindingAdapterPosition, list);
                TaskDispatcher taskDispatcher;
                if (themeDataBeans != null && (taskDispatcher = iconPackThemeAdapter.pendingRequest) != null) {
                    RoseIconpackFragment roseIconpackFragment = (RoseIconpackFragment) taskDispatcher.target;
                    Context context = roseIconpackFragment.requireContext();
                    Intent intent3 = new Intent(context, ThemePreviewActivity.class).putExtra("theme_data", themeDataBeans).putExtra("extra_from_iconpack", true);
                    context.startActivity(intent3);
                }
                break;
            }
            case 5: {
                OptionSelector optionSelector = (OptionSelector) target;
                PickerItem option = (PickerItem) data;
                ScrollRecyclerOwner scrollRecyclerOwner = optionSelector.scrollOwner;
                // Options that are not among the owner's items are rejected through
                // Errors.illegalState instead of being delivered.
                if (scrollRecyclerOwner.items.contains(option)) {
                    HashSet set = scrollRecyclerOwner.listeners;
                    if (!set.isEmpty()) {
                        // Iterates over a copy, so a listener can add or remove listeners inside
                        // onResult without disturbing the loop.
                        for (Object recyclerDataChangeListener : new HashSet<>(set)) {
                            ((PickerItemCallback) recyclerDataChangeListener).onResult(option);
                        }
                    }
                } else {
                    Errors.illegalState("Invalid option");
                }
                break;
            }
            case 6: {
                SuggestedWallpaper wallpaperItem2 = (SuggestedWallpaper) target;
                ToolboxWallpaperView toolboxWallpaperView = (ToolboxWallpaperView) data;
                Intent intent4 = new Intent();
                intent4.putExtra("wallpaper_item", wallpaperItem2.item);
                Context context2 = toolboxWallpaperView.getContext();
                Activity activity = (Activity) context2;
                // -1 is Activity.RESULT_OK. The chosen item goes back to the caller, and then the
                // hosting activity finishes; that activity must be the view's context.
                activity.setResult(-1, intent4);
                Context context3 = toolboxWallpaperView.getContext();
                ((Activity) context3).finish();
                break;
            }
            default: {
                ServerWallpaper serverWallpaper = (ServerWallpaper) target;
                WallpaperAdapter typeShowAdapter = (WallpaperAdapter) data;
                // Logs the wallpaper name, then hands the wallpaper to the adapter's click
                // listener if one is set; with none set, the click is only logged.
                SharedLogger logger = LoggerHolder.logger;
                logger.tag("TypeShowAdapter");
                logger.debug(ConcatHelpers.concat("点击服务器壁纸: ", serverWallpaper.getWallpaperName()));

                OnServerWallpaperClickListener listener = typeShowAdapter.clickListener;
                if (listener != null) {
                    listener.onServerWallpaperClick(serverWallpaper);
                    break;
                }
            }
        }
    }
}
