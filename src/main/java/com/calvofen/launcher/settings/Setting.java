/*
 * Groups static launcher helpers under an abstract page-change listener whose rotate-gesture
 * callbacks are left to subclasses. The helpers read system memory figures and load a theme's
 * widget color config and widget drawables, looking in the theme folder first and then at bundled
 * assets or resources chosen by theme package. They also convert lock patterns to and from compact
 * strings and keep per-widget type, category and color entries in the widget_cfg_pref_name
 * preferences, keyed by an index suffix. Two static fields hold weather values in memory only,
 * shared by every caller in the process.
 */
package com.calvofen.launcher.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calvofen.launcher.gesture.RotateGestureDetector;
import com.calvofen.launcher.locker.LockPatternView;
import com.calvofen.launcher.slidingmenu.lib.CustomViewAbove.OnPageChangeListener;
import com.calvofen.launcher.widget.custom.ColorWidgetBean;
import com.calvofen.launcher.widget.custom.WidgetConfigUtils;
import com.midelor.prefs.PrefHelper;
import com.midelor.theme.ThemeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;

import unnamed.Logger;
import unnamed.LoggerHolder;
import unnamed.ThreadLocalHolder;

/**
 * Subclasses supply the rotate begin and end handlers; the page-scroll callback is a no-op here.
 */
public abstract class Setting implements OnPageChangeListener {

	/**
	 * Nothing in this class saves or loads it, so it is back to false after a process restart.
	 */
	private static boolean mIsUsingRealWeather = false;
    /**
     * Starts at 200 and changes only through setWeatherType; like the flag above it is
     * process-wide and not persisted.
     */
    private static int mWeatherType = 200;

	public abstract void onRotateBegin(RotateGestureDetector rotateGestureDetector);
	public abstract void onRotateEnd(RotateGestureDetector rotateGestureDetector);
	@Override
	public void onPageScrolled(){}

    public static long getAvailMemorytoLong(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return mi.availMem;
    }

    /**
     * Takes the number from the first line of /proc/meminfo, which is in kB. Example: "MemTotal:
     * 3903456 kB" splits on whitespace runs into "MemTotal:", "3903456" and "kB", so token 1 gives
     * 3903456 * 1024 = 3997138944 bytes. An IOException leaves the result at 0.
     */
    public static long getTotalMemorytoLong() {
        long memory = 0L;
        String path = "/proc/meminfo";
        String firstLine = "";
        String[] tokens;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            firstLine = reader.readLine();

            tokens = firstLine.split("\\s+");
            for (String num : tokens) {
            }
            // The long 1024L widens the product to long, so totals above 2 GB do not overflow int.
            memory = Integer.valueOf(tokens[1]).intValue() * 1024L; //获得系统总内存，单位是KB，乘以1024转换为Byte
            reader.close();

        } catch (IOException e) {
        }
        return memory;
    }

    /**
     * Tries THEME_FILE_PATH/<theme file name>/theme_widget_cfg.json first and parses its joined
     * lines into a ColorWidgetBean. If that file is absent or fails to parse, it uses a bundled
     * asset chosen by theme package name, where any unlisted package gets the sf_1 asset. It
     * returns null only when neither step yields a bean; a missing asset throws IOException to the
     * caller.
     */
    public static ColorWidgetBean getColorWidgetBean(Context context) throws IOException {
        String fileName = ThemeUtil.getThemeFileName(context);
        if (fileName.length() > 0) {
            String filePath = SettingData.THEME_FILE_PATH + fileName + "/theme_widget_cfg.json";
            File file = new File(filePath);
            if (file.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                StringBuffer sb = new StringBuffer();
                // forEachLine strips line terminators, so the lines are joined with nothing
                // between them.
                TextStreamsKt.forEachLine(reader, text -> {
                    text.getClass();
                    sb.append(text);
                    return Unit.INSTANCE;
                });
                reader.close();
                // Any parse failure is swallowed here, so control drops to the asset fallback
                // below.
                try {
                    return new ColorWidgetBean(new String(sb));
                } catch (Throwable ignored) {

                }
            }
        }
        String packageName = ThemeUtil.getThemePackageName(context);
        if (packageName.length() > 0) {
            String assertName;
            switch(packageName) {
                case "com.welrovan.color.theme_material_1":
                    assertName = "mt_1_theme_widget_cfg.json";
                    break;
                case "com.welrovan.color.theme_surface_2":
                    assertName = "sf_2_theme_widget_cfg.json";
                    break;
                case "com.welrovan.color.theme_surface_3":
                    assertName = "sf_3_theme_widget_cfg.json";
                    break;
                case "com.welrovan.color.theme_surface_4":
                    assertName = "sf_4_theme_widget_cfg.json";
                    break;
                default:
                    assertName = "sf_1_theme_widget_cfg.json";
                    break;
            }
            // open throws IOException when the asset is missing, and that propagates out of this
            // method.
            InputStream is = context.getAssets().open(assertName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            TextStreamsKt.forEachLine(reader, text -> {
                sb.append(text);
                return Unit.INSTANCE;
            });
            is.close();
            reader.close();
            try {
                return new ColorWidgetBean(new String(sb));
            } catch (Throwable ignored) {

            }
        }
        return null;
    }

    /**
     * Resolves a drawable in three steps: <key>.png in the theme folder, then a drawable resource
     * named by a theme-package prefix plus key, then resId. Example: with no theme file and the
     * package mapped to sf_2_, key "bg" looks up drawable "sf_2_bg". Returns null only if all
     * three miss.
     */
    public static Drawable getColorWidgetCfgDrawable(Context context, int resId, String key) {
        String assertKey = "";
        Drawable drawable = null;
        String fileName = ThemeUtil.getThemeFileName(context);
        if (fileName.length() > 0) {
            String filePath = SettingData.THEME_FILE_PATH + fileName + "/" +key + ".png";
            File file = new File(filePath);
            if (file.exists()) {
                // Decodes the file on every call; nothing here caches the result.
                return new BitmapDrawable(BitmapFactory.decodeFile(filePath, new BitmapFactory.Options()));
            }
        }
        String packageName = ThemeUtil.getThemePackageName(context);
        if (packageName.length() > 0) {
            switch(packageName) {
                case "com.welrovan.color.theme_surface_1":
                    assertKey = "sf_1_".concat(key);
                    break;
                case "com.welrovan.color.theme_material_1":
                    assertKey = "mt_1_".concat(key);
                    break;
                case "com.welrovan.color.theme_surface_2":
                    assertKey = "sf_2_".concat(key);
                    break;
                case "com.welrovan.color.theme_surface_3":
                    assertKey = "sf_3_".concat(key);
                    break;
                case "com.welrovan.color.theme_surface_4":
                    assertKey = "sf_4_".concat(key);
                    break;
            }
            // An unlisted package gets no prefix; getIdentifier returns 0 when no drawable has the
            // requested name, which drops to the resId step.
            int assertId = context.getResources().getIdentifier(assertKey, "drawable", context.getPackageName());
            if (assertId > 0) {
                Resources resources = context.getResources();
                Resources.Theme theme = context.getTheme();
                ThreadLocal threadLocal = ThreadLocalHolder.sThreadLocal;
                return resources.getDrawable(assertId, theme);
            }
        }
        // A resId of 0 or below means the caller has no fallback resource.
        if(resId > 0) {
            Resources resources = context.getResources();
            ThreadLocal threadLocal = ThreadLocalHolder.sThreadLocal;
            return resources.getDrawable(resId, null);
        }
        return drawable;
    }

    /**
     * Encodes each cell as one byte, row * 3 + column, so the cell at row 1, column 2 becomes 5
     * and a pattern of n cells becomes n characters; a null list gives an empty string.
     */
    public static String patternToString(ArrayList<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        final int patternSize = pattern.size();

        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            res[i] = (byte) (cell.row * 3 + cell.column);
        }
        return new String(res);
    }

    /**
     * Reverses patternToString: each byte b becomes the cell at row b / 3, column b % 3, so 5
     * gives row 1, column 2. An empty string gives an empty list; a null string throws.
     */
    public static ArrayList<LockPatternView.Cell> stringToPattern(String string) {
        ArrayList<LockPatternView.Cell> res = new ArrayList<LockPatternView.Cell>();

        final byte[] bytes = string.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            res.add(LockPatternView.Cell.of(b / 3, b % 3));
        }
        return res;
    }

    /**
     * Stores category twice: through PrefHelper under the unindexed key pref_widget_type, and directly
     * under pref_widget_category_<rcount>.
     */
    public static void setWidgetCategory(Context appContext, int rcount, String category) {
        PrefHelper.getInstance(appContext).putString("widget_cfg_pref_name", "pref_widget_type", category);
        SharedPreferences pref;
        SharedPreferences.Editor prefEditor;
        // Opens the same widget_cfg_pref_name file PrefHelper was given above; commit writes
        // synchronously before returning.
        pref = appContext.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE);
        prefEditor = pref.edit();
        Logger logger = LoggerHolder.logger;
        logger.tag("测试");
        logger.log("setWidgetCategory: " + rcount + " " + category);
        // This indexed key has an underscore before the index, unlike the pref_widget_type keys
        // used by getWidgetType and setWidgetType.
        prefEditor.putString("pref_widget_category_" + rcount, category);
        prefEditor.commit();
    }

    /**
     * Reads the color stored under "pref_widget_color" plus the index, default 0, and returns the
     * first list in WidgetConfigUtils.colorArray whose first element equals it. When none matches
     * it returns colorArray.get(1), so colorArray needs at least two entries.
     */
    public static ArrayList getWidgetColor(int rcount, Context context) {
        SharedPreferences pref = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE);
        int color = pref.getInt("pref_widget_color" + rcount, 0);
        for (ArrayList<Integer> list : WidgetConfigUtils.colorArray) {
            if (list.get(0) != null && list.get(0).intValue() == color) {
                return list;
            }
        }
        return WidgetConfigUtils.colorArray.get(1);
    }

    /**
     * Key is "pref_widget_type" directly followed by the index, e.g. index 3 reads
     * "pref_widget_type3"; an unset entry yields an empty string.
     */
    public static String getWidgetType(int rcount, Context context) {
        SharedPreferences pref;
        pref = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE);
        String type = pref.getString("pref_widget_type" + rcount, "");
        Logger logger = LoggerHolder.logger;
        logger.tag("测试");
        logger.log("getWidgetType: " + rcount + " " +type);
        return type;
    }

    /**
     * Writes the same key getWidgetType reads and commits synchronously.
     */
    public static void setWidgetType(Context appContext, int rcount, String type) {
        SharedPreferences pref;
        SharedPreferences.Editor prefEditor;
        pref = appContext.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE);
        prefEditor = pref.edit();
        Logger logger = LoggerHolder.logger;
        logger.tag("测试");
        logger.log("setWidgetType: " + rcount + " " + type);
        prefEditor.putString("pref_widget_type" + rcount, type);
        prefEditor.commit();
    }

    /**
     * Removes the indexed func-category entry; removing an absent key leaves the stored values
     * unchanged.
     */
    public static void removeWidgetFuncCategory(int countInx, Context context) {
        // The same file the other widget helpers use.
        SharedPreferences preferences = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("pref_widget_func_category_" + countInx);
        editor.commit();
    }

	public static boolean getIsUsingRealWeather() {
		return mIsUsingRealWeather;
	}

	public static void setIsUsingRealWeather(boolean isUsingRealWeather) {
		Setting.mIsUsingRealWeather = isUsingRealWeather;
	}
	public static int getWeatherType() {
		return mWeatherType;
	}

	public static void setWeatherType(int weatherType) {
		Setting.mWeatherType = weatherType;
	}
	
}
