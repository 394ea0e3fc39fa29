package unnamed;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.util.Utilities;

/**
 * Fragment that shows a grid of items fed by WidgetViewModel.
 */
public final class WidgetTabFragment extends BaseFragment {
    public RecyclerView recyclerView;

    public WidgetViewModel viewModel;

    @Override
    public final void setupViews(View view, Bundle bundle) {
        TaggedLogger logger = LoggerHolder.logger;
        logger.setTag("WidgetTab.Fragment");
        logger.info("fragment_setupViews: enter");
        this.recyclerView = (RecyclerView) view.findViewById(2131364215);
        ProgressBar progressBar = (ProgressBar) view.findViewById(2131364218);
        ViewModelLookup provider = new ViewModelLookup(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        ClassRef modelClass = ClassRefs.classOf(WidgetViewModel.class);
        String qualifiedName = modelClass.qualifiedName();
        // qualifiedName is null for local and anonymous classes, and those are rejected below.
        if (qualifiedName != null) {
            // This key matches ViewModelProvider's default key, so the same instance comes back as
            // from get(Class) on this store.
            WidgetViewModel widgetViewModel = (WidgetViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            this.viewModel = widgetViewModel;
            // Both the layout manager and the decoration use this span count, so they stay in
            // agreement.
            int integer = getResources().getInteger(2131427482);
            EmojiAdapter emojiAdapter = new EmojiAdapter(new SwitchLambda(17, view));
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                // throwUninitialized throws, so the throw null after it is never reached.
                Assertions.throwUninitialized("rv");
                throw null;
            }
            recyclerView.setAdapter(emojiAdapter);
            requireContext();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), integer);
            // The span lookup is set before the layout manager is attached.
            gridLayoutManager.g = new SpanLookup(1, this);
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 == null) {
                Assertions.throwUninitialized("rv");
                throw null;
            }
            recyclerView3.setLayoutManager(gridLayoutManager);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // 10dp becomes the spacing and half of it the second value. At density 3 that is 30 px
            // and 15 px.
            int dpToPx = Utilities.dpToPx(10.0f, displayMetrics);
            int i = dpToPx / 2;
            RecyclerView recyclerView4 = this.recyclerView;
            if (recyclerView4 == null) {
                Assertions.throwUninitialized("rv");
                throw null;
            }
            recyclerView4.addItemDecoration(new WidgetItemDecoration(gridLayoutManager, integer, dpToPx, i));
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            widgetViewModel.contentState.observe(getViewLifecycleOwner(), new ObserverDelegateHolder(new ProxyFunction(progressBar, this, emojiAdapter, 2), 2));
            logger.setTag("WidgetTab.Fragment");
            logger.info(FolderUtil.concatWithInt(integer, "fragment_setupViews: done, spanCount="));
            return;
        }
        Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onFragmentStart() {
        TaggedLogger logger = LoggerHolder.logger;
        logger.setTag("WidgetTab.Fragment");
        logger.info("fragment_onStart: calling viewModel.loadList()");
        WidgetViewModel widgetViewModel = this.viewModel;
        if (widgetViewModel != null) {
            logger.setTag("WidgetTab.VM");
            LiveState liveState = widgetViewModel.stateData;
            WidgetState currentState = (WidgetState) liveState.getValue();
            logger.info("loadList: enter currentState=%s", currentState != null ? currentState.getClass().getSimpleName() : null);
            if (liveState.getValue() instanceof ContentState) {
                logger.setTag("WidgetTab.VM");
                logger.debug("loadList: already Content, skip");
                return;
            }
            // Loading is set before the coroutine starts, so observers see it first.
            liveState.setValue(LoadingState.INSTANCE);
            // viewModelScope cancels this work when the ViewModel is cleared.
            CoroutineBuilders.launch(NetworkConstants.viewModelScope(widgetViewModel), null, null, new WidgetTaskContinuation(widgetViewModel, null, 10), 3);
        }
    }

    @Override
    public final void onFragmentPause() {
    }

    @Override
    public final void onFragmentResume() {
    }

    @Override
    public final void initializeFragment() {
    }

    @Override
    public final View createFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        TaggedLogger logger = LoggerHolder.logger;
        logger.setTag("WidgetTab.Fragment");
        logger.info("createFragmentView: inflating fragment_widget_tab");
        // attachToRoot is false because the fragment's view is added by the fragment framework.
        View inflate = layoutInflater.inflate(2131558682, viewGroup, false);
        return inflate;
    }
}
