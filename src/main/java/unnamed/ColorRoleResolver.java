package unnamed;

import com.android.customization.model.color.ColorCustomOption;

import java.util.List;

/**
 * Picks a palette colour by its role name: the colour whose entry in colorTypes names the role,
 * looked up in the foreground list, then the background list of the pair.
 */
public final class ColorRoleResolver {
    private ColorRoleResolver() {
    }

    public static int resolveColor(FocusSortItem pair, String role, int defValue) {
        for (Object list : new Object[]{pair.first, pair.second}) {
            if (list == null) {
                continue;
            }
            for (ColorCustomOption.ColorCustomInfo info : (List<ColorCustomOption.ColorCustomInfo>) list) {
                int index = info.colorTypes == null ? -1 : info.colorTypes.indexOf(role);
                if (index >= 0 && info.colors != null && index < info.colors.length) {
                    return info.colors[index];
                }
            }
        }
        return defValue;
    }
}
