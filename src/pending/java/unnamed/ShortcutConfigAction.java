/*
 * A callback bound to an activity and a mode, invoked with a ShortcutInfo. Mode 0 opens the icon
 * editor for that shortcut: it finds or creates the shortcut's sub-config, saves a copy of the
 * current icon config, loads the config to edit and switches the screen to the editor. Any other
 * mode only records the shortcut as selected. Both return the shared VoidResult instance.
 */
package unnamed;

import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.IconConfig;
import com.iconlib.edit.studio.bean.SubConfigs;
import com.midelor.ShortcutInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ShortcutConfigAction implements ValueFunction {
    public final int mode;
    public final MainActivity activity;

    public ShortcutConfigAction(MainActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object item) {
        int i = this.mode;
        VoidResult unit = VoidResult.instance;
        MainActivity mainActivity = this.activity;
        ShortcutInfo shortcutInfo = (ShortcutInfo) item;
        switch (i) {
            case 0:
                int i2 = MainActivity.sharedState;
                StateHolder subConfigsState = mainActivity.subConfigsState;
                StateHolder iconConfigState = mainActivity.iconConfigState;
                // The key is the first name the icon mapping lists for the component; an absent or
                // empty list, or an empty first name, falls back to package and class joined by an
                // underscore, e.g. package a.b and class a.b.C give a.b_a.b.C.
                List list = (List) ((IconMapping) mainActivity.getIconMappingState().getValue()).getComponentMap().get(shortcutInfo.componentName.toString());
                String str = list != null ? (String) ListUtils.firstOrNull(list) : null;
                if (str == null || str.length() == 0) {
                    str = FolderUtil.concat(shortcutInfo.componentName.getPackageName(), "_", shortcutInfo.componentName.getClassName());
                }
                SubConfigs subConfigs = null;
                // The first sub-config whose key equals this key is used.
                Iterator it = ((Iterable) subConfigsState.getValue()).iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (ObjectChecks.areEqual(((SubConfigs) next).getKey(), str)) {
                        subConfigs = (SubConfigs) next;
                        break;
                    }
                }
                IconConfig iconConfig = (IconConfig) iconConfigState.getValue();
                // A deep copy of the config in place before editing, or null when there is none.
                mainActivity.previousConfig = iconConfig != null ? iconConfig.deepCopy() : null;
                if (subConfigs == null) {
                    // A new sub-config gets a file name from its key, e.g.
                    // sub_configs_a.b_a.b.C.json, and is added to a fresh copy of the list, so the
                    // state receives a new list object.
                    subConfigs = new SubConfigs(str, "sub_configs_" + str + ".json");
                    ArrayList arrayList = new ArrayList();
                    arrayList.addAll((Collection) subConfigsState.getValue());
                    arrayList.add(subConfigs);
                    subConfigsState.updateState(null, arrayList);
                    Object value = iconConfigState.getValue();
                    // The icon config state is given back its current value unchanged.
                    iconConfigState.updateState(null, value);
                } else {
                    // If no stored config loads, a copy of the current one is used, or null if
                    // there is no current config.
                    IconConfig loaded = CoroutineBuilders.loadIconConfig(mainActivity, mainActivity.configRoot, subConfigs.getName());
                    if (loaded == null) {
                        Object value2 = iconConfigState.getValue();
                        loaded = value2 != null ? ((IconConfig) value2).deepCopy() : null;
                    }
                    iconConfigState.setValue(loaded);
                }
                StateHolder selectedSubConfigState = mainActivity.selectedSubConfigState;
                selectedSubConfigState.getClass();
                selectedSubConfigState.updateState(null, subConfigs);
                StateHolder selectedShortcutState = mainActivity.selectedShortcutState;
                selectedShortcutState.getClass();
                selectedShortcutState.updateState(null, shortcutInfo);
                // 0 is VISIBLE and 8 is GONE: the editor shows and the list hides.
                mainActivity.getBinding().editorLayout.setVisibility(0);
                mainActivity.getBinding().listLayout.setVisibility(8);
                return unit;
            default:
                int i3 = MainActivity.sharedState;
                // This mode only updates the selected shortcut, leaving the editor and configs as
                // they are.
                StateHolder shortcutState = mainActivity.selectedShortcutState;
                shortcutState.getClass();
                shortcutState.updateState(null, shortcutInfo);
                ShortcutInfo shortcutInfo2 = (ShortcutInfo) shortcutState.getValue();
                return unit;
        }
    }
}
