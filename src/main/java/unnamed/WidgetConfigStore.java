package unnamed;

import android.content.Context;

/** Stores a widget's configuration JSON under "pref_widget_cfg" + id, where the wrap views read it. */
public final class WidgetConfigStore {
    private WidgetConfigStore() {
    }

    public static void putWidgetBean(Context context, int widgetId, String bean) {
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
                .putString("pref_widget_cfg" + widgetId, bean).commit();
    }
}
