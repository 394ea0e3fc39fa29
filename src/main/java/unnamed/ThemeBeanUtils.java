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

    public static void markApplied(ThemeDataBeans theme) {
        themeLiveData.postValue(Unit.INSTANCE);
    }
}
