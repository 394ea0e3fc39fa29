package unnamed;

import com.android.customization.model.color.ColorCustomOption;

import java.util.List;

/** Looks a colour up by its role ("primary", "surface", ...) in an icon-colour palette pair. */
public final class ColorSchemeUtils {
    /** The colour whose role is given in the palette's first list, else defValue. */
    public static int getColorOrDefault(FocusSortItem palette, String role, int defValue) {
        for (Object o : (List) palette.first) {
            ColorCustomOption.ColorCustomInfo info = (ColorCustomOption.ColorCustomInfo) o;
            int index = info.colorTypes == null ? -1 : info.colorTypes.indexOf(role);
            if (index >= 0 && index < info.colors.length) {
                return info.colors[index];
            }
        }
        return defValue;
    }
}
