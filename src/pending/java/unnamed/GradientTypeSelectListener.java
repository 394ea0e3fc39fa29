/*
 * Handles the gradient type spinner in the colour editor. The chosen label decides which controls
 * in the fragment's binding are shown. It also reshapes the ColorInfo lists so gradient types hold
 * two entries and "Normal" holds one. After that, the selected position is stored as the type, the
 * icon change is announced and the preview is redrawn, so the preview reads the updated ColorInfo.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.ColorInfo;

import java.util.List;

public final class GradientTypeSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * Spinner labels in position order; onItemSelected indexes this list with the selected
     * position, so it must match the spinner's entries.
     */
    public final List options;
    public final ColorEditFragment fragment;

    public GradientTypeSelectListener(List list, ColorEditFragment colorEditFragment) {
        this.options = list;
        this.fragment = colorEditFragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        String type = (String) this.options.get(i);
        // The hash comparison is the usual string-switch pre-check, and each branch still confirms
        // with equals. Labels other than "Linear", "Radius" and "Normal" change no views and no
        // lists.
        int hashCode = type.hashCode();
        if (hashCode == -2018804923) {
            if (type.equals("Linear")) {
                // Visibility 0 is VISIBLE and 8 is GONE, so linear gradients show the angle
                // controls and hide the radius ones.
                this.fragment.getBinding().gradientColorLayout.setVisibility(0);
                this.fragment.getBinding().gradientColorTitle.setVisibility(0);
                this.fragment.getBinding().angleTitle.setVisibility(0);
                this.fragment.getBinding().angleSeekBar.setVisibility(0);
                this.fragment.getBinding().angleValue.setVisibility(0);
                this.fragment.getBinding().radiusTitle.setVisibility(8);
                this.fragment.getBinding().radiusSeekBar.setVisibility(8);
                this.fragment.getBinding().radiusValue.setVisibility(8);
                // A single colour is padded to two gradient stops, with "#FF000000" as the second;
                // for example, ["#FF3366CC"] becomes ["#FF3366CC", "#FF000000"]. Empty lists and
                // lists that already have two or more entries are left alone.
                if (!this.fragment.getColorInfo().getHexCode().isEmpty() && this.fragment.getColorInfo().getHexCode().size() == 1) {
                    ColorInfo info = this.fragment.getColorInfo();
                    info.setHexCode(ArrayUtilsKt.listOf(new String[]{this.fragment.getColorInfo().getHexCode().get(0), "#FF000000"}));
                }
                // Colour sources are padded the same way, with ColorInfo.FIXED as the second
                // source.
                if (!this.fragment.getColorInfo().getColorSource().isEmpty() && this.fragment.getColorInfo().getColorSource().size() == 1) {
                    ColorInfo info2 = this.fragment.getColorInfo();
                    ColorInfo.Companion.getClass();
                    info2.setColorSource(ArrayUtilsKt.listOf(new String[]{this.fragment.getColorInfo().getColorSource().get(0), ColorInfo.FIXED}));
                }
            }
        } else if (hashCode != -1955878649) {
            // Mirrors the "Linear" branch with the angle and radius controls swapped, including
            // the same padding of one-entry lists.
            if (hashCode == -1854711630 && type.equals("Radius")) {
                this.fragment.getBinding().gradientColorLayout.setVisibility(0);
                this.fragment.getBinding().gradientColorTitle.setVisibility(0);
                this.fragment.getBinding().angleTitle.setVisibility(8);
                this.fragment.getBinding().angleSeekBar.setVisibility(8);
                this.fragment.getBinding().angleValue.setVisibility(8);
                this.fragment.getBinding().radiusTitle.setVisibility(0);
                this.fragment.getBinding().radiusSeekBar.setVisibility(0);
                this.fragment.getBinding().radiusValue.setVisibility(0);
                if (!this.fragment.getColorInfo().getHexCode().isEmpty() && this.fragment.getColorInfo().getHexCode().size() == 1) {
                    ColorInfo info3 = this.fragment.getColorInfo();
                    info3.setHexCode(ArrayUtilsKt.listOf(new String[]{this.fragment.getColorInfo().getHexCode().get(0), "#FF000000"}));
                }
                if (!this.fragment.getColorInfo().getColorSource().isEmpty() && this.fragment.getColorInfo().getColorSource().size() == 1) {
                    ColorInfo info4 = this.fragment.getColorInfo();
                    ColorInfo.Companion.getClass();
                    info4.setColorSource(ArrayUtilsKt.listOf(new String[]{this.fragment.getColorInfo().getColorSource().get(0), ColorInfo.FIXED}));
                }
            }
        } else if (type.equals("Normal")) {
            // A plain colour hides the gradient controls and trims ColorInfo back to a single
            // entry.
            this.fragment.getBinding().gradientColorLayout.setVisibility(8);
            this.fragment.getBinding().gradientColorTitle.setVisibility(8);
            // An empty list gets white "#FFFFFFFF", and a two-entry list keeps only its first
            // entry. Lists with one entry or more than two entries are left unchanged; the
            // colour-source list below follows the same rule with ColorInfo.FIXED.
            if (this.fragment.getColorInfo().getHexCode().isEmpty()) {
                ColorInfo info5 = this.fragment.getColorInfo();
                info5.setHexCode(ArrayUtilsKt.listOf(new String[]{"#FFFFFFFF"}));
            } else if (this.fragment.getColorInfo().getHexCode().size() == 2) {
                this.fragment.getColorInfo().setHexCode(ArrayUtilsKt.listOf(new String[]{this.fragment.getColorInfo().getHexCode().get(0)}));
            }
            if (this.fragment.getColorInfo().getColorSource().isEmpty()) {
                ColorInfo info6 = this.fragment.getColorInfo();
                ColorInfo.Companion.getClass();
                info6.setColorSource(ArrayUtilsKt.listOf(new String[]{ColorInfo.FIXED}));
            } else if (this.fragment.getColorInfo().getColorSource().size() == 2) {
                this.fragment.getColorInfo().setColorSource(ArrayUtilsKt.listOf(new String[]{this.fragment.getColorInfo().getColorSource().get(0)}));
            }
        }
        // Stores the spinner position, not the label, so the order of the options defines the
        // stored type values.
        this.fragment.getColorInfo().setType(i);
        int currentMode = MainActivity.currentMode;
        ResultUnwrapKt.notifyIconChanged(this.fragment.requireContext());
        this.fragment.refreshPreview();
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
