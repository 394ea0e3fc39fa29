/*
 * Builds the theme picker screen from a list of section controllers and commits the user's
 * choices. onCreateView gets three activity-scoped view models and picks sections by resource
 * flags and layout width. It then binds them into the container and sizes the collapsing toolbar
 * from the screen width. Applying starts in applyWallpaperSelection, which shows a set-wallpaper
 * dialog when a wallpaper is chosen. Otherwise it goes straight to applySelectedOptions, which
 * writes icon, stroke, icon pack, theme or color settings outside preview mode. Section state
 * outlives view recreation through savedState, which onDestroyView fills and the next onCreateView
 * uses once.
 */
package unnamed;

import androidx.preference.PreferenceManager;
import com.calvofen.launcher.R;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ColorOptionProvider;
import com.android.customization.model.color.ColorOptionsModel;
import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconpack.IconPack2Option;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.request.Request;
import com.midelor.util.ToastUtil;
import com.midelor.util.Utilities;

import java.util.Optional;
import java.util.stream.Collectors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public class ThemePickerFragment extends BaseFragment {
    /**
     * The option fields are read by the apply methods, and each is null-checked there, so a
     * section missing from the current layout is skipped rather than applied.
     */
    public ColorOptionsModel colorOption;
    public ThemeOption themeOption;
    public IconPackOption iconPackOption;
    public WallpaperSectionController wallpaperSection;
    public WallpaperOption wallpaperOption;
    public GridOption gridOption;
    public IconOptionsModel fontOption;
    public IconCustomizationState strokeOption;
    public NestedScrollView scrollView;
    /**
     * State written by onDestroyView. The next onCreateView prefers it over the system bundle and
     * then sets it back to null, so it is used at most once.
     */
    public Bundle savedState;
    /**
     * When true, onDestroyView leaves the shared WallpaperColorWrap.current untouched instead of
     * publishing the wallpaper section's last color wrap.
     */
    public boolean keepWallpaperColor;
    public WallpaperRecommendSimpleSectionView simpleSectionView;
    public WallpaperRecommendSectionView recommendSectionView;
    /**
     * Controllers for the sections now on screen. onCreateView refills this list and onDestroyView
     * empties it, and back-press, save and destroy actions go to each entry in list order.
     */
    public final ArrayList sectionControllers = new ArrayList<>();
    public WallpaperSectionView sectionView = null;

    /**
     * Opens the icon edit sheet under the tag IconEditBottomSheet. Mode is 0 during the show call
     * and takes the caller's value, along with the listener, right after it.
     */
    public static void showIconEditSheet(FragmentManager manager, int mode, IconEditListener listener) {
        IconEditBottomSheet sheet = new IconEditBottomSheet();
        sheet.mode = 0;
        sheet.show(manager, "IconEditBottomSheet");
        sheet.mode = mode;
        sheet.listener = listener;
    }

    /**
     * Commits the selected options out of preview mode: each store has isPreview cleared before
     * apply, so its writes land on the live keys. A theme selection returns before the color
     * block, so theme and color are never both applied in one call.
     */
    public final void applySelectedOptions() {
        Context context = getContext();
        if (context != null) {
            // Grid and decoration choices are written only when the resource flag allows icon
            // preferences and both option objects exist. If either is missing, both are skipped.
            if (context.getResources().getBoolean(R.bool.config_allowIconPref) && gridOption != null && fontOption != null) {
                IconSettingsStore settingsStore = IconSettingsStore.getInstance(context);
                int mode = CustomizationPickerActivity.startMode;
                settingsStore.isPreview = false;
                settingsStore.apply(gridOption.items, new CallbackGroup(9));
                IconDecorationStore decorationStore = IconDecorationStore.getInstance(context);
                decorationStore.isPreview = false;
                decorationStore.apply(fontOption.items, new ActionGroup(1));
            }

            // The stroke option is turned into JSON with Gson and written to the name column at a
            // settings URI. Because isPreview was cleared just before, the key resolves to
            // icon_stroke_name, not icon_stroke_name_preview.
            if (strokeOption != null) {
                IconStrokeSettings strokeSettings = IconStrokeSettings.getInstance(context);
                strokeSettings.isPreview = false;
                IconStrokeOption stroke = strokeOption.stroke;
                PlatformHelper helper = strokeSettings.helper;
                String json = new Gson().toJson(stroke);
                boolean preview = strokeSettings.isPreview;
                ContentValues values = new ContentValues();
                values.put("name", json);
                ((Context) helper.context).getContentResolver()
                        .update(((SettingsUriProvider) helper.uriProvider).buildUri(preview ? "icon_stroke_name_preview" : "icon_stroke_name"), values, null, null);
            }

            // Only the first pack in the list is applied, and both branches clear the preview key.
            // The saved pack key keeps the name only when it equals Default and is emptied
            // otherwise, while the broadcast always carries the real name. For example, a pack
            // named Default stores Default; a pack named Round stores an empty string and
            // broadcasts Round.
            if (iconPackOption != null && !iconPackOption.packs.isEmpty()) {
                String name = ((IconPack2Option) iconPackOption.packs.get(0)).name;
                if (TextUtils.equals(name,"Default")){
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit()
                            .putString("theme_icon_pack_preview", "")
                            .putString("theme_icon_pack", name)
                            .apply();
                }else {
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit()
                            .putString("theme_icon_pack_preview", "")
                            .putString("theme_icon_pack", "")
                            .apply();
                }
                // setPackage limits delivery to receivers inside this app's own package.
                Intent intent = new Intent("apply_icon_pack");
                intent.setPackage(context.getPackageName());
                intent.putExtra("extra_icon_pack", name);
                context.sendBroadcast(intent);
                ToastUtil.makeToastByText(context,0,"Apply success").show();
            }

            Context activity = getActivity();
            // The color helper is a lazily built process-wide singleton on the application
            // context; later calls reuse it, and its preview flag is cleared before use.
            if (ColorModelHelper.sInstance == null) {
                Context applicationContext = activity.getApplicationContext();
                ColorModelHelper.sInstance = new ColorModelHelper(applicationContext,
                        new ColorOptionProvider(applicationContext,
                        applicationContext.getPackageName()), applicationContext.getContentResolver());
            }
            ColorModelHelper colorHelper = ColorModelHelper.sInstance;
            colorHelper.isPreview = false;
            int mode = CustomizationPickerActivity.startMode;

            // Stroke styles go to a separate state store, after the stroke name written above,
            // from the same strokeOption.
            if (strokeOption != null) {
                IconStateStore stateStore = IconStateStore.getInstance(context);
                stateStore.isPreview = false;
                stateStore.apply(strokeOption.styles, new CallbackGroup(10));
            }

            // Returning here skips the color block below whenever a theme section exists, even if
            // colorOption is set too.
            if (themeOption != null) {
                ThemeStore themeStore = ThemeStore.getInstance(context);
                themeStore.isPreview = false;
                themeStore.apply(themeOption.options, new FragmentCallback(16, this));
                return;
            }

            // Color options are applied off the main thread on the helper's executor, with a
            // fragment action passed along to the task.
            if (colorOption != null) {
                ArrayList options = colorOption.options;
                FragmentAction action = new FragmentAction(24, this);
                ColorModelHelper.sExecutor.submit(new TaskRunnable(colorHelper, options, action, 2));
            }
        }
    }

    /**
     * With a selected wallpaper, this shows a dialog to set it and returns without touching the
     * other options here. With none, it falls through to applySelectedOptions.
     */
    public final void applyWallpaperSelection() {
        int mode = CustomizationPickerActivity.startMode;
        if (wallpaperOption != null && wallpaperOption.selectedWallpaper != null) {
            Injector injector = InjectorProvider.getInjector();
            Context activity = getActivity();
            WallpaperPersister persister;
            // The persister is created at most once per injector, and the lock keeps two
            // concurrent callers from each building one.
            synchronized (injector) {
                if (injector.persister == null) {
                    Context applicationContext = activity.getApplicationContext();
                    injector.persister = new WallpaperPersister(applicationContext);
                }
                persister = injector.persister;
            }
            WallpaperPreferences preferences = injector.getPreferences(getActivity());
            WallpaperSetter wallpaperSetter = new WallpaperSetter();
            wallpaperSetter.savedOrientation = Optional.empty();
            wallpaperSetter.persister = persister;
            wallpaperSetter.preferences = preferences;
            FragmentActivity fragmentActivity = requireActivity();
            FragmentManager fragmentManager = getParentFragmentManager();
            SetWallpaperCallback callback = new SetWallpaperCallback(this, wallpaperSetter, false);

            // savedOrientation was emptied just above, so the current requested orientation is
            // always recorded here before it is overridden.
            if (!((Optional) wallpaperSetter.savedOrientation).isPresent()) {
                wallpaperSetter.savedOrientation = Optional.of(fragmentActivity.getRequestedOrientation());
                fragmentActivity.setRequestedOrientation(14);
            }

            ScopedProvider requestHandler = new ScopedProvider(
                    wallpaperSetter, callback,
                    fragmentActivity
            );

            Injector statusInjector = InjectorProvider.getInjector();
            if (statusInjector.statusChecker == null) {
                statusInjector.statusChecker = new CallbackGroup(16);
            }
            // A non-null WallpaperInfo means a live wallpaper is set, which rules out the default
            // wallpaper.
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(fragmentActivity).getWallpaperInfo();
            boolean isLiveWallpaper = wallpaperInfo != null;
            boolean isDefaultWallpaper = true;
            if (!isLiveWallpaper) {
                // Without a system wallpaper file the default wallpaper is in use
                ParcelFileDescriptor descriptor = InjectorProvider.getInjector().getWallpaperSource(fragmentActivity).getWallpaperFile(1);
                // Only the file's existence matters, so the descriptor is closed at once. A failed
                // close is just logged, and the file still counts as present.
                boolean hasSystemWallpaper = descriptor != null;
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                        Log.e("DefaultWallpaperStatusChecker", "Unable to close system wallpaper ParcelFileDescriptor",
                                e);
                    }
                }
                if (hasSystemWallpaper) {
                    isDefaultWallpaper = false;
                }
            } else {
                isDefaultWallpaper = false;
            }

            SetWallpaperDialog dialog = new SetWallpaperDialog();
            dialog.titleRes = R.string.set_wallpaper;
            // The dialog reports the user's choice to requestHandler, which carries the setter,
            // the callback and the activity.
            dialog.dialogListener = requestHandler;

            // Cases: a live wallpaper, or a static one with no system file (the default), make the
            // dialog non-cancelable and run setup. A static wallpaper with a system file keeps the
            // dialog's own cancelable setting.
            if (isLiveWallpaper || isDefaultWallpaper) {
                dialog.cancelable = false;
                dialog.setup();
            }
            dialog.show(fragmentManager, "set_wallpaper_dialog");
            return;
        }
        applySelectedOptions();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == -1 && data != null) {
            String downloadUrl = data.getStringExtra("extra_wallpaper_download_url");
            String previewUrl = data.getStringExtra("extra_wallpaper_preview_url");
            if (downloadUrl != null && wallpaperOption != null) {
                Logger logger = LoggerHolder.logger;
                logger.tag("WallpaperPicker");
                logger.debug("onActivityResult wallpaper result routed");
                WallpaperOption option = wallpaperOption;
                logger.tag("WallpaperOnline");
                logger.debug("onOnlineWallpaperSelected enter");
                ArrayList items = option.items;
                // The first slot is replaced by a network item unless its type is 3. The URLs are
                // saved so the choice persists, and the first slot is selected and redrawn. An
                // empty list skips this step, but the wallpaper below can still load.
                if (!items.isEmpty() && ((WallpaperItem) items.get(0)).type != 3) {
                    items.set(0, new WallpaperItem(2, 0, -1, previewUrl, downloadUrl));
                    option.context.getSharedPreferences("wallpaper_recommend_selected", 0).edit()
                            .putString("network_wallpaper_thumb", previewUrl)
                            .putString("network_wallpaper_download", downloadUrl).apply();
                    option.selectedIndex = 0;
                    RecyclerView.Adapter adapter = option.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Loading needs an attached preview host. Setting selectedWallpaper here is also
                // what later sends applyWallpaperSelection down its dialog path.
                if (option.previewHost != null) {
                    Uri uri = Uri.parse(downloadUrl);
                    option.selectedWallpaper = new NetworkWallpaperInfo(uri);
                    logger.tag("WallpaperOnline");
                    logger.debug("onOnlineWallpaperSelected loadInternal");
                    option.loadWallpaper(option.selectedWallpaper);
                }
            }
        }
    }

    @Override
    public final boolean onBackPressed() {
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.hasExtra(":settings:fragment_args_key")) {
            BackPressAction backPressAction = new BackPressAction();
            sectionControllers.forEach(backPressAction);
        }
        return false;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View createView = inflater.inflate(R.layout.fragment_theme_picker_main, container, false);
        ViewGroup viewById = (ViewGroup) createView.findViewById(R.id.theme_picker_container);
        if (viewById != null) {
            // The container is emptied before the content layout is inflated into it, so a
            // recreated view never holds two copies.
            viewById.removeAllViews();
        }
        LayoutInflater.from(createView.getContext()).inflate(R.layout.picker_fragment_content_theme, viewById);
        toolbar = (Toolbar) createView.findViewById(R.id.action_bar);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setBackgroundResource(android.R.color.transparent);
        getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(android.R.color.transparent));
        CharSequence charSequence = null;
        // The title comes from the ToolbarFragment.title argument, defaulting to the picker title.
        // charSequence starts null, so the activity title becomes that same string.
        CharSequence string = getArguments() != null ? getArguments().getCharSequence("ToolbarFragment.title", getString(R.string.theme_picker_title)) : getString(R.string.theme_picker_title);
        if (!TextUtils.isEmpty(string) && toolbar != null) {
            if (titleView != null) {
                toolbar.setTitle(null);
                titleView.setText(string);
            } else {
                toolbar.setTitle(string);
            }
            if (getActivity() != null) {
                if (TextUtils.isEmpty(charSequence)) {
                    charSequence = string;
                }
                getActivity().setTitle(charSequence);
            }
        }
        toolbar.inflateMenu(R.menu.toolbar_done_action);
        toolbar.setOnMenuItemClickListener(this);
        FragmentClickListener doneListener = new FragmentClickListener(5, this);
        toolbar.getMenu().findItem(R.id.action_done).getActionView().setOnClickListener(doneListener);
        int mode = CustomizationPickerActivity.startMode;
        ViewGroup linearLayout = (ViewGroup) createView.findViewById(R.id.container);
        linearLayout.setOnApplyWindowInsetsListener(new ContainerInsetsListener());
        this.scrollView = (NestedScrollView) createView.findViewById(R.id.scroll_view);
        // With a transparent toolbar, the container's dividers use a transparent drawable and a
        // card container gets a fixed light background. The cast below requires the container to
        // be a LinearLayout.
        if (getActivity().getResources().getBoolean(R.bool.config_toolbarTransparent)) {
            LinearLayout dividerLayout = (LinearLayout) linearLayout;
            Resources resources = getResources();
            ThreadLocal typedValueCache = ResourcesHelper.typedValueCache;
            dividerLayout.setDividerDrawable(
                    resources.getDrawable(R.drawable.preference_divider_transparent, null));
            View findViewById = createView.findViewById(R.id.theme_picker_container);
            if (findViewById instanceof CardView) {
                ((CardView) findViewById).setCardBackgroundColor(0xFFF3F3FE);
            }
        }
        // State kept by onDestroyView wins over the system bundle and is cleared at once; on a
        // first launch both can be null.
        Bundle bundle = savedState != null ? savedState : savedInstanceState;
        savedState = null;
        View findViewById2 = createView.findViewById(R.id.theme_picker_container);
        if (findViewById2 != null) {
            findViewById2.setVisibility(View.INVISIBLE);
        }
        // Controllers from an earlier view are destroyed and dropped before new ones are built, so
        // none is bound twice or left holding old views.
        ControllerAction destroyAction = new ControllerAction(3);
        sectionControllers.forEach(destroyAction);
        sectionControllers.clear();
        FragmentActivity activity = getActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        ScopedProvider provider = new ScopedProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        ModelClass pickerModelClass = ClassResolver.resolve(PickerViewModel.class);
        String pickerModelName = pickerModelClass.getQualifiedName();
        if (pickerModelName != null) {
            // Each view model comes from the activity's store under the key ViewModelProvider uses
            // by default, so these instances are shared with everything else scoped to the
            // activity. A class with no qualified name fails through illegalArgument, and the
            // method returns null.
            PickerViewModel pickerViewModel = (PickerViewModel) provider.get(pickerModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(pickerModelName));
            FragmentActivity activity1 = getActivity();
            ViewModelStore viewModelStore1 = activity1.getViewModelStore();
            ViewModelProvider.Factory defaultViewModelProviderFactory1 = activity1.getDefaultViewModelProviderFactory();
            CreationExtras defaultViewModelCreationExtras1 = activity1.getDefaultViewModelCreationExtras();
            ScopedProvider provider1 = new ScopedProvider(viewModelStore1, defaultViewModelProviderFactory1, defaultViewModelCreationExtras1);
            ModelClass wallpaperModelClass = ClassResolver.resolve(WallpaperViewModel.class);
            String wallpaperModelName = wallpaperModelClass.getQualifiedName();
            if (wallpaperModelName != null) {
                WallpaperViewModel wallpaperViewModel = (WallpaperViewModel) provider1.get(wallpaperModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(wallpaperModelName));
                FragmentActivity activity2 = getActivity();
                ViewModelStore viewModelStore2 = activity2.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = activity2.getDefaultViewModelProviderFactory();
                CreationExtras defaultViewModelCreationExtras2 = activity2.getDefaultViewModelCreationExtras();
                ScopedProvider provider2 = new ScopedProvider(viewModelStore2, defaultViewModelProviderFactory2, defaultViewModelCreationExtras2);
                ModelClass iconModelClass = ClassResolver.resolve(IconViewModel.class);
                String iconModelName = iconModelClass.getQualifiedName();
                if (iconModelName != null) {
                    IconViewModel iconViewModel = (IconViewModel) provider2.get(iconModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(iconModelName));
                    Injector injector = InjectorProvider.getInjector();
                    if (injector.sectionFactory == null) {
                        // The section factory is created lazily on the shared injector, once per
                        // injector.
                        injector.sectionFactory = new ActionGroup(2);
                    }
                    FragmentActivity activity3 = getActivity();
                    LifecycleHost viewLifecycleOwner = getViewLifecycleOwner();
                    SectionHost sectionHost = (SectionHost) getActivity();
                    // Build the section controllers for the current layout configuration
                    ArrayList list = new ArrayList<>();
                    boolean wideLayout = activity3.getResources().getBoolean(2131034118);
                    // The wallpaper controller is always the first section, except when a theme
                    // section is later inserted ahead of it.
                    WallpaperSectionController wallpaperController = new WallpaperSectionController(activity3, viewLifecycleOwner, pickerViewModel, wallpaperViewModel);
                    list.add(wallpaperController);
                    WallpaperOption recommendOption;
                    // recommendOption exists only when this resource flag is set. In the wide
                    // branch it is added here only if isWideLayout holds; otherwise it goes after
                    // the compact and color sections below.
                    if (activity3.getResources().getBoolean(2131034176)) {
                        recommendOption = new WallpaperOption(activity3, pickerViewModel, wallpaperViewModel, wallpaperController);
                        if (!wideLayout || LayoutChecker.isWideLayout(activity3)) {
                            list.add(recommendOption);
                        }
                    } else {
                        recommendOption = null;
                    }
                    // Resulting order, with the recommend section only if it exists: when
                    // isWideLayout is true, wallpaper, recommend, color, icon; when it is false,
                    // wallpaper, compact, color, recommend.
                    if (wideLayout) {
                        if (LayoutChecker.isWideLayout(activity3)) {
                            list.add(new ColorOptionsModel(activity3, pickerViewModel, wallpaperViewModel, viewLifecycleOwner,
                                    bundle));
                            list.add(new IconSectionController(activity3, pickerViewModel, wallpaperViewModel));
                        } else {
                            list.add(new CompactSectionController(activity3, viewLifecycleOwner, wallpaperViewModel));
                            list.add(new ColorOptionsModel(activity3, pickerViewModel, wallpaperViewModel, viewLifecycleOwner,
                                    bundle));
                            if (recommendOption != null) {
                                list.add(recommendOption);
                            }
                        }
                    } else {
                        AppSettings.load(activity3);
                        if (activity3.getResources().getBoolean(2131034133)) {
                            list.add(new IconPackOption(IconSettingsStore.getInstance(activity3), pickerViewModel, wallpaperViewModel));
                        }
                        // The theme section takes the place of the color and icon sections. For
                        // three specific package names it goes to index 0, ahead of the wallpaper
                        // controller; otherwise it is appended.
                        if (activity3.getResources().getBoolean(2131034134)) {
                            ThemeOption themeSection = new ThemeOption(activity3, wallpaperViewModel, recommendOption);
                            if (!activity3.getPackageName().equals("com.t.launcher.cool")
                                    && !activity3.getPackageName().equals("com.welrovan.os14.launcher")
                                    && !activity3.getPackageName().equals("com.super.launcher.galaxy.s.oneui")) {
                                list.add(themeSection);
                            } else {
                                list.add(0, themeSection);
                            }
                        } else {
                            list.add(new ColorOptionsModel(activity3, pickerViewModel, wallpaperViewModel, viewLifecycleOwner,
                                    bundle));
                            IconStateStore stateStore = IconStateStore.getInstance(activity3);
                            list.add(new IconCustomizationState(stateStore, wallpaperViewModel));
                            if (activity3.getResources().getBoolean(R.bool.config_allowIconPref)) {
                                IconDecorationStore decorationStore = IconDecorationStore.getInstance(activity3);
                                IconOptionsModel iconOptions = new IconOptionsModel();
                                iconOptions.options = new ArrayList<>();
                                iconOptions.items = new ArrayList<>();
                                iconOptions.store = decorationStore;
                                iconOptions.activity = activity3;
                                iconOptions.appContext = activity3.getApplicationContext();
                                iconOptions.wallpaperViewModel = wallpaperViewModel;
                                iconOptions.iconViewModel = iconViewModel;
                                iconOptions.lifecycleOwner = viewLifecycleOwner;
                                iconOptions.selectionListener = new DecorationSelectionListener(iconOptions);
                                list.add(iconOptions);
                                IconSettingsStore settingsStore = IconSettingsStore.getInstance(activity3);
                                GridOption grid = new GridOption();
                                grid.options = new ArrayList<>();
                                grid.items = new ArrayList<>();
                                grid.spanCount = 2;
                                grid.store = settingsStore;
                                grid.activity = activity3;
                                grid.appContext = activity3.getApplicationContext();
                                grid.wallpaperViewModel = wallpaperViewModel;
                                grid.iconViewModel = iconViewModel;
                                grid.lifecycleOwner = viewLifecycleOwner;
                                // The earlier span count of 2 is overwritten here, so the integer
                                // resource decides the grid's column count.
                                grid.spanCount = activity3.getResources().getInteger(2131427341);
                                grid.selectionListener = new GridSelectionListener(grid, 0);
                                list.add(grid);
                                IconSettingsStore shapeSettingsStore = IconSettingsStore.getInstance(activity3);
                                // The shape repository is a lazily created singleton shared by
                                // every later view of this picker.
                                if (IconShapeRepository.sInstance == null) {
                                    Context applicationContext = activity3.getApplicationContext();
                                    applicationContext.getString(2131952220);
                                    ShapeLoader shapeLoader = new ShapeLoader(applicationContext, 0);
                                    IconShapeRepository.sInstance = new IconShapeRepository(shapeLoader);
                                }
                                IconShapeRepository shapeRepository = IconShapeRepository.sInstance;
                                list.add(new IconShapeSectionController(activity3, shapeSettingsStore, shapeRepository, wallpaperViewModel));
                            }
                        }
                    }
                    // SectionFilter decides which built sections are kept. Only the kept ones are
                    // bound and later receive the back, save and destroy actions.
                    sectionControllers.addAll((List) list.stream().filter(new SectionFilter(0, this)).collect(Collectors.toList()));
                    TypeToken token = TypeToken.get(IconMarkBean.class);
                    HashMap requestCache = Request.requestCache;
                    // Themed icon data is fetched for the icon view model and parsed as
                    // IconMarkBean.
                    Request.Companion.fetch(getContext(), "https://cdn.example/launcher/", "themed_icon", "themed_icon",
                            new ThemedIconCallback(iconViewModel), token.getType());
                    sectionControllers.forEach(new SectionBinder(this, findViewById2, createView, linearLayout));
                    // Each kept section is bound with the container and root views. The deferred
                    // task is posted to the scroll view, so it runs after this creation pass with
                    // the chosen bundle.
                    scrollView.post(new DeferredTask(16, this, bundle));

                    Point screenSize = PlatformHelper.getInstance().getDisplaySize(requireActivity().getWindowManager().getDefaultDisplay());
                    Context context = getContext();
                    int layoutMode = WallpaperSectionView.layoutMode;
                    boolean isTwoPanel = context.getResources().getBoolean(R.bool.config_twoPanel);
                    float scaleFactor = WallpaperSectionView.getScaleFactor(getContext());
                    getContext().getResources().getBoolean(R.bool.config_twoPanel);
                    float screenWidth = screenSize.x;
                    // Example: screen 1080 px wide, scale factor 1.0, 64 dp at density 2.75 is 176
                    // px. Height = 0.8 × 1080 + 176 = 1040 px, and the scrim appears once 540 px
                    // (half the width) remain.
                    int toolbarHeight = (int) (0.8f * screenWidth * scaleFactor
                            + Utilities.dpToPx(isTwoPanel ? 80.0f : 64.0f, getResources().getDisplayMetrics()));
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) createView.findViewById(R.id.collapsing_toolbar);
                    ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
                    layoutParams.height = toolbarHeight;
                    collapsingToolbarLayout.setScrimVisibleHeightTrigger((int) (screenWidth * 0.5f));
                    // With this flag the toolbar row goes away, so 64 dp comes off the height and
                    // the action bar is hidden. Inset handling moves to the toolbar and content
                    // listeners, and the share button is shown.
                    if (getContext().getResources().getBoolean(2131034172)) {
                        layoutParams.height = toolbarHeight - Utilities.dpToPx(64.0f, getResources().getDisplayMetrics());
                        View actionBar = createView.findViewById(R.id.action_bar);
                        if (actionBar != null) {
                            actionBar.setVisibility(View.GONE);
                        }
                        collapsingToolbarLayout.setOnApplyWindowInsetsListener(new ToolbarInsetsListener(this, isTwoPanel));
                        View fragmentContent = createView.findViewById(R.id.fragment_content);
                        if (fragmentContent != null) {
                            fragmentContent.setOnApplyWindowInsetsListener(new ContentInsetsListener(this));
                        }
                        View shareButton = createView.findViewById(R.id.share);
                        if (shareButton != null) {
                            shareButton.setVisibility(View.VISIBLE);
                            shareButton.setOnClickListener(new ButtonClickListener(6, this));
                        }
                        createView.findViewById(R.id.lockScreenPreview);
                    }
                    AppBarLayout appBarLayout = (AppBarLayout) createView.findViewById(R.id.app_bar_layout);
                    // Two-panel layouts keep the toolbar fully expanded: scroll flags of 0 pin it,
                    // expansion is set without animation, and the early return skips the offset
                    // listeners.
                    if (isTwoPanel) {
                        View collapsingToolbarLayout2 = (CollapsingToolbarLayout) createView.findViewById(R.id.collapsing_toolbar);
                        ((AppBarLayout.LayoutParams) collapsingToolbarLayout2.getLayoutParams()).setScrollFlags(0);
                        appBarLayout.setExpanded(true, false);
                        int topPadding = Utilities.dpToPx(12.0f, getResources().getDisplayMetrics());
                        collapsingToolbarLayout2.setPaddingRelative(
                                collapsingToolbarLayout2.getPaddingStart(),
                                topPadding,
                                collapsingToolbarLayout2.getPaddingEnd(),
                                collapsingToolbarLayout2.getPaddingBottom());
                        return createView;
                    }
                    // On other layouts, the wallpaper section, when set, follows the app bar
                    // offset. OffsetListener gets a threshold of -200 dp, for example -550 px at
                    // density 2.75.
                    WallpaperSectionController sectionController = wallpaperSection;
                    if (sectionController != null) {
                        appBarLayout.addOnOffsetChangedListener(sectionController);
                    }
                    int offset = -Utilities.dpToPx(200.0f, getResources().getDisplayMetrics());
                    appBarLayout.addOnOffsetChangedListener(new OffsetListener(offset));
                    return createView;
                }
                ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
                return null;
            }
            ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Scroll position and each controller's state are saved before the controllers are
        // destroyed. That order lets the next onCreateView restore from this bundle.
        savedState = new Bundle();
        if (scrollView != null) {
            savedState.putInt("SCROLL_POSITION_Y", scrollView.getScrollY());
        }
        sectionControllers.forEach(new BundleAction(1, savedState));
        sectionControllers.forEach(new ControllerAction(3));
        sectionControllers.clear();
        // Unless keepWallpaperColor is set, the section's last color wrap becomes the static
        // WallpaperColorWrap.current so it outlives this view. A null wrap leaves the previous
        // value in place.
        if (!keepWallpaperColor) {
            WallpaperSectionController sectionController = wallpaperSection;
            if (sectionController != null) {
                WallpaperColorWrap wallpaperColorWrap = sectionController.currentColorWrap;
                if (wallpaperColorWrap != null) {
                    WallpaperColorWrap.current = wallpaperColorWrap;
                }
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saves the same scroll and controller state as onDestroyView, but into the system bundle,
        // so the state also survives the activity being recreated by the system.
        if (scrollView != null) {
            bundle.putInt("SCROLL_POSITION_Y", scrollView.getScrollY());
        }
        sectionControllers.forEach(new BundleAction(1, bundle));
        super.onSaveInstanceState(bundle);
    }
}
