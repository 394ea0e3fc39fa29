/*
 * Multipurpose callback object: one class implements many listener and provider interfaces, and
 * each instance serves just one of them. The type field picks the branch in methods that switch on
 * it, and target holds the object that the chosen behaviour casts and works on. A holder therefore
 * only works for the methods whose cast matches its target; calling any other method fails with
 * ClassCastException. Constructors either take a target directly or build a default target from
 * the type. The lock methods synchronize on the holder itself and coordinate through the owner
 * field of a shared semaphore target.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.customization.model.color.ColorCustomOption;
import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.ColorPickHueView;
import com.android.customization.model.color.ColorPickSatView;
import com.android.wallpaper.widget.SeparatedTabLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welrovan.sidebar.widget.FavoriteAppContainerView;
import com.welrovan.storage.CleanerActivity;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.ObserverCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

public final class DelegatingHolder implements ColorChangeListener, ActionListener2, DrawerViewCommand, ObjectSupplier, ConfigFactory, Exclusion, MenuHoverListener, MenuItemClickListener, InsetsListener, ListCallback, MinuteFilter, CipherFactory, ByteReader, ThumbnailSource, PayloadHolder, ResourceWrapper, ObserverCallBack, Registry {
    /**
     * Branch selector used by the constructor, onOptionsLoaded, get, onError and toString.
     */
    public final int type;
    /**
     * Not final: its class depends on type and the constructor used, and each method casts it to
     * the class it needs.
     */
    public Object target;

    public DelegatingHolder(int kind) {
        this.type = kind;
        // Default targets: a sorted node set for 16, an insertion-ordered map for 23, nothing for
        // 25, and a plain HashMap for every other kind.
        switch (kind) {
            case 16: {
                LazyFactory.create(LazyMode.NONE, DefaultLocalProvider.LAZY_INITIALIZER);
                SortComparator nodeSorter = new SortComparator(15);
                // The sorted set backs addNode, removeNode and toString for type 16.
                this.target = new SortedNodeSet(nodeSorter);
                break;
            }
            case 23:
                this.target = new LinkedHashMap();
                break;
            case 25:
                this.target = null;
                break;
            default:
                this.target = new HashMap();
                break;
        }
    }

    public DelegatingHolder(int kind, Object target) {
        this.type = kind;
        this.target = target;
    }

    public DelegatingHolder(RecurrenceRuleParser parser) {
        this.type = 8;
        // Stores the BYMINUTE values as an int array for containsTimestamp.
        this.target = IntArrays.toIntArray(parser.getValues(RecurrencePart.BYMINUTE));
    }

    public DelegatingHolder(TextView target) {
        this.type = 19;
        // Type 19 wraps the text view in a helper rather than holding it directly.
        this.target = new TextViewHelper(target);
    }

    public static final KindFactory FACTORY = new KindFactory(1);

    /**
     * Only the _data column is requested, so cursors from queryThumbnail have a single column.
     */
    public static final String[] THUMBNAIL_PROJECTION = {"_data"};

    @Override
    public void onColorChanged(int i) {
        ColorPickHueView colorPickHueView;
        // colorToHSV fills hue, saturation and value at indexes 0, 1 and 2; only saturation goes
        // to the hue view, while the whole array goes to the saturation view.
        float[] hsv = {0, 0, 0};
        Color.colorToHSV(i, hsv);
        ColorPickSheet colorPickSheet = (ColorPickSheet) this.target;
        colorPickHueView = colorPickSheet.colorHueView;
        if (colorPickHueView == null) {
            // throwUninitialized is expected to throw; the throw null after it only runs if it
            // returns, and then raises NullPointerException.
            NullChecks.throwUninitialized("colorHubView");
            throw null;
        }
        colorPickHueView.setSat(hsv[1]);
        ColorPickSatView colorPickSatView = colorPickSheet.colorSatView;
        if (colorPickSatView == null) {
            NullChecks.throwUninitialized("colorSatView");
            throw null;
        }
        colorPickSatView.setHsv(hsv);
        colorPickHueView = colorPickSheet.colorHueView;
        if (colorPickHueView == null) {
            NullChecks.throwUninitialized("colorHubView");
            throw null;
        }
        // Both views are invalidated after their values change so they redraw with the new colour.
        colorPickHueView.invalidate();
        ColorPickSatView colorPickSatView2 = colorPickSheet.colorSatView;
        if (colorPickSatView2 == null) {
            NullChecks.throwUninitialized("colorSatView");
            throw null;
        }
        colorPickSatView2.invalidate();
        // The external callback is optional and runs last, after both views are updated.
        com.android.customization.model.color.ColorPickCallback colorCallback = colorPickSheet.colorCallback;
        if (colorCallback != null) {
            colorCallback.onColorPicked(i);
        }
    }

    @Override
    public boolean tryCloseDrawer(View drawerView) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // Returns true only when both checks on the drawer view pass and b has been called on it;
        // otherwise nothing happens and false is returned.
        if (DrawerLayout.i(drawerView) && drawerLayout.f(drawerView) != 2) {
            drawerLayout.b(drawerView, true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void back(String str) {
        FavoriteAppContainerView fallbackFromController = (FavoriteAppContainerView) this.target;
        // The string is ignored; the work is posted to the view's message queue, so it runs later
        // on the view's thread rather than inside this call.
        fallbackFromController.post(new ActionRunnable2(18, this));
    }

    @Override
    public LoaderConfig build() {
        // A preset config in target wins; with a null target a fresh default config is returned on
        // each call.
        LoaderConfig mLifecycle = (LoaderConfig) this.target;
        if (mLifecycle != null) {
            return mLifecycle;
        }
        return new LoaderConfig();
    }

    @Override
    public void cancelPendingCallbacks(MenuModel obj, MenuItem item) {
        CascadingPopup menuItemWrapper = (CascadingPopup) this.target;
        // Removes every pending callback and message tokened with this menu, including the delayed
        // task posted by scheduleSubmenuOpen.
        menuItemWrapper.handler.removeCallbacksAndMessages(obj);
    }

    @Override
    public void onOptionsLoaded(List options) {
        // Type 12 fills a colour section controller; any other type fills a tabbed options
        // controller.
        switch (this.type) {
            case 12: {
                com.android.customization.model.color.ColorSectionController colorSectionController = (com.android.customization.model.color.ColorSectionController) this.target;
                HashMap optionsByCategory = colorSectionController.optionsByCategory;
                ArrayList displayedOptions = colorSectionController.displayedOptions;
                boolean enableAutoCreatedMaterialYouColor = colorSectionController.autoCreateMaterialYou;
                DefaultColorOption defaultOption = colorSectionController.defaultOption;
                Context context = colorSectionController.context;
                if (options != null) {
                    options.size();
                }
                IconPackUtils.getIconPackName(context);
                IconPackUtils.getIconPackName(context).equals("com.welrovan.theme.S26_lg");
                ArrayList materialYouColors = new ArrayList();
                ArrayList solidColors = new ArrayList();
                ArrayList customColors = new ArrayList();

                // S26 liquid glass icon pack: only the default option is offered
                if (!IconPackUtils.isIconPackExcluded(context)
                        && IconPackUtils.getIconPackName(context).equals("com.welrovan.theme.S26_lg")) {
                    // In the icon-pack branch only the default option is kept; whether it counts
                    // as a material-you or a custom option depends on the resource flag and on
                    // auto-created colours being off.
                    if (!context.getResources().getBoolean(R.bool.config_use_default_liquid_glass)
                            && !enableAutoCreatedMaterialYouColor) {
                        materialYouColors.add(defaultOption);
                    } else {
                        customColors.add(defaultOption);
                    }
                    colorSectionController.materialYouOptions = materialYouColors;
                    colorSectionController.solidOptions = solidColors;
                    colorSectionController.customOptions = customColors;

                    LoggerHolder.logger.tag("ColorSectionController");
                    LoggerHolder.logger.log("onOptionsLoaded: liquid glass filtered, custom size=%s", colorSectionController.customOptions.size());
                    // The displayed list holds just the default option, and the loaded flag is set
                    // before the listener and handler are notified.
                    displayedOptions.clear();
                    displayedOptions.add(defaultOption);
                    colorSectionController.optionsLoaded = true;

                    // The stored icon pack name is blanked and the feature is switched off; any
                    // exception from the switch is caught and discarded.
                    PrefHelper.getInstance(context).putString("icon_pack_prefs", "icon_pack_name", "");
                    try {
                        SettingsHelper.getInstance(context).setFeatureEnabled(false);
                    } catch (Exception e) {
                        e.toString();
                    }

                    StateOwner liquidListener = colorSectionController.liquidListener;
                    if (liquidListener != null) {
                        liquidListener.getState().setValue(Boolean.TRUE);
                    }

                    // break skips the grouping below, so incoming options are not used on this
                    // path.
                    colorSectionController.handler.post(new AdLoadedRunnable(13, this));
                    break;
                }

                // The default option is placed with the same rule as above before the incoming
                // options are added after it.
                if (!context.getResources().getBoolean(R.bool.config_use_default_liquid_glass)
                        && !enableAutoCreatedMaterialYouColor) {
                    materialYouColors.add(defaultOption);
                } else {
                    customColors.add(defaultOption);
                }

                HashMap<String, ArrayList<ColorOption>> recentColorsFromCategories = new HashMap<>();
                ArrayList<String> recentColorsCategories = new ArrayList<>();

                // Options are sorted by runtime class; those of any other class are dropped.
                for (ColorOption option : (List<ColorOption>) options) {
                    if (option instanceof MaterialYouOption) {
                        materialYouColors.add(option);
                    } else if (option instanceof SolidColorOption) {
                        solidColors.add(option);
                    } else if (option instanceof ColorCustomOption) {
                        customColors.add(option);
                        // Custom options are grouped by tag, and the list of category names keeps
                        // their first-seen order, which the HashMap alone does not.
                        if (enableAutoCreatedMaterialYouColor) {
                            String categoryTitle = ((ColorCustomOption) option).getTag();
                            if (recentColorsCategories.contains(categoryTitle)) {
                                ArrayList optionsFromCategory1 = recentColorsFromCategories.get(categoryTitle);
                                optionsFromCategory1.add(option);
                            } else {
                                ArrayList<ColorOption> optionsFromCategory = new ArrayList<>();
                                recentColorsFromCategories.put(categoryTitle, optionsFromCategory);
                                optionsFromCategory.add(option);
                                recentColorsCategories.add(categoryTitle);
                            }
                        }
                    }
                }

                // Titles and indexes are appended in first-seen order, so index i names the i-th
                // category; the default option is then put at the front of the first category.
                if (enableAutoCreatedMaterialYouColor) {
                    for (int i = 0; i < recentColorsCategories.size(); i++) {
                        colorSectionController.categoryTitles.add(recentColorsCategories.get(i));
                        colorSectionController.categoryIndexes.add(i);
                    }
                    optionsByCategory.putAll(recentColorsFromCategories);
                    ArrayList category1UpdateMaterialColor = (ArrayList) optionsByCategory.get(recentColorsCategories.get(0));
                    category1UpdateMaterialColor.add(0, defaultOption);
                }
                colorSectionController.materialYouOptions = materialYouColors;
                colorSectionController.solidOptions = solidColors;
                colorSectionController.customOptions = customColors;
                customColors.size();
                displayedOptions.clear();
                // The old flag value is read before it is set, so a first load passes false to
                // buildOptions and a later load passes true.
                boolean isLiquidGlass = colorSectionController.optionsLoaded;
                colorSectionController.optionsLoaded = true;
                displayedOptions.addAll(colorSectionController.buildOptions(materialYouColors, solidColors, customColors, isLiquidGlass));
                // The UI refresh is posted to the handler rather than run inline.
                colorSectionController.handler.post(new ActionRunnable2(13, this));
                break;
            }
            default: {
                options.size();
                TabbedOptionsController controller = (TabbedOptionsController) this.target;
                ArrayList tabTitles = controller.tabTitles;
                tabTitles.clear();
                HashMap tabItemsByTitle = controller.tabItems;
                tabItemsByTitle.clear();
                // Holds a pending Item so it can be filed under the next non-Item option's tab.
                TabOption activeTabTitle = null;
                for (int i = 0; i < options.size(); i++) {
                    TabOption tabSelectable = (TabOption) options.get(i);
                    // Example: [Item X, A in T1, B in T2, C in T1] gives titles [T1, T2], T1 = [X,
                    // A, C], T2 = [B]; a trailing Item is dropped, and only the last of
                    // consecutive Items is kept.
                    if (tabSelectable instanceof Item) {
                        activeTabTitle = tabSelectable;
                    } else {
                        String tabTitle = tabSelectable.title;
                        ArrayList tabItems = (ArrayList) tabItemsByTitle.get(tabTitle);
                        // The first time a title appears it gets a new list and a place in
                        // tabTitles, so tab order follows first appearance.
                        if (tabItems == null) {
                            tabItems = new ArrayList<>();
                            tabTitles.add(tabTitle);
                            tabItemsByTitle.put(tabTitle, tabItems);
                        }
                        if (activeTabTitle != null) {
                            tabItems.add(activeTabTitle);
                            activeTabTitle = null;
                        }
                        tabItems.add(tabSelectable);
                    }
                }
                tabItemsByTitle.size();

                // The first option active for the current state becomes activeOption; if none
                // matches, the previous value stays.
                for (TabOption item : (List<TabOption>) options) {
                    if (item.isActive(controller.currentState)) {
                        controller.activeOption = item;
                        break;
                    }
                }

                controller.adapter.notifyDataSetChanged();
                // Tabs are created only when the layout has none, so repeated loads do not add
                // duplicate tabs.
                if (controller.tabLayout.getTabCount() == 0) {
                    for (int i = 0; i < tabTitles.size(); i++) {
                        SeparatedTabLayout tabLayout = controller.tabLayout;
                        TabHandle tab = tabLayout.j();
                        tab.setText((CharSequence) tabTitles.get(i));
                        tabLayout.b(tab, i);
                    }
                }
                // The pager returns to the first page without animation after every load.
                controller.pager.setCurrentItem(0, false);
                break;
            }
        }
    }

    @Override
    public boolean containsTimestamp(long timeMillis) {
        int[] mSeconds = (int[]) this.target;
        return IntArrays.search(TimeFields.toField(timeMillis), mSeconds) < 0;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // The left read runs first, so the first byte is the high byte: bytes 0x12 then 0x34 give
        // 0x1234, which is 4660.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    @Override
    public short readUnsignedByte() throws IOException {
        int b = ((InputStream) this.target).read();
        // End of stream (-1) raises StreamEndException instead of being returned, so results stay
        // in the range 0 to 255.
        if (b != -1) {
            return (short) b;
        }

        throw new StreamEndException();
    }

    @Override
    public Object get() {
        switch (this.type) {
            // Type 14 builds a new context operation around the held context on each call.
            case 14:
                Context realContext = (Context) ((ContextHolder) this.target).value;
                KindFunction first = new KindFunction(28);
                KindFunction second = new KindFunction(25);
                return new ContextOperation(realContext, first, second, 11);
            default:
                Context contextWrapper = (Context) ((ContextProvider) this.target).get();
                String string = contextWrapper.getPackageName();
                // A null package name is rejected through raise; the return null after it only
                // matters if raise returns.
                if (string == null) {
                    ExceptionThrower.raise("Cannot return null from a non-@Nullable @Provides method");
                    return null;
                }
                return string;
        }
    }

    @Override
    public boolean onMenuItemSelected2(MenuModel obj, MenuItem item) {
        ActionMenuView ref = ((ActionMenuView) this.target);
        MenuClickHandler onItemMenuClickListener = ref.A;
        if (onItemMenuClickListener != null) {
            ToolbarClickHandler toolBarMenuClickListener = (ToolbarClickHandler) onItemMenuClickListener;

            // Handlers are asked in iteration order, and the first one that consumes the item
            // stops the loop.
            Iterator it = toolBarMenuClickListener.toolbar.G.b.iterator();
            boolean consumed = false;
            while (true) {
                if (!it.hasNext()) {
                    MenuItemClickListener onMenuItemClickListener = toolBarMenuClickListener.toolbar.I;
                    if (onMenuItemClickListener != null) {
                        consumed = onMenuItemClickListener.onMenuItemClick(item);
                    }
                    break;
                }
                MenuItemHandler menuItemClickListener = (MenuItemHandler) it.next();
                if (menuItemClickListener.onMenuItemSelected(item)) {
                    consumed = true;
                    break;
                }
            }
            if (consumed) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void scheduleSubmenuOpen(MenuModel obj, MenuItem2 subMenu) {
        MenuItemWrapper activeItem;
        MenuItemWrapper nextItem;
        CascadingPopup ref = (CascadingPopup) this.target;
        ArrayList displayedItems = ref.showingMenus;
        // A null token clears every pending callback and message on the handler, not just those
        // for this menu.
        ref.handler.removeCallbacksAndMessages(null);
        int menuItemIndex = -1;
        int displayedItemsCount = displayedItems.size();
        // Finds the index of the menu among the menus currently showing; with no match nothing is
        // scheduled.
        for (int i = 0; i < displayedItemsCount; i++) {
            activeItem = (MenuItemWrapper) displayedItems.get(i);
            if (obj == activeItem.menu) {
                menuItemIndex = i;
                break;
            }
        }
        if (menuItemIndex == -1) {
            return;
        }

        nextItem = null;
        // The next menu is passed along when it exists, and null when the matched menu is the last
        // one shown.
        if (menuItemIndex + 1 < displayedItems.size()) {
            nextItem = (MenuItemWrapper) displayedItems.get(menuItemIndex + 1);
        }

        WallpaperTask m = new WallpaperTask(this, nextItem, subMenu, obj);
        // Posted 200 ms ahead with the menu as token, so cancelPendingCallbacks for that menu can
        // withdraw it before it runs.
        ref.handler.postAtTime(m, obj, SystemClock.uptimeMillis() + 200);
    }


    @Override
    public Object getPayload() {
        PayloadSource ref = (PayloadSource) this.target;
        // Builds a new pair from the source's key and value on every call.
        return new PairPayload((PayloadKey) ref.key, (PayloadValue) ref.value);
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        // The last segment of the URI is used as the image id; e.g. a URI ending in /42 selects
        // thumbnails for image 42.
        String[] selectionArgs = {uri.getLastPathSegment()};
        // kind = 1 limits rows to that thumbnail kind; the caller owns the returned cursor and
        // must close it.
        return ((ContentResolver) this.target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION,
                "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    public void addNode(TreeNode node) {
        // A node must be attached before it can enter the set; an unattached node ends in an
        // exception.
        if (node.isAttached()) {
            ((SortedNodeSet) this.target).add(node);
        } else {
            StateChecks.fail("DepthSortedSet.add called on an unattached node");
            throw null;
        }
    }

    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ListPair itemsPair = (ListPair) this.target;
        Object oldItem = itemsPair.oldItems.get(oldItemPosition);
        Object newItem = itemsPair.newItems.get(newItemPosition);
        // Two non-null items are compared by the differ's configured comparator.
        if (oldItem != null && newItem != null) {
            return ((ItemComparator) itemsPair.differ.config.itemComparator).areItemsTheSame(oldItem, newItem);
        }
        // Two nulls count as the same item; exactly one null raises AssertionError.
        if (oldItem == null && newItem == null) {
            return true;
        }
        throw new AssertionError();
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ListPair itemsPair = (ListPair) this.target;
        Object oldItem = itemsPair.oldItems.get(oldItemPosition);
        Object newItem = itemsPair.newItems.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return ((ItemComparator) itemsPair.differ.config.itemComparator).areContentsTheSame(oldItem, newItem);
        }
        // Unlike areItemsTheSame, a single null here just yields false instead of an assertion.
        return oldItem == null && newItem == null;
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        SheetDialog bottomSheetDialog = (SheetDialog) this.target;
        InsetsCallback bottomSheetBackCallback = bottomSheetDialog.insetsCallback;
        // The previous callback is unregistered first, so each insets pass leaves exactly one
        // registration from this dialog.
        if (bottomSheetBackCallback != null) {
            bottomSheetDialog.behavior.X.remove(bottomSheetBackCallback);
        }

        // A new callback is built from the latest insets and stored on the dialog before being
        // bound to its window.
        bottomSheetBackCallback = new InsetsCallback(bottomSheetDialog.container, insets);
        bottomSheetDialog.insetsCallback = bottomSheetBackCallback;

        bottomSheetBackCallback.setWindow(bottomSheetDialog.getWindow());
        BottomSheetBehavior bottomSheetBehavior = bottomSheetDialog.behavior;
        InsetsCallback callback = bottomSheetDialog.insetsCallback;
        ArrayList callbacks = bottomSheetBehavior.X;
        // The contains check prevents registering the same callback twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // Insets are returned unchanged, so they are not consumed here.
        return insets;
    }

    @Override
    public void onError(Throwable th) {
        switch (this.type) {
            case 12:
                // Type 12 logs only non-null errors; every other type logs even a null throwable.
                if (th != null) {
                    Log.e("ColorSectionController", "Error loading theme bundles", th);
                }
                break;
            default:
                Log.e("IconPackSectionCtrl", "Error loading options", th);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CleanerActivity cleanerActivity = (CleanerActivity) this.target;
        ArrayList infoList = cleanerActivity.infoList;
        // Unknown item ids leave the order unchanged, but the adapter is still refreshed and the
        // click still counts as handled.
        if (item.getItemId() == R.id.sort_name) {
            Collections.sort(infoList, new LabelComparator());
        } else if (item.getItemId() == R.id.sort_size) {
            Collections.sort(infoList, new SortComparator(9));
        } else if (item.getItemId() == R.id.sort_all) {
            Collections.sort(infoList, new KindComparator(5));
        }
        cleanerActivity.appAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public Object getCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherEngine factory = (CipherEngine) this.target;
        // Providers are tried in this order; any that are not installed are skipped.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> providers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }


        Exception delakNema2 = null;
        // The first provider that creates the cipher wins; failures are caught and the next
        // provider is tried.
        for (Provider provider : providers) {
            try {
                return factory.create(str, provider);
            } catch (Exception e) {
                if (delakNema2 == null) {
                    delakNema2 = e;
                }
            }
        }
        // If every named provider fails, or none is installed, creation falls back to a null
        // provider, and any exception from this call propagates.
        return factory.create(str, null);
    }

    @Override
    public void onMenuModeChange(MenuModel obj) {
        ActionMenuView ref = ((ActionMenuView) this.target);
        ActionListener2 menuChangedListener = ref.v;
        if (menuChangedListener != null) {
            // Mode changes are forwarded only when the menu view holds a listener in its v field.
            menuChangedListener.onMenuModeChange(obj);
        }
    }

    @Override
    public Recyclable wrapResources(Recyclable original, DecodeOptions configInfo) {
        Resources resources = (Resources) this.target;
        // A null drawable passes through as null; otherwise it is wrapped with the held resources.
        if (original == null) {
            return null;
        }
        return new ResourcesDrawable(resources, original);
    }

    public void assertItemsComparable(int oldItemPosition, int newItemPosition) {
        ListPair itemsPair = (ListPair) this.target;
        Object oldItem = itemsPair.oldItems.get(oldItemPosition);
        Object newItem = itemsPair.newItems.get(newItemPosition);
        // Both items must be non-null; unlike areItemsTheSame, two nulls also raise
        // AssertionError.
        if (oldItem != null && newItem != null) {
            ((ItemComparator) itemsPair.differ.config.itemComparator).getClass();
            return;
        }
        throw new AssertionError();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        InputStream innerStream = (InputStream) this.target;
        // A negative count skips nothing and returns 0.
        if (byteCount < 0) {
            return 0;
        }
        long bytes = byteCount;
        while (bytes > 0) {
            long skipped = innerStream.skip(bytes);
            // When skip reports no progress, one byte is read instead; a -1 read ends the loop.
            if (skipped <= 0) {
                // skip() made no progress; fall back to reading a single byte
                skipped = (innerStream.read() != -1) ? 1 : 0;
                if (skipped <= 0) {
                    // reached eof
                    break;
                }
            }
            bytes -= skipped;
        }
        // Returns the number of bytes actually skipped; e.g. asking for 10 when skip gives 4 and
        // then the stream ends returns 4.
        return byteCount - bytes;
    }

    public int getNewListSize() {
        return ((ListPair) this.target).newItems.size();
    }

    @Override
    public String toString() {
        // Only type 16 delegates to the sorted node set; other types use the default object
        // string.
        switch (this.type) {
            case 16:
                return ((SortedNodeSet) this.target).toString();
            default:
                return super.toString();
        }
    }

    public int getOldListSize() {
        return ((ListPair) this.target).oldItems.size();
    }

    public File getNetworkCacheDir() {
        CacheDirSource urlCache = (CacheDirSource) this.target;
        // The cache directory is a fixed subdirectory of the context's cache dir.
        File cacheDir = new File(urlCache.context.getCacheDir(), "lottie_network_cache");
        // A plain file at that path is deleted so a directory can take its place.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }

        // The results of delete and mkdirs are not checked, so the returned path may not exist as
        // a directory.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    public boolean removeNode(TreeNode node) {
        if (node.isAttached()) {
            return ((SortedNodeSet) this.target).remove(node);
        }
        StateChecks.fail("DepthSortedSet.remove called on an unattached node");
        throw null;
    }

    public synchronized void releaseLock(TokenSemaphore ownerSemaphore) {
        // The flag is set on the semaphore passed in, even when it is not the current owner.
        ownerSemaphore.released = true;

        TokenSemaphore tokenOwnerSemaphore = ((TokenSemaphore) this.target);
        // Ownership is cleared only when the caller holds it, so releasing a semaphore that does
        // not own it leaves the owner in place.
        if (tokenOwnerSemaphore.owner == ownerSemaphore) {
            tokenOwnerSemaphore.owner = null;
        }

        // Wakes every thread waiting on this holder's monitor.
        notifyAll();
    }

    public synchronized boolean tryAcquireLock(TokenSemaphore ownerSemaphore) {
        TokenSemaphore tokenOwnerSemaphoreLock = ((TokenSemaphore) this.target);
        // Fails at once, without waiting, when another semaphore owns the target; the current
        // owner may acquire again.
        if (tokenOwnerSemaphoreLock.owner != ownerSemaphore && tokenOwnerSemaphoreLock.owner != null) {
            return false;
        }

        tokenOwnerSemaphoreLock = ((TokenSemaphore) this.target);
        // An acquire by the current owner writes the same owner again and still returns true.
        tokenOwnerSemaphoreLock.owner = ownerSemaphore;
        notifyAll();
        return true;
    }

    public File writeCacheFile(String url, InputStream is, CacheFileExtension extension) throws IOException {
        // Data goes to the temporary name; this method does not rename it to the final name.
        String tempFileName = buildCacheFileName(url, extension, true);
        File cachedFile = new File(this.getNetworkCacheDir(), tempFileName);
        try {
            OutputStream outputStream = new FileOutputStream(cachedFile);
            try {
                // Copies in 1 KB chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int size;
                while ((size = is.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, size);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            is.close();
        }

        return cachedFile;
    }

    public static String buildCacheFileName(String url, CacheFileExtension extension, boolean isTemp) {
        StringBuilder fileNameBuilder = new StringBuilder();
        fileNameBuilder.append("lottie_cache_");
        fileNameBuilder.append(url.replaceAll("\\W+", ""));
        // The temporary variant adds ".temp" before the extension value, giving
        // lottie_cache_<url><ext> or lottie_cache_<url>.temp<ext>.
        fileNameBuilder.append(isTemp ? ".temp".concat(extension.extension) : extension.extension);

        return fileNameBuilder.toString();
    }

}
