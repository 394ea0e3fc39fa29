/*
 * Dialog that lists clock-calendar styles for one widget. onCreateView builds a grid over an
 * initially empty shared list, shows the loader, and starts a fetch with this fragment as the
 * callback. List results go through filterAndShow, which keeps the styles that match the selected
 * family and span and posts them 200 ms later to showStyles, which fills the adapter. widgetId,
 * spanX and selectedName must be set before the view is created, and a widgetId of -1 closes the
 * dialog at once. No state is saved or restored when the fragment is recreated.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;
import com.calvofen.launcher.R;
import com.midelor.util.ScreenUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class CalendarPickerFragment extends BaseDialogFragment implements Request.Callback<ClockCalendarBean> {
    /**
     * Assigned only in onCreateView; read it through getBinding.
     */
    public ClockCalenderThemeLayoutBinding binding;
    /**
     * -1 means no widget was set, and onCreateView then dismisses the dialog.
     */
    public int widgetId = -1;
    /**
     * Compared with each style's span_x, and it also decides whether the grid uses 2 or 3 columns.
     */
    public int spanX = 2;
    /**
     * Overwritten in onCreateView, so its initial value never reaches the layout manager.
     */
    public int columnCount = 2;
    /**
     * When this equals one of the nice_calendar names, the list switches to showing only those
     * types.
     */
    public String selectedName = "";

    /**
     * Throws until onCreateView has assigned the binding, so it must not be called before the view
     * exists.
     */
    public final ClockCalenderThemeLayoutBinding getBinding() {
        ClockCalenderThemeLayoutBinding clockCalenderThemeLayoutBinding = this.binding;
        if (clockCalenderThemeLayoutBinding != null) {
            return clockCalenderThemeLayoutBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onResult(ArrayList resultData) {
        filterAndShow(resultData);
    }

    @Override
    public final void onUpgrade(ArrayList resultData) {
        filterAndShow(resultData);
    }

    @Override
    public final void onFail(Throwable throwable) {
        // Posting onto the RecyclerView runs the change on the UI thread, and the getView check
        // skips it if the view has been destroyed in the meantime.
        this.getBinding().recyclerView.post(() -> {
            if (getView() != null) {
                getBinding().loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void onUpgrade(String responseText) {
    }

    @Override
    public final void onResult(String responseText) {
    }

    /**
     * Turns the fetched nodes into the style list for this widget and hands it off to showStyles.
     */
    public final void filterAndShow(ArrayList resultData) {
        ArrayList filtered = new ArrayList<>();
        ArrayList<String> niceCalendars = ArrayUtilsKt.arrayListOf(new String[]{"nice_calendar_1", "nice_calendar_2", "nice_calendar_3", "nice_calendar_4", "nice_calendar_5", "nice_calendar_6"});
        boolean isNiceCalendar = niceCalendars.contains(this.selectedName);

        // Name and preview are copied onto every resource before any filtering, so dropped
        // resources are changed as well.
        for (NodeBean netNodeBean : (ArrayList<NodeBean>) resultData) {
            ((ClockCalendarBean) netNodeBean.getResources()).setName(netNodeBean.getName());
            ((ClockCalendarBean) netNodeBean.getResources()).setPreivewUrl(netNodeBean.getPreview());
            // Example: with selectedName "nice_calendar_3", any nice_calendar type is kept
            // whatever its span. Otherwise, with spanX 2, only non-nice types whose span_x is 2
            // pass.
            if (isNiceCalendar) {
                if (!niceCalendars.contains(((ClockCalendarBean) netNodeBean.getResources()).getType())) continue;
            } else if (niceCalendars.contains(((ClockCalendarBean) netNodeBean.getResources()).getType()) || ((ClockCalendarBean) netNodeBean.getResources()).getSpan_x() != this.spanX) {
                continue;
            }
            // keep only resources up to version 2
            if (((ClockCalendarBean) netNodeBean.getResources()).getVersion() <= 2) {
                filtered.add(netNodeBean.getResources());
            }
        }
        // The delayed post puts the update on the UI thread after 200 ms, and the filtered list is
        // captured by the lambda.
        this.getBinding().recyclerView.postDelayed(() -> showStyles(filtered), 200L);
    }

    /** The loader goes and the list shows the styles. */
    private void showStyles(ArrayList filtered) {
        // The view may have been destroyed during the delay, and getBinding would then point at a
        // stale layout.
        if (getView() == null) {
            return;
        }
        getBinding().loadingLayout.setVisibility(View.GONE);
        CalendarAdapter adapter = (CalendarAdapter) getBinding().recyclerView.getAdapter();
        if (adapter != null) {
            adapter.items.clear();
            adapter.items.addAll(filtered);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain is turned off and the incoming state is cleared, pairing with
        // onSaveInstanceState, so no earlier state is reused.
        setRetainInstance(false);
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a widget id there is nothing to configure. Returning null leaves binding unset
        // and skips the fetch, so no callbacks will touch getBinding.
        if (this.widgetId == -1) {
            dismissAllowingStateLoss();
            return null;
        } else {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background leaves only the inflated layout visible.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
        }
        this.binding = new ClockCalenderThemeLayoutBinding(inflater.inflate(R.layout.clock_calender_theme_layout, container, false));
        getBinding().contentLayout.setMinHeight(ScreenUtils.dipToPixels(200));
        getBinding().loadingLayout.setMinimumHeight(ScreenUtils.dipToPixels(200));
        ArrayList<String> niceCalendars = ArrayUtilsKt.arrayListOf(new String[]{"nice_calendar_1", "nice_calendar_2", "nice_calendar_3", "nice_calendar_4", "nice_calendar_5", "nice_calendar_6"});
        boolean isNiceCalendar = niceCalendars.contains(this.selectedName);

        // The same list is given to the span lookup and to the adapter, and it stays empty while
        // the loader is showing.
        ArrayList<ClockCalendarBean> data = new ArrayList<>();
        getBinding().loadingLayout.setVisibility(View.VISIBLE);

        CalendarSpanSizeLookup spanSizeLookup = new CalendarSpanSizeLookup(data, isNiceCalendar);

        // spanX 2 gives two columns, and any other spanX gives three.
        this.columnCount = 3;
        if (this.spanX == 2) {
            this.columnCount = 2;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), this.columnCount, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        this.getBinding().recyclerView.setLayoutManager(layoutManager);

        int paddingPx = ScreenUtils.dipToPixels(16);

        // The decoration receives 16 dp of padding converted to pixels, plus the same span lookup
        // the grid uses, so spacing follows the item spans.
        this.getBinding().recyclerView.addItemDecoration(new CalendarItemDecoration(paddingPx, this, isNiceCalendar, spanSizeLookup));
        this.getBinding().recyclerView.setAdapter(new CalendarAdapter(this, this.getBinding(), data, this.widgetId, niceCalendars));

        Context context = requireContext();
        // The anonymous TypeToken subclass captures ClockCalendarBean as a runtime Type for the
        // Gson-based parsing in the fetch.
        Type type = (new TypeToken<ClockCalendarBean>() {
        }).getType();
        // Results arrive through onResult and onUpgrade, which both filter. Failures hide the
        // loader; string responses are ignored.
        Request.Companion.fetch(context, "https://assets.example/clock/", "calendar", "calendar", this, type);
        return getBinding().getRoot();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Clearing outState means nothing is written for recreation, so onCreate always starts
        // fresh.
        outState.clear();
    }
}
