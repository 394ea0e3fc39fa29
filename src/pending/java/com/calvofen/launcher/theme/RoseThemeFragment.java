/*
 * Hosts a ThemeOnlineView inside an empty full-screen FrameLayout and wires it to a
 * ThemeOnlineViewModel. setupViews builds the online view, looks up the view model, subscribes to
 * the shared theme and download LiveData, starts a theme fetch sized by the activity's column
 * count and adds the view to the container. Start and destroy are forwarded to the online view,
 * and the two static helpers both ask it to load themes again.
 */
package com.calvofen.launcher.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.lib.theme.ThemeOnlineView;

import unnamed.ActionHandler;
import unnamed.BaseFragment;
import unnamed.ErrorUtils;
import unnamed.SharedLogger;
import unnamed.LoggerHolder;
import unnamed.OnlineViewObserver;
import unnamed.SwitchLambda;
import unnamed.ThemeBeanUtils;
import unnamed.ThemeOnlineViewModel;
import unnamed.ViewGroupHolder;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class RoseThemeFragment extends BaseFragment {
    /**
     * Created at the start of setupViews, before the view model lookup, so it can exist unbound
     * and unattached if that lookup fails; later calls only check it for null.
     */
    private ThemeOnlineView mThemeOnlineView;
    private ThemeOnlineViewModel themeOnlineViewModel;

    @Override
    public void setupViews(View view, Bundle bundle) {
        FragmentActivity activity = requireActivity();
        this.mThemeOnlineView = new ThemeOnlineView(activity, null);

        // Resolve the view model from this fragment's store under the default key
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ThemeOnlineViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Without a qualified name the method returns early, so the online view is never bound,
        // fetched for, created or added to the container.
        if (qualifiedName == null) {
            ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.themeOnlineViewModel = (ThemeOnlineViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        LiveData themeLiveData = ThemeBeanUtils.themeLiveData;
        // Both LiveData are static fields of ThemeBeanUtils, shared beyond this fragment; the view
        // lifecycle owner removes these observers when the view is destroyed.
        themeLiveData.observe(getViewLifecycleOwner(), new RoseThemeObserver(new SwitchLambda(12, this)));

        LiveData downloadLiveData = ThemeBeanUtils.downloadLiveData;
        downloadLiveData.observe(getViewLifecycleOwner(), new RoseThemeObserver(new ActionHandler(10, this)));

        int columnCount = ViewGroupHolder.getColumnCount(activity);
        this.themeOnlineViewModel.fetchThemes(columnCount, activity);

        ThemeOnlineView onlineView = this.mThemeOnlineView;
        // The online view reaches the view model through themeHelper, and the download state
        // observer is registered on that same instance.
        onlineView.themeHelper = this.themeOnlineViewModel;
        ThemeOnlineViewModel viewModel = onlineView.themeHelper;
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        if (lifecycleOwner != null) {
            viewModel.exposedDownloadState.observe(lifecycleOwner, new OnlineViewObserver(onlineView));
        }

        // onCreate receives the saved state bundle before the view joins the container.
        this.mThemeOnlineView.onCreate(bundle);

        ((ViewGroup) view).addView(this.mThemeOnlineView);

        SharedLogger logger = LoggerHolder.logger;
        logger.tag("RoseThemeFrag");
        logger.d("RoseThemeFragment: online view loaded");
    }

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        // setupViews casts the view it receives to ViewGroup to add the online view, which holds
        // for this FrameLayout.
        View view = new FrameLayout(requireActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onFragmentStart() {
        if (this.mThemeOnlineView != null) {
            this.mThemeOnlineView.onStart();
        }
    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void initializeFragment() {
        SharedLogger logger = LoggerHolder.logger;
        logger.tag("RoseThemeFrag");
        logger.d("RoseThemeFragment: setupViews enter");

        // The shared ViewGroupHolder flag is reset only while the fragment has a context.
        if (getContext() != null) {
            ViewGroupHolder.stateFlag = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mThemeOnlineView != null) {
            this.mThemeOnlineView.onDestroy();
        }
    }

    public static void reloadOnlineView(RoseThemeFragment fragment) {
        if (fragment.mThemeOnlineView != null) {
            fragment.mThemeOnlineView.loadThemes();
        }
    }

    public static void resetOnlineView(RoseThemeFragment fragment) {
        if (fragment.mThemeOnlineView != null) {
            fragment.mThemeOnlineView.loadThemes();
        }
    }
}
