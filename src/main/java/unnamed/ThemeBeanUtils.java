package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import kotlin.Unit;

/**
 * Theme events shared by the store screens: themeLiveData carries Unit each time a theme is
 * applied (RoseThemeFragment reloads its online list on it); applyEvents carries the
 * WidgetApplyInfo of a widget applied from its preview screen.
 */
public final class ThemeBeanUtils {
    public static final MutableLiveData themeLiveData = new MutableLiveData();
    public static final MutableLiveData applyEvents = new MutableLiveData();
    /** The theme last applied from the preview screen. */
    public static final CurrentTheme current = new CurrentTheme();

    public static void markApplied(ThemeDataBeans theme) {
        themeLiveData.postValue(Unit.INSTANCE);
    }

    /** Holds the applied theme; observers get the bean each time one is saved. */
    public static final class CurrentTheme extends MutableLiveData<ThemeDataBeans> {
        public void save(ThemeDataBeans theme) {
            postValue(theme);
        }
    }
}
