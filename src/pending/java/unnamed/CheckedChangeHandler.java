/*
 * Single checkbox listener whose behaviour is chosen by an integer kind, with the payload cast to
 * the type that kind expects. Kind 0 persists an apply-to-all-icons flag through a content
 * provider, kind 1 maintains a capped multi-selection of icon shapes, kind 2 forwards the change
 * to a switch preference, and any other kind stores a test-mode flag and refreshes a listener. The
 * same instance can be reattached to the button, as kind 1 does when it rejects a selection.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.SwitchPreferenceCompat;

import com.android.customization.model.shape.IconShapeOption;

import java.util.ArrayList;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged and fixes which class payload must be; a mismatched
     * pair fails with ClassCastException at the first cast.
     */
    public final int kind;
    public final Object payload;

    public CheckedChangeHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                com.android.customization.model.color.ColorSectionController colorSectionController = (com.android.customization.model.color.ColorSectionController) payload;
                // The controller's flag is updated before the provider check, so it changes even
                // when nothing is written.
                colorSectionController.applyToAllIcons = isChecked;
                ColorModelHelper iconColorHelper = colorSectionController.iconColorHelper;

                // Built before the provider check, but its onSuccess runs only after a successful
                // update.
                TypedHolder2 typedHolder2 = new TypedHolder2(13, this);

                GridControlProvider provider = (GridControlProvider) SettingsHelper.getInstance(iconColorHelper.context).gridProvider;
                // No provider or no provider info means the value is not persisted at all.
                if (provider == null || provider.providerInfo == null) {
                    return;
                }

                ContentValues values = new ContentValues();
                values.put("boolean_value", isChecked);
                // update returns the number of rows changed; only exactly one counts as success.
                int updated = iconColorHelper.resolver.update(provider.buildUri("icon_color_apply_all_icons"),
                        values, null, null);
                if (updated == 1) {
                    // The helper's cache is emptied so it does not keep serving values from before
                    // the flag changed.
                    iconColorHelper.cache.clear();
                    typedHolder2.onSuccess();
                }
                break;
            }
            case 1: {
                ShapeOptionAdapter adapter = (ShapeOptionAdapter) payload;
                IconCustomizationState state = (IconCustomizationState) adapter.state;
                IconShapeOption shapeOption = (IconShapeOption) buttonView.getTag();
                if (isChecked) {
                    // The whole selection is replaced when the tapped option is Default, when the
                    // only selected option is Default, or in single-select mode; e.g. with
                    // [Default] selected and maxShapes 4, checking Circle leaves [Circle].
                    if ("Default".equals(shapeOption.title)
                            || state.selectedShapes.size() == 1 && "Default".equals(((IconShapeOption) state.selectedShapes.get(0)).title)
                            || state.maxShapes == 1) {
                        state.selectedShapes.clear();
                        state.selectedShapes.add(shapeOption);
                        adapter.notifyDataSetChanged();
                        androidx.recyclerview.widget.RecyclerView.Adapter shapeListAdapter = state.shapeListAdapter;
                        if (shapeListAdapter != null)
                            shapeListAdapter.notifyDataSetChanged();
                    } else if (state.selectedShapes.size() >= state.maxShapes) {
                        // The listener is detached while unchecking so setChecked(false) does not
                        // re-enter this method; returning early also skips applyShapes.
                        buttonView.setOnCheckedChangeListener(null);
                        buttonView.setChecked(false);
                        buttonView.setOnCheckedChangeListener(this);
                        Toast.makeText(adapter.context, "You can select 4 shapes at most", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        state.selectedShapes.add(shapeOption);
                    }
                } else {
                    // Unchecking removes the option by equals, then the smaller list is applied
                    // below.
                    state.selectedShapes.remove(shapeOption);
                }

                ShapeRepository styleRepository = state.shapeRepository;
                ArrayList selectedShapes = state.selectedShapes;
                // Every accepted change, including removals, pushes the full current list to the
                // repository.
                styleRepository.applyShapes(selectedShapes, new TypedHolder(6, state));
                // The count hint is only shown in multi-select mode and when a count view exists.
                if (state.countView != null && state.maxShapes != 1) {
                    int count;
                    // A lone selection that is the very first shape option (compared by identity)
                    // shows as 0; e.g. [first] gives "0 of 4", [a, b] gives 2.
                    if (selectedShapes.size() == 1 && selectedShapes.get(0) == state.shapeOptions.get(0)) {
                        count = 0;
                    } else {
                        count = selectedShapes.size();
                    }
                    TextView textView = state.countView;
                    textView.setText(textView.getContext().getString(R.string.icon_shape_count_hint, count, state.maxShapes));
                }
                break;
            }
            case 2: {
                SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) payload;
                // callChangeListener returning false vetoes the change, so the button is flipped
                // back to match the unchanged preference.
                if (!switchPreferenceCompat.callChangeListener(isChecked)) {
                    buttonView.setChecked(!isChecked);
                } else {
                    switchPreferenceCompat.setChecked(isChecked);
                }
                break;
            }
            default: {
                ViewGroupHolder viewGroupHolder = (ViewGroupHolder) payload;
                // apply() writes asynchronously, so the static testMode below is what in-process
                // readers see immediately.
                PreferenceManager.getDefaultSharedPreferences(viewGroupHolder.getContext())
                        .edit()
                        .putBoolean("theme_test_mode", isChecked)
                        .apply();

                ViewGroupHolder.testMode = isChecked;

                Context context = viewGroupHolder.getContext();
                // The refresh is skipped when the holder has no context or no listener, but the
                // preference and static flag are still updated.
                if (context != null && viewGroupHolder.listener != null) {
                    int version = ViewGroupHolder.getVersion(context);
                    viewGroupHolder.listener.refresh(version, viewGroupHolder.getContext());
                }

                // The toast text switches on isChecked to report the new state.
                ToastHelper.makeText(viewGroupHolder.getContext(), 0,
                        "测试模式已" + (isChecked ? "开启" : "关闭")).show();
                break;
            }
        }
    }
}
