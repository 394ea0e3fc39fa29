/*
 * Click listener whose behaviour is picked by kind, with target, position and payload read
 * differently for each kind. Kind 0 moves the shape selection in a GeometryClockSettingActivity,
 * kind 1 toggles an icon-back option in an IconBackModel, and any other kind forwards the click to
 * ThemePreviewAdapter.dispatchItemClick. Both selection cases refresh the previously selected row
 * and the clicked one, so the adapter redraws the old and new highlight.
 */
package unnamed;

import android.view.View;

import com.midelor.themestore.core.model.IconBackOption;
import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity;
import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity$ShapeAdapter;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.util.ArrayList;

// -------------------- 点击事件处理 --------------------
public final class OnClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final Object payload;
    /**
     * Chosen by the caller of the first constructor; the IconBackAdapter constructor fixes it at
     * 1.
     */
    public final int kind;

    public OnClickDispatcher(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    public OnClickDispatcher(IconBackAdapter target, IconBackOption payload, int position) {
        kind = 1;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                GeometryClockSettingActivity activity = (GeometryClockSettingActivity) target;
                GeometryClockSettingActivity$ShapeAdapter adapter =
                        (GeometryClockSettingActivity$ShapeAdapter) payload;

                // Clicking the already selected shape does nothing, except at position equal to
                // the bean count, an entry past the last bean that reacts to every click.
                if (activity.getSelectedShape() != position ||
                        position == activity.getGeometryBeans().size()) {
                    int old = activity.getSelectedShape();
                    activity.setSelectedShape(position);
                    // The cover image shows only while the selection indexes a real bean, e.g.
                    // with 4 beans positions 0 to 3 show it and position 4 hides it.
                    activity.getBinding().coverIv.setVisibility(
                            activity.getSelectedShape() < activity.getGeometryBeans().size() ?
                                    View.VISIBLE : View.GONE);

                    // old was read before setSelectedShape so the previously highlighted item can
                    // be redrawn.
                    adapter.notifyItemChanged(old);
                    adapter.notifyItemChanged(position);
                    activity.updatePreviewView();
                }
                break;
            }

            case 1: {
                IconBackAdapter adapter = (IconBackAdapter) target;
                IconBackOption item = (IconBackOption) payload;
                IconBackModel viewModel = adapter.model;
                IconBackOption oldSelected = viewModel.selectedOption;
                ArrayList selected = viewModel.selectedOptions;

                // Index of the prior selection in the option list, or -1 if there was none or it
                // isn't in the list.
                int oldIndex = oldSelected != null ?
                        viewModel.options.indexOf(oldSelected) : -1;

                // Clicking a different option makes it the only selection; clicking the selected
                // one clears it and hands the loader a list holding one option with an empty name.
                if (viewModel.selectedOption != item) {
                    viewModel.selectedOption = item;
                    selected.clear();
                    selected.add(item);
                    IconBackModel.applySelection(viewModel);
                } else {
                    viewModel.selectedOption = null;
                    selected.clear();

                    ArrayList<IconBackOption> list = new ArrayList<>();
                    IconBackOption none = new IconBackOption("");
                    list.add(none);

                    viewModel.loader.load(list, new IconBackModelCallback(viewModel, 1));
                }

                // The old index is divided by columnCount while position is used as is, e.g. index
                // 7 with 3 columns refreshes item 2; -1 / 3 is 0 in Java, and a columnCount of 0
                // throws ArithmeticException.
                adapter.notifyItemChanged(oldIndex / viewModel.columnCount);
                adapter.notifyItemChanged(position);
                break;
            }

            default: {
                // Every kind other than 0 and 1 takes this path, casting target and payload
                // without checks.
                ThemePreviewAdapter.dispatchItemClick((ThemePreviewAdapter) target, position, (ThemeDataBeans) payload);
                break;
            }
        }
    }
}
