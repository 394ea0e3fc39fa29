/*
 * Shows widget entries in a grid and drives their loading. setupViews obtains WidgetTabViewModel
 * from the fragment's view model store and wires an adapter whose click opens
 * WidgetPreviewActivity. It also sets span sizes and spacing, and observes the view model's state
 * to switch between a progress bar and the list. onFragmentStart sets the state to loading and
 * runs nextWidgetListState on the IO dispatcher. That method merges server and built-in widgets
 * into one ordered list, falls back to built-ins on failure, or reports empty. setupViews must run
 * first: while viewModel is null, onFragmentStart loads nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.midelor.util.Utilities;
import com.welrovan.lib.theme.widget.model.WidgetEntry;
import com.welrovan.lib.theme.widget.model.WidgetListPayload;
import com.welrovan.lib.theme.widget.preview.WidgetPreviewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.Dispatchers;

/**
 * Fragment that shows a grid of items fed by WidgetTabViewModel.
 */
public final class WidgetTabFragment extends BaseFragment {
    public RecyclerView recyclerView;

    /**
     * Set only in setupViews; onFragmentStart does nothing while it is null.
     */
    public WidgetTabViewModel viewModel;

    @Override
    public final void setupViews(View view, Bundle bundle) {
        SharedLogger logger = LoggerHolder.logger;
        logger.setTag("WidgetTab.Fragment");
        logger.info("fragment_setupViews: enter");
        this.recyclerView = (RecyclerView) view.findViewById(2131364215);
        ProgressBar progressBar = (ProgressBar) view.findViewById(2131364218);
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(WidgetTabViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // This key matches the one ViewModelProvider.get(Class) builds, so the fragment gets
            // the same instance a plain class lookup would.
            WidgetTabViewModel widgetViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), WidgetTabViewModel.class);
            this.viewModel = widgetViewModel;
            // The integer resource is the grid's span count; it also feeds the span lookup, the
            // decoration and the final log line.
            int integer = getResources().getInteger(2131427482);
            // The entry goes to the preview screen as a Gson JSON string, not as a parcel.
            WidgetListAdapter emojiAdapter = new WidgetListAdapter(o -> {
                WidgetEntry entry = (WidgetEntry) o;
                entry.getClass();
                Context context = view.getContext();
                context.getClass();
                String json = new Gson().toJson(entry);
                Intent intent = new Intent(context, WidgetPreviewActivity.class);
                intent.putExtra("extra_widget_entry", json);
                context.startActivity(intent);
                return Unit.INSTANCE;
            });
            RecyclerView recyclerView = this.recyclerView;
            // findViewById returns null when the layout lacks the id, and setup then stops with an
            // exception.
            if (recyclerView == null) {
                Assertions.throwUninitialized("rv");
                throw null;
            }
            recyclerView.setAdapter(emojiAdapter);
            // The result is discarded; requireContext throws IllegalStateException if the fragment
            // is not attached.
            requireContext();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), integer);
            // The span lookup is set before the layout manager is attached.
            // SpanLookup (kind 1) is in no file: a widget takes its display span, 1 to spanCount.
            final int spanCount = integer;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    WidgetItem item = (WidgetItem) emojiAdapter.items.get(position);
                    // With a span count of 4, an entry spanning 6 takes 4 cells and one spanning 0
                    // takes 1.
                    return Math.max(1, Math.min(spanCount, item.entry.getDisplaySpanX()));
                }
            });
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 == null) {
                Assertions.throwUninitialized("rv");
                throw null;
            }
            recyclerView3.setLayoutManager(gridLayoutManager);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int dpToPx = Utilities.dpToPx(10.0f, displayMetrics);
            // Half the 10 dp spacing, by integer division, so 31 px gives 15.
            int i = dpToPx / 2;
            RecyclerView recyclerView4 = this.recyclerView;
            if (recyclerView4 == null) {
                Assertions.throwUninitialized("rv");
                throw null;
            }
            recyclerView4.addItemDecoration(new WidgetItemDecoration(gridLayoutManager, integer, dpToPx, i));
            // Observing with the view's lifecycle owner stops updates once the view is destroyed,
            // while the view model and its state survive.
            widgetViewModel.state.observe(getViewLifecycleOwner(), (Observer) o -> {
                WidgetListState state = (WidgetListState) o;
                logger.tag("WidgetTab.Fragment");
                logger.debug("widgetListUiState onChanged: state=".concat(state.getClass().getSimpleName()));
                if (state instanceof WidgetListLoading) {
                    logger.tag("WidgetTab.Fragment");
                    logger.debug("fragment_setupViews: Loading");
                    // While loading, only the progress bar is shown.
                    progressBar.setVisibility(View.VISIBLE);
                    this.recyclerView.setVisibility(View.GONE);
                } else if (state instanceof WidgetListContent) {
                    logger.tag("WidgetTab.Fragment");
                    List items = ((WidgetListContent) state).items;
                    logger.debug("fragment_setupViews: Content items=" + items.size());
                    progressBar.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.VISIBLE);
                    emojiAdapter.submitList(items);
                } else if (state instanceof WidgetListEmpty) {
                    logger.tag("WidgetTab.Fragment");
                    logger.debug("fragment_setupViews: Empty (no data / network error)");
                    progressBar.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.VISIBLE);
                    // The empty state still shows the list, empty, and hides the progress bar.
                    emojiAdapter.submitList(Collections.emptyList());
                } else {
                    // Any state type other than the three above throws.
                    throw new NoWhenBranchMatchedException();
                }
            });
            logger.setTag("WidgetTab.Fragment");
            logger.info(FolderUtil.concatWithInt(integer, "fragment_setupViews: done, spanCount="));
            return;
        }
        // Reached when the Kotlin class has no qualified name, which the thrown message ties to
        // local and anonymous classes.
        ConfigurationCompat.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onFragmentStart() {
        SharedLogger logger = LoggerHolder.logger;
        logger.setTag("WidgetTab.Fragment");
        logger.info("fragment_onStart: calling viewModel.loadList()");
        WidgetTabViewModel widgetViewModel = this.viewModel;
        if (widgetViewModel != null) {
            logger.setTag("WidgetTab.VM");
            MutableLiveData liveState = widgetViewModel.state;
            WidgetListState currentState = (WidgetListState) liveState.getValue();
            logger.info("loadList: enter currentState=%s", currentState != null ? currentState.getClass().getSimpleName() : null);
            // Content is kept across restarts, so only a first start or a start after Empty
            // reloads; a start while still Loading launches another load.
            if (liveState.getValue() instanceof WidgetListContent) {
                logger.setTag("WidgetTab.VM");
                logger.debug("loadList: already Content, skip");
                return;
            }
            // setValue runs on the calling thread, so the progress bar shows before the work
            // starts. The result comes back through postValue because the coroutine runs on an IO
            // thread.
            liveState.setValue(WidgetListLoading.INSTANCE);
            // viewModelScope cancels this work when the ViewModel is cleared.
            // The repository's suspend load runs on IO.
            CoroutineBuilders.launch(ViewModelKt.getViewModelScope(widgetViewModel), Dispatchers.getIO(), null, (scope, continuation) -> {
                liveState.postValue(nextWidgetListState(widgetViewModel));
                return Unit.INSTANCE;
            }, 2);
        }
    }

    /**
     * No work on pause, resume or initialization; loading is tied to onFragmentStart.
     */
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
        SharedLogger logger = LoggerHolder.logger;
        logger.setTag("WidgetTab.Fragment");
        logger.info("createFragmentView: inflating fragment_widget_tab");
        // attachToRoot is false because the container attaches the returned view itself.
        View inflate = layoutInflater.inflate(2131558682, viewGroup, false);
        return inflate;
    }

    /** The list state after a load. */
    private static WidgetListState nextWidgetListState(WidgetTabViewModel viewModel) {
        SharedLogger log = LoggerHolder.logger;
        WidgetListPayload payload = null;
        Throwable failure = null;
        try {
            // Any Throwable from the repository sends the code to the built-in fallback below.
            payload = viewModel.repository.load();
        } catch (Throwable t) {
            failure = t;
        }
        WidgetListState nextState;
        if (failure == null) {
            // Splitting by prime flag keeps each group in its original order.
            ArrayList<WidgetEntry> freeServer = new ArrayList<>();
            ArrayList<WidgetEntry> paidServer = new ArrayList<>();
            for (WidgetEntry entry : payload.getWidgets()) {
                if (!entry.getPrimeFlag()) {
                    freeServer.add(entry);
                } else {
                    paidServer.add(entry);
                }
            }
            ArrayList<WidgetItem> freeBuiltin = new ArrayList<>();
            ArrayList<WidgetItem> paidBuiltin = new ArrayList<>();
            for (Object o : WidgetTabViewModel.builtinWidgets()) {
                WidgetItem item = (WidgetItem) o;
                if (!item.entry.getPrimeFlag()) {
                    freeBuiltin.add(item);
                } else {
                    paidBuiltin.add(item);
                }
            }
            // Counts how many paid server widgets fit into the first two rows of six columns;
            // those are placed before the paid builtin widgets. A widget wider than the columns
            // left opens the second row; a second overflow ends the count. Spans are 1 to 6.
            int frontCount = 0;
            // Example with paid server spans 4, 3, 2, 5: the 4 leaves 2 columns, the 3 opens row
            // two and leaves 3, and the 2 leaves 1. The 5 would need a third row, so frontCount is
            // 3 and the 5 goes to the tail.
            int freeColumns = 6;
            int wrappedRows = 0;
            for (WidgetEntry entry : paidServer) {
                int width = Math.max(1, Math.min(6, entry.getDisplaySpanX()));
                if (width > freeColumns) {
                    if (wrappedRows >= 1) {
                        break;
                    }
                    wrappedRows++;
                    freeColumns = 6;
                }
                freeColumns -= width;
                frontCount++;
            }
            // The final order is: free server, free builtin, paid server front, paid builtin,
            // paid server tail.
            ArrayList<WidgetItem> items = new ArrayList<>();
            for (WidgetEntry entry : freeServer) {
                logEntry(log, "free-server", entry);
                items.add(new WidgetItem(entry));
            }
            for (WidgetItem item : freeBuiltin) {
                logEntry(log, "free-builtin", item.entry);
                items.add(item);
            }
            // frontCount never exceeds paidServer.size(), so both subList bounds are valid.
            for (WidgetEntry entry : paidServer.subList(0, frontCount)) {
                logEntry(log, "paid-server-front", entry);
                items.add(new WidgetItem(entry));
            }
            for (WidgetItem item : paidBuiltin) {
                logEntry(log, "paid-builtin", item.entry);
                items.add(item);
            }
            for (WidgetEntry entry : paidServer.subList(frontCount, paidServer.size())) {
                logEntry(log, "paid-server-tail", entry);
                items.add(new WidgetItem(entry));
            }
            nextState = new WidgetListContent(items, payload.getVersion());
        } else {
            log.tag("WidgetTab.VM");
            log.error(failure, "loadList: failure \u2192 builtin fallback or network error");
            // Without server data, built-ins are shown free first, then paid, each in original
            // order, with an empty version string. Only an empty built-in list yields
            // WidgetListEmpty.
            List builtin = WidgetTabViewModel.builtinWidgets();
            if (!builtin.isEmpty()) {
                log.tag("WidgetTab.VM");
                log.warn("server widgets unavailable, fallback to builtin widgets");
                ArrayList<WidgetItem> freeBuiltin = new ArrayList<>();
                ArrayList<WidgetItem> paidBuiltin = new ArrayList<>();
                for (Object o : builtin) {
                    WidgetItem item = (WidgetItem) o;
                    if (!item.entry.getPrimeFlag()) {
                        freeBuiltin.add(item);
                    } else {
                        paidBuiltin.add(item);
                    }
                }
                freeBuiltin.addAll(paidBuiltin);
                nextState = new WidgetListContent(freeBuiltin, "");
            } else {
                nextState = new WidgetListEmpty();
            }
        }
        log.tag("WidgetTab.VM");
        // Every non-content state is logged as a network error, since Empty is the only other
        // result.
        String stateText = nextState instanceof WidgetListContent
                ? "Content(items=" + ((WidgetListContent) nextState).items.size() + ", v=" + ((WidgetListContent) nextState).version + ")"
                : "Empty(NetworkError)";
        log.info("loadList: next state=%s", stateText);
        return nextState;
    }

    /**
     * Logs one entry at debug level and cuts the preview URL to its first 60 characters, so a
     * 100-character URL logs 60; a null URL is logged as null. It logs the raw spanX, not the
     * clamped display span used for layout.
     */
    private static void logEntry(SharedLogger log, String group, WidgetEntry entry) {
        log.tag("WidgetTab.VM");
        String previewUrl = entry.getPreviewUrl();
        log.debug("  entry(" + group + "): type=%s name=%s spanX=%d preview=%s", entry.getWidgetType(),
                entry.getWidgetName(), entry.getSpanX(), previewUrl != null && previewUrl.length() > 60 ? previewUrl.substring(0, 60) : previewUrl);
    }
}
