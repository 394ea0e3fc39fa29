/*
 * Coroutine body that either saves or discards the current icon-studio sub-config. It first
 * removes the current sub-config's key from the studio state's map. When saving, it rewrites
 * sub_configs.json with the full list in pretty-printed form and writes the icon config to a file
 * named after the sub-config. When discarding, it drops the sub-config from the published list,
 * rewrites sub_configs.json in compact form and deletes that sub-config's file. In both cases, a
 * pending icon config is then applied, the shortcut selection is reset and the icons are
 * refreshed.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.IconConfig;
import com.iconlib.edit.studio.bean.SubConfigs;
import com.midelor.ShortcutInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class SubConfigSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final boolean saveIconConfig;

    public SubConfigSaveTask(MainActivity activity, boolean saveIconConfig, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.saveIconConfig = saveIconConfig;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SubConfigSaveTask(this.activity, this.saveIconConfig, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh task for this scope and runs the body synchronously with Unit. It
        // returns Unit whatever the body produced.
        SubConfigSaveTask task = (SubConfigSaveTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // If the coroutine was resumed with a failure, this rethrows it before any state is
            // touched.
            ResultKt.throwOnFailure(result);
            MainActivity activity = this.activity;
            MutableFlowState studioState = activity.getStudioState();
            MutableFlowState subConfigList = activity.subConfigList;
            ReadOnlyFlowState subConfigs = activity.subConfigs;
            HashMap subConfigMap = ((StudioState) studioState.getValue()).subConfigMap;
            ReadOnlyFlowState currentSubConfig = activity.currentSubConfig;
            SubConfigs current = (SubConfigs) currentSubConfig.state.getValue();
            Object selected = null;
            // With no current sub-config the key is null, and removing a null key from a HashMap
            // is a harmless no-op.
            String key = current != null ? current.getKey() : null;
            // Mutates the map held inside the current StudioState value in place. No new state
            // value is published.
            ViewUtils.asMutableMap(subConfigMap).remove(key);
            if (this.saveIconConfig) {
                String configName = activity.configName;
                List subConfigItems = (List) subConfigs.state.getValue();
                Object subConfigValue = currentSubConfig.state.getValue();
                // These getClass calls fail fast with a NullPointerException if the current
                // sub-config, icon config, config name or list is missing.
                subConfigValue.getClass();
                SubConfigs subConfig = (SubConfigs) subConfigValue;
                Object iconConfigValue = activity.iconConfig.state.getValue();
                iconConfigValue.getClass();
                IconConfig iconConfig = (IconConfig) iconConfigValue;
                configName.getClass();
                subConfigItems.getClass();
                File externalFilesDir = activity.getExternalFilesDir(null);
                File subConfigsFile = new File(ConcatHelpers.concat(externalFilesDir != null
                        ? externalFilesDir.getAbsolutePath() : null, "/icon_studio/configs"), configName);
                File subConfigsJson = new File(subConfigsFile, "sub_configs.json");
                // Deleting and recreating the file means each save starts from an empty file.
                if (subConfigsJson.exists()) {
                    subConfigsJson.delete();
                }

                File parentFile = subConfigsJson.getParentFile();
                if (parentFile != null) {
                    // Creates the config directory if it is missing, so createNewFile does not
                    // fail.
                    parentFile.mkdirs();
                }

                subConfigsJson.createNewFile();
                GsonBuilder builder = new GsonBuilder();
                builder.setPrettyPrinting();
                // sub_configs.json holds the whole sub-config list.
                FileUtils.writeText(subConfigsJson, builder.create().toJson(subConfigItems));
                File configFile = new File(subConfigsFile, subConfig.getName());
                if (configFile.exists()) {
                    configFile.delete();
                }

                configFile.createNewFile();
                GsonBuilder iconBuilder = new GsonBuilder();
                iconBuilder.setPrettyPrinting();
                // The file named after the sub-config holds its icon config.
                FileUtils.writeText(configFile, iconBuilder.create().toJson(iconConfig));
            } else {
                ArrayList list = new ArrayList<>();
                // Copies the list, drops the current entry and publishes the copy, so observers
                // get a new list instead of a mutated one.
                list.addAll((Collection) subConfigList.getValue());
                Object removed = currentSubConfig.state.getValue();
                ViewUtils.asMutableCollection(list);
                list.remove(removed);
                subConfigList.getClass();
                subConfigList.updateState(null, list);
                String configName = activity.configName;
                List subConfigItems = (List) subConfigs.state.getValue();
                Object subConfigValue = currentSubConfig.state.getValue();
                subConfigValue.getClass();
                SubConfigs subConfig = (SubConfigs) subConfigValue;
                configName.getClass();
                subConfigItems.getClass();
                File externalFilesDir = activity.getExternalFilesDir(null);
                File subConfigsFile = new File(ConcatHelpers.concat(externalFilesDir != null
                        ? externalFilesDir.getAbsolutePath() : null, "/icon_studio/configs"), configName);
                File subConfigsJson = new File(subConfigsFile, "sub_configs.json");
                if (subConfigsJson.exists()) {
                    subConfigsJson.delete();
                }

                File parentFile = subConfigsJson.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }

                // Unlike the save branch, this writes compact JSON.
                FileUtils.writeText(subConfigsJson, new Gson().toJson(subConfigItems));
                File configFile = new File(subConfigsFile, subConfig.getName());
                // The sub-config's own file is deleted and not recreated.
                if (configFile.exists()) {
                    configFile.delete();
                }
            }

            IconConfig pendingIconConfig = activity.pendingIconConfig;
            // A pending icon config is applied once and then cleared, so a second run does not
            // apply it again.
            if (pendingIconConfig != null) {
                MutableFlowState iconConfigState = activity.iconConfigState;
                iconConfigState.getClass();
                iconConfigState.updateState(null, pendingIconConfig);
                activity.pendingIconConfig = null;
                activity.selectedPosition = 0;
                MutableFlowState selectedShortcut = activity.selectedShortcut;
                // Select the first shortcut that already has a custom icon
                for (Object item : (Iterable) activity.shortcuts.state.getValue()) {
                    ShortcutInfo info = (ShortcutInfo) item;
                    if (info.icon instanceof CustomIcon
                            || ((StudioState) activity.getIconState().getValue()).iconMap().containsKey(info.component.toString())) {
                        selected = item;
                        break;
                    }
                }
                selectedShortcut.setValue(selected);
                activity.refreshIcons();
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged without declaring it.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
