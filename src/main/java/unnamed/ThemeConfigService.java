/*
 * Keeps a local theme catalogue in step with a config server and picks themes from it.
 * requestThemeConfig starts this service with the stored version. onHandleIntent then asks the
 * server through fetchThemeConfigs and, when the version differs or the file is absent, downloads
 * the catalogue with copyStream to getThemeConfigPath(). It checks that the result parses as JSON
 * and saves the new version. getRandomThemes later reads that file through readThemeConfig and
 * returns a few shuffled themes whose folders are not on disk. The static themeType is shared
 * state, sent to the server as the request type.
 */
package unnamed;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.util.Transport;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeConfigService extends IntentService {
    /**
     * Sent as the "type" parameter by fetchThemeConfigs; it stays empty until something assigns
     * it.
     */
    public static String themeType;

    static {
        ThemeConfigService.themeType = "";
    }

    /**
     * Copies the whole input into the file in 8192-byte chunks, flushes, then closes both streams
     * whether or not the copy worked. Read and write errors are printed rather than thrown, so
     * onHandleIntent relies on its JSON check afterwards to notice a partial file.
     */
    public static void copyStream(final InputStream inputStream, final FileOutputStream fileOutputStream) {
        final byte[] array = new byte[8192];
        final BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 8192);
        final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 8192);
        try {
            int read;
            while ((read = bufferedInputStream.read(array, 0, 8192)) != -1) {
                bufferedOutputStream.write(array, 0, read);
            }
            bufferedOutputStream.flush();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            try {
                bufferedOutputStream.close();
                bufferedInputStream.close();
            }
            catch (Exception closeEx) {
                closeEx.printStackTrace();
            }
        }
    }

    /**
     * Returns at most four themes whose folders are not found on disk, drawn at random from the
     * first five such candidates in file order. For example, if seven entries lack a folder, the
     * first five of those are shuffled and four are returned; with three, all three come back in
     * random order. A missing file gives an empty list. The result is filled only after every
     * entry parses, so an error in any one entry also gives an empty list.
     */
    public static ArrayList getRandomThemes() {
        final ArrayList<ThemeDataBeans> list = new ArrayList<ThemeDataBeans>();
        String configString = null;
        try {
            configString = readThemeConfig();
        }
        catch (Exception ex) {
        }
        if (configString == null) {
            return list;
        }
        final ArrayList<ThemeDataBeans> list2 = new ArrayList<ThemeDataBeans>();
        try {
            final JSONObject jsonObject = new JSONObject(configString);
            // Two catalogue layouts are read: a "themes" array or, when that is absent, a "data"
            // array. If "data" is missing too, getJSONArray throws and the call ends with an empty
            // list.
            final JSONArray optJSONArray = jsonObject.optJSONArray("themes");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); ++i) {
                    final JSONObject jsonObject2 = optJSONArray.getJSONObject(i);
                    final ThemeDataBeans themeDataBeans = new ThemeDataBeans();
                    themeDataBeans.mThemeName = jsonObject2.optString("theme_name");
                    themeDataBeans.mThemeId = jsonObject2.optInt("theme_id");
                    themeDataBeans.mImgFilePath = KKStoreTabHostActivity.getThemePath();
                    final JSONArray optJSONArray2 = jsonObject2.optJSONArray("theme_preview");
                    if (optJSONArray2 != null) {
                        for (int j = 0; j < optJSONArray2.length(); ++j) {
                            themeDataBeans.mThemePreview.add(ThemeUrlUtils.fixUrl(optJSONArray2.getString(j)));
                        }
                    }
                    // The first preview, if any, becomes the cover image; with no previews,
                    // mImgUrl is left untouched.
                    if (themeDataBeans.mThemePreview.size() > 0) {
                        themeDataBeans.mImgUrl = themeDataBeans.mThemePreview.get(0);
                    }
                    themeDataBeans.mImgZipUrl = ThemeUrlUtils.fixUrl(jsonObject2.optString("zip_url"));
                    boolean primeFlag = false;
                    // Here only a prime_tag of exactly 1 marks the theme prime, while the "data"
                    // layout below accepts any value above 0.
                    if (jsonObject2.optInt("prime_tag") == 1) {
                        primeFlag = true;
                    }
                    themeDataBeans.primeFlag = primeFlag;
                    themeDataBeans.mIsZipTheme = true;
                    // substring(19) drops the 19-character "com.welrovan.theme." prefix, so
                    // "com.welrovan.theme.Ocean" gives "Ocean", the name checked on disk.
                    final String substring = (themeDataBeans.mThemePackageName = "com.welrovan.theme." + themeDataBeans.mThemeName).substring(19);
                    // A theme whose folder already exists under the theme path is skipped.
                    // mPosition keeps the entry's index in the server array, not its place in the
                    // returned list.
                    if (!new File(themeDataBeans.mImgFilePath + substring).exists()) {
                        themeDataBeans.mPosition = i;
                        list2.add(themeDataBeans);
                    }
                }
            }
            else {
                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int k = 0; k < jsonArray.length(); ++k) {
                    final JSONObject jsonObject3 = jsonArray.getJSONObject(k);
                    final ThemeDataBeans themeDataBeans2 = new ThemeDataBeans();
                    themeDataBeans2.mThemePackageName = jsonObject3.optString("package_name");
                    final Canvas canvas = ThemeUrlUtils.canvas;
                    // Chinese locales take theme_name_cn; every other locale takes theme_name_en.
                    themeDataBeans2.mThemeName = (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("zh") ? jsonObject3.optString("theme_name_cn") : jsonObject3.optString("theme_name_en"));
                    themeDataBeans2.mImgFilePath = KKStoreTabHostActivity.getThemePath();
                    themeDataBeans2.mImgUrl = ThemeUrlUtils.resolveUrl(jsonObject3.optString("theme_preview"));
                    final JSONArray optJSONArray3 = jsonObject3.optJSONArray("theme_preview_list");
                    if (optJSONArray3 != null) {
                        for (int l = 0; l < optJSONArray3.length(); ++l) {
                            final String string = optJSONArray3.getString(l);
                            // Empty preview entries are dropped, in this layout only.
                            if (!TextUtils.isEmpty((CharSequence)string)) {
                                themeDataBeans2.mThemePreview.add(ThemeUrlUtils.resolveUrl(string));
                            }
                        }
                    }
                    themeDataBeans2.mNewHotType = jsonObject3.optInt("new_hot_tag");
                    themeDataBeans2.mImgZipUrl = jsonObject3.optString("apk_url");
                    themeDataBeans2.launcherTag = jsonObject3.optString("launcher_tag");
                    themeDataBeans2.primeFlag = (jsonObject3.optInt("prime_tag") > 0);
                    themeDataBeans2.mIsZipTheme = true;
                    // package_name must be at least 19 characters long. A shorter one throws
                    // StringIndexOutOfBoundsException, which the catch below takes, so the whole
                    // call returns an empty list.
                    final String substring2 = themeDataBeans2.mThemePackageName.substring(19);
                    // The theme is offered only when its name is absent from the theme path and
                    // from both compat paths.
                    if (!new File(themeDataBeans2.mImgFilePath + substring2).exists() && !new File(KKStoreTabHostActivity.getThemeCompatPath() + substring2).exists() && !new File(KKStoreTabHostActivity.getThemeCompatPath2() + substring2).exists() && !new File(KKStoreTabHostActivity.getThemeCompatPath2() + substring2).exists()) {
                        themeDataBeans2.mPosition = k;
                        list2.add(themeDataBeans2);
                    }
                }
            }
            // subList is a view, so the shuffle reorders list2's first five items in place; the
            // loop then stops once four are taken.
            final List<ThemeDataBeans> subList = list2.subList(0, Math.min(5, list2.size()));
            Collections.shuffle(subList);
            for (int n = 0; n < subList.size() && list.size() < 4; ++n) {
                list.add(subList.get(n));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Joins the file's lines with their line breaks removed, which JSON parsing tolerates. A
     * missing or unreadable file throws IOException, and the reader is closed either way.
     */
    public static String readThemeConfig() throws IOException {
        final String themeConfigPath = getThemeConfigPath();
        final File file = new File(themeConfigPath);
        final StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            return sb.toString();
        }
        finally {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
    }

    /**
     * Resolves to the base path plus "/.theme/theme_config_new"; onHandleIntent writes this file
     * and readThemeConfig reads it.
     */
    public static String getThemeConfigPath() {
        final String rootPath = KKStoreTabHostActivity.ROOT_PATH;
        return KKStoreTabHostActivity.getBasePath().concat("/.theme/") + "theme_config_new";
    }

    /**
     * Sends a GET to the config endpoint, whose host comes from the "launcher.server" system
     * property or a fixed default, and returns theme, wallpaper, version and icon-pack values in
     * that order. Missing keys come back as empty strings. A network or JSON failure leaves the
     * three config values null and the version empty, which onHandleIntent treats as nothing to
     * do.
     */
    public static String[] fetchThemeConfigs() {
        String themeConfig = null;
        String wallpaperConfig = null;
        String themeVersion = "";
        String iconPackConfig = null;
        final Bundle bundle = new Bundle();
        bundle.putString("type", ThemeConfigService.themeType);

        try {
            final JSONObject jsonObject = new JSONObject(Transport.httpGet(bundle, System.getProperty("launcher.server", "https://config.example") + "/cfg/get_theme_cfgzip.php"));
            themeConfig = jsonObject.optString("theme_cfg");
            wallpaperConfig = jsonObject.optString("wallpaper_cfg");
            iconPackConfig = jsonObject.optString("iconpack_cfg");
            themeVersion = jsonObject.optString("theme_version");
            return new String[] { themeConfig, wallpaperConfig, themeVersion, iconPackConfig };
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        return new String[] { themeConfig, wallpaperConfig, themeVersion, iconPackConfig };
    }

    /**
     * Starts the service explicitly within this package. It sends the version last saved by
     * onHandleIntent, or 0 before any download, so an unchanged catalogue can be skipped.
     */
    public static void requestThemeConfig(final Context context) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final int themeVersion = defaultSharedPreferences.getInt("extra_theme_version", 0);
        final Intent intent = new Intent(context, ThemeConfigService.class);
        intent.setAction("com.nu.launcher.ACTION_GET_THEME_CONFIG");
        intent.putExtra("extra_theme_version", themeVersion);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    public ThemeConfigService() {
        super(null);
    }

    /**
     * requestThemeConfig's request: the config server names the theme config's address and
     * version; a version other than the one sent, or no config file yet, downloads the config
     * to getThemeConfigPath() and stores its version.
     */
    @Override
    public void onHandleIntent(final Intent intent) {
        if (intent == null || !"com.nu.launcher.ACTION_GET_THEME_CONFIG".equals(intent.getAction())) {
            return;
        }
        final String[] configs = fetchThemeConfigs();
        // Covers both a failed fetch (null) and a server that gives no theme catalogue (empty).
        if (TextUtils.isEmpty(configs[0])) {
            return;
        }
        int version = 0;
        try {
            // A blank or non-numeric version stays 0; for example "" gives 0, which then matches a
            // stored 0.
            version = Integer.parseInt(configs[2]);
        }
        catch (NumberFormatException ex) {
        }
        final File file = new File(getThemeConfigPath());
        // Because isFile is also checked, a deleted or never-written catalogue is fetched even
        // when the versions match.
        if (version == intent.getIntExtra("extra_theme_version", 0) && file.isFile()) {
            return;
        }
        try {
            // Creates the .theme folder on first use; without it, the FileOutputStream constructor
            // would throw FileNotFoundException.
            file.getParentFile().mkdirs();
            copyStream(new URL(ThemeUrlUtils.resolveUrl(configs[0])).openStream(), new FileOutputStream(file));
            try {
                // A download that does not parse is deleted and its version is not saved, so the
                // next request fetches it again.
                new JSONObject(readThemeConfig());
            }
            catch (JSONException ex) {
                ex.printStackTrace();
                file.delete();
                return;
            }
            // Saved only after the file parses; an IOException anywhere above leaves the old
            // version in place.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("extra_theme_version", version).apply();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
