/*
 * Shows a vertical list of icon packs backed by a view model. initializeFragment looks up the view
 * model first, then setupViews builds the list and its adapter, observes the view model's themes
 * state and launches a load task in a scope taken from the view model. renderThemesState draws a
 * UiState by toggling the loading indicator, refilling the adapter or reporting an error.
 * onDestroy tears down the adapter's preview work: cached bitmaps, tracked jobs, its coroutine
 * scope and its preview loader.
 */
package com.calvofen.launcher.theme;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.midelor.util.ScreenUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.ActionHandler;
import unnamed.BaseFragment;
import unnamed.CoroutineBuilders;
import unnamed.ErrorState;
import unnamed.ErrorUtils;
import unnamed.IconPackThemeAdapter;
import unnamed.IconPackViewModel;
import unnamed.IndexedCallback;
import unnamed.LoadingState;
import unnamed.SharedLogger;
import unnamed.LoggerHolder;
import unnamed.MobileAdsSdk;
import unnamed.SuccessState;
import unnamed.SuspendTask;
import unnamed.UiState;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

public final class RoseIconpackFragment extends BaseFragment {
    public static final int initialPosition = 0;

    /**
     * Fixed component names handed to the adapter as previewComponents; the array is static and
     * shared by every instance of the fragment.
     */
    private static final ComponentName[] PREVIEW_COMPONENTS = new ComponentName[]{
            new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"),
            new ComponentName("com.android.phone", "com.android.phone.DialtactsCallLogActivity"),
            new ComponentName("com.android.camera", "com.android.camera.Camera"),
            new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator"),
            new ComponentName("com.android.contacts", "com.android.contacts.activities.PeopleActivity"),
            new ComponentName("com.android.gallery", "com.android.camera.GalleryPicker"),
            new ComponentName("com.android.alarmclock", "com.android.alarmclock.AlarmClock"),
            new ComponentName("com.google.android.calendar", "com.android.calendar.AllInOneActivity"),
    };

    private RecyclerView recyclerView;
    private View loadingView;
    private IconPackThemeAdapter adapter;
    /**
     * Set in initializeFragment and left null if that lookup does not finish, which is why
     * setupViews checks it before observing or loading.
     */
    private IconPackViewModel viewModel;

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.rose_fragment_iconpacks, container, false);
    }

    @Override
    public void initializeFragment() {
        SharedLogger logger = LoggerHolder.logger;
        logger.tag("RoseIconpackFrag");
        logger.d("RoseIconpackFragment: initializeFragment (MVVM)");

        // Resolve the view model from this fragment's store under the default key
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        // The key is the same DefaultKey prefix plus qualified class name that the library's plain
        // get(Class) builds, so other default lookups of this model from the same store return the
        // same instance.
        KClass modelClass = Reflection.getOrCreateKotlinClass(IconPackViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name; then the assignment is skipped and
        // an illegal argument is reported instead.
        if (qualifiedName != null) {
            viewModel = (IconPackViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            return;
        }
        ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.iconpack_list);
        loadingView = view.findViewById(R.id.loading_indicator);

        // The inflated layout may lack the list id, so layout setup and adapter attachment are
        // skipped when it is null, while the adapter itself is still created.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            int padding = ScreenUtils.dipToPixels(8);
            int margin = ScreenUtils.dipToPixels(20);
            // Each item gets 8dp above and below and 20dp on each side, so two neighbouring rows
            // sit 16dp apart (8 + 8); the pixel values are computed once and captured by this
            // decoration.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = outRect.top = padding;
                    outRect.right = outRect.left = margin;
                }
            });
        }

        // requireContext is used, so setupViews must run while the fragment is attached.
        adapter = new IconPackThemeAdapter(requireContext());
        adapter.callback = new IndexedCallback(17, this);
        adapter.previewComponents = PREVIEW_COMPONENTS;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        if (viewModel != null && viewModel.themesState != null) {
            // Observing with the view lifecycle owner ties delivery to the current view, so
            // updates stop when it is destroyed and a new view registers a fresh observer.
            viewModel.themesState.observe(getViewLifecycleOwner(), new RoseIconpackObserver(new ActionHandler(9, this)));
        }
        Context ctx = getContext();
        if (ctx != null && viewModel != null) {
            // The task gets the application context rather than the fragment's, so work in the
            // view model's scope keeps no reference to this fragment's context.
            Context appCtx = ctx.getApplicationContext();
            CoroutineBuilders.launch(MobileAdsSdk.scopeOf(viewModel),
                    null, null, new SuspendTask(viewModel, appCtx, null, 16), 3);
        }

        SharedLogger logger = LoggerHolder.logger;
        logger.tag("RoseIconpackFrag");
        logger.d("RoseIconpackFragment: setupViews done");
    }

    // Shows the loading, loaded or failed state of the icon pack list
    public static void renderThemesState(RoseIconpackFragment fragment, UiState state) {
        // Any state that is not one of the three handled types leaves the view unchanged.
        if (state instanceof LoadingState) {
            if (fragment.loadingView != null) fragment.loadingView.setVisibility(View.VISIBLE);
        } else if (state instanceof SuccessState){
            List data = (List) ((SuccessState) state).data;
            if (fragment.loadingView != null) fragment.loadingView.setVisibility(View.GONE);
            // A success with null or empty data hides the loader but keeps the previous items;
            // otherwise the list is replaced whole and the bitmap cache is cleared with it, so no
            // preview from the old list is reused.
            if (data != null && !data.isEmpty() && fragment.adapter != null) {
                fragment.adapter.items.clear();
                fragment.adapter.items.addAll(data);
                fragment.adapter.bitmapCache.clear();
                fragment.adapter.notifyDataSetChanged();
            }
        } else if (state instanceof ErrorState){
            if (fragment.loadingView != null) fragment.loadingView.setVisibility(View.GONE);
            // The fragment may be detached when the error arrives, so the toast is shown only if a
            // context exists; the error is logged either way.
            Context context = fragment.getContext();
            if (context != null) {
                Toast.makeText(context, R.string.cannot_load_icon_packs, Toast.LENGTH_LONG).show();
            }
            SharedLogger logger = LoggerHolder.logger;
            logger.tag("RoseIconpackFrag");
            logger.error("RoseIconpackFragment renderThemesState error: ".concat(((ErrorState) state).message));
        }
    }

    @Override
    public void onFragmentResume() {
        SharedLogger logger = LoggerHolder.logger;
        logger.tag("RoseIconpackFrag");
        logger.d("RoseIconpackFragment resume");
    }

    @Override
    public void onFragmentPause() {
        SharedLogger logger = LoggerHolder.logger;
        logger.tag("RoseIconpackFrag");
        logger.d("RoseIconpackFragment pause");
    }

    @Override
    public void onFragmentStart() {
        SharedLogger logger = LoggerHolder.logger;
        logger.tag("RoseIconpackFrag");
        logger.d("RoseIconpackFragment start");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only if setupViews ran; each tracked preview job is cancelled before
        // the map is cleared, since clearing first would drop the handles needed to cancel them.
        if (adapter != null) {
            adapter.bitmapCache.clear();
            HashMap previewJobs = adapter.loadingJobs;
            for (Job job : (Collection<Job>) previewJobs.values()) {
                job.cancel(null);
            }
            previewJobs.clear();
            // After the tracked jobs, the adapter's whole scope is cancelled, which also stops any
            // other work launched in it, and then the preview loader is closed.
            CoroutineScopeKt.cancel(adapter.coroutineScope, null);
            adapter.previewLoader.close();
        }
    }
}
