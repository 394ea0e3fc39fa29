/*
 * Fetches the wallpaper configuration when asked with ACTION_GET_THEME_CONFIG and publishes it to
 * WallpaperConfigStore, then picks random wallpapers from whatever config was stored.
 * onHandleIntent reuses a cached config URL from shared preferences or asks ThemeConfigService for
 * a new one. It then fetches the config either as a zip archive cached as wallpaper.zip, which
 * parseZipConfig reads, or as plain text over HTTP GET. A config with a version that differs from
 * the intent's extra is saved, and any non-empty config triggers a package-local
 * WALLPAPER_ONLINE_ACTION broadcast. pickRandomWallpapers works only on what an earlier run saved
 * through WallpaperConfigStore.
 */
package com.welrovan.lib.theme.config;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.midelor.prefs.PrefHelper;
import com.midelor.util.IOUtil;
import com.midelor.util.Transport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThemeConfigService;
import unnamed.WallpaperConfigStore;
import unnamed.WallpaperItem;

@Deprecated
public class WpaperConfigService extends IntentService {

    /**
     * Fallback config version used when the downloaded JSON has no readable "config_version"; it
     * matches the default of the "extra_wallpaper_version" intent extra, so such a config is not
     * saved unless the caller passed a non-zero version.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Passes a null name to IntentService, whose constructor argument only names the worker
     * thread.
     */
    protected WpaperConfigService() {
        super(null);
    }

    /**
     * Returns at most six randomly chosen items from the stored wallpaper config, for example 6 of
     * 10 stored items, or all 4 of 4 in shuffled order.
     */
    public static ArrayList pickRandomWallpapers() {
        ArrayList target = new ArrayList();
        String jsonStr = WallpaperConfigStore.getWallpaperConfig();
        // A missing or empty stored config yields an empty list rather than null, so callers can
        // iterate without a check.
        if (jsonStr == null || jsonStr.length() == 0) {
            return target;
        }
        // Shuffles a copy, so the list returned by parseWallpapers is never reordered.
        ArrayList temp = new ArrayList(WallpaperConfigStore.parseWallpapers(jsonStr));
        Collections.shuffle(temp);
        for (int i = 0; i < temp.size() && i < 6; i++) {
            target.add((WallpaperItem) temp.get(i));
        }
        return target;
    }

    /**
     * Reads the config text files inside the archive without extracting anything to disk. The
     * general wallpaper text is the return value, and the flower, samsung, rose and fold files go
     * straight into WallpaperConfigStore as a side effect. The result is "" when no general file
     * is found, when it is empty, or when the first path check rejects an entry.
     */
    public static String parseZipConfig(File file) {
        // Holds the text of the last "wallpaper_cfg_cn.txt" or "wallpaper_cfg_foreign.txt" entry;
        // if both are present, whichever comes later in the archive wins.
        String str = "";
        ZipFile zipFile = null;
        InputStream instream;
        String resultString;
        try {
            String entryName;
            zipFile = new ZipFile(file);
            Enumeration entries = zipFile.entries();
            while (true) {
                if (!entries.hasMoreElements()) {
                    break;
                }
                ZipEntry entity = (ZipEntry) entries.nextElement();
                // Directory entries carry no content and are skipped before any path check.
                if (entity.isDirectory()) {
                    continue;
                }
                entryName = entity.getName();
                try {
                    // Checks the entry against the archive's parent directory. A SecurityException
                    // here abandons the whole archive and returns "", dropping any general config
                    // already read into str, but stores already set by earlier entries stay set.
                    String canonicalPath = file.getParentFile().getCanonicalPath();
                    IOUtil.checkZipEntryPath(new File(canonicalPath, entity.getName()), canonicalPath);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    return "";
                }
                File dataDir = file.getParentFile();
                File newFile = new File(dataDir, entity.getName());
                try {
                    String name = newFile.getCanonicalPath();
                    if (!name.startsWith(dataDir.getCanonicalPath())) {
                        throw new SecurityException("Found Zip Path Traversal Vulnerability with " + name);
                    }
                } catch (SecurityException e) {
                    // entries resolving outside the archive's directory are skipped
                    continue;
                }
                // Dispatches on the entry name's suffix through nested checks. The first branch
                // matches either general file, and each later branch handles one store; entries
                // matching no suffix are ignored.
                if (!entryName.endsWith("wallpaper_cfg_cn.txt") && !entryName.endsWith("wallpaper_cfg_foreign.txt")) {
                    if (!entryName.endsWith("flower_wallpaper_cfg.txt")) {
                        if (!entryName.endsWith("samsung_wallpaper_cfg.txt")) {
                            if (!entryName.endsWith("rose_wallpaper_cfg.txt")) {
                                if (entryName.endsWith("fold_wallpaper_cfg.txt")) {
                                    instream = zipFile.getInputStream(entity);
                                    if (instream != null) {
                                        // readLine strips line terminators, so a multi-line file
                                        // is joined with no separators. That is harmless for JSON
                                        // but merges text that spans lines.
                                        BufferedReader in = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
                                        StringBuffer stringBuffer = new StringBuffer();
                                        while (true) {
                                            String line = in.readLine();
                                            if (line == null) {
                                                break;
                                            }
                                            stringBuffer.append(line);
                                        }
                                        resultString = stringBuffer.toString();
                                    } else {
                                        resultString = "";
                                    }
                                    // An empty file never overwrites a store's existing config;
                                    // the same guard applies to the flower, samsung and rose
                                    // branches.
                                    if (!TextUtils.isEmpty(resultString)) {
                                        WallpaperConfigStore.setFoldConfig(resultString);
                                    }
                                }
                            } else {
                                instream = zipFile.getInputStream(entity);
                                if (instream != null) {
                                    BufferedReader in = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
                                    StringBuffer stringBuffer = new StringBuffer();
                                    while (true) {
                                        String line = in.readLine();
                                        if (line == null) {
                                            break;
                                        }
                                        stringBuffer.append(line);
                                    }
                                    resultString = stringBuffer.toString();
                                } else {
                                    resultString = "";
                                }
                                if (!TextUtils.isEmpty(resultString)) {
                                    WallpaperConfigStore.setRoseConfig(resultString);
                                }
                            }
                        } else {
                            instream = zipFile.getInputStream(entity);
                            if (instream != null) {
                                BufferedReader in = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
                                StringBuffer stringBuffer = new StringBuffer();
                                while (true) {
                                    String line = in.readLine();
                                    if (line == null) {
                                        break;
                                    }
                                    stringBuffer.append(line);
                                }
                                resultString = stringBuffer.toString();
                            } else {
                                resultString = "";
                            }
                            if (!TextUtils.isEmpty(resultString)) {
                                WallpaperConfigStore.setSamsungConfig(resultString);
                            }
                        }
                    } else {
                        instream = zipFile.getInputStream(entity);
                        if (instream != null) {
                            BufferedReader in = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
                            StringBuffer stringBuffer = new StringBuffer();
                            while (true) {
                                String line = in.readLine();
                                if (line == null) {
                                    break;
                                }
                                stringBuffer.append(line);
                            }
                            resultString = stringBuffer.toString();
                        } else {
                            resultString = "";
                        }
                        if (!TextUtils.isEmpty(resultString)) {
                            WallpaperConfigStore.setFlowerConfig(resultString);
                        }
                    }
                } else {
                    instream = zipFile.getInputStream(entity);
                    if (instream != null) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
                        StringBuffer stringBuffer = new StringBuffer();
                        while (true) {
                            String line = in.readLine();
                            if (line == null) {
                                break;
                            }
                            stringBuffer.append(line);
                        }
                        // Unlike the store branches, an empty general file still replaces str, and
                        // a null stream leaves the earlier value.
                        str = stringBuffer.toString();
                    }
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // Closing here covers every exit, including the early return after a rejected entry.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

    /**
     * IntentService runs this on its worker thread one intent at a time, so the blocking network
     * and file work below does not stall the main thread.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        String urlResource;
        // Any other action or a null intent is ignored without touching preferences or the
        // network.
        if (intent != null && "ACTION_GET_THEME_CONFIG".equals(intent.getAction())) {
            SharedPreferences sharedPreferences = getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
            if (!TextUtils.isEmpty("")) {
                String configUrl = sharedPreferences.getString("wallpaper_cfg_url_1", "");
                if (!TextUtils.isEmpty(configUrl)) {
                    if (!configUrl.contains("https") || System.currentTimeMillis() - sharedPreferences.getLong("last_req_wallpaper_cfg", -1) >= 172800000) {
                        configUrl = null;
                    }
                }
                if (TextUtils.isEmpty(configUrl)) {
                    getApplicationContext();
                    Bundle bundle = new Bundle();
                    bundle.putString("product", "");
                    String url = null;
                    try {
                        url = new JSONObject(Transport.httpGet(bundle, System.getProperty("launcher.server", "https://config.example") + "/api/wp")).optString("wallpaper_cfg");
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        sharedPreferences.edit().putString("wallpaper_cfg_url_1", url).putLong("last_req_wallpaper_cfg", System.currentTimeMillis()).apply();
                    }
                    urlResource = url;
                } else {
                    urlResource = configUrl;
                }
            } else {
                // Uses the wallpaper URL cached by an earlier run. It is discarded when it lacks
                // "https" or when "last_req_service_cfg" is at least 172800000 ms (48 hours) old.
                // A missing timestamp defaults to -1, so the age is larger than the current time
                // and a refetch always follows.
                urlResource = sharedPreferences.getString("wallpaper_cfg_url", "");
                if (!TextUtils.isEmpty(urlResource)) {
                    if (!urlResource.contains("https") || System.currentTimeMillis() - sharedPreferences.getLong("last_req_service_cfg", -1) >= 172800000) {
                        urlResource = null;
                    }
                }
                if (TextUtils.isEmpty(urlResource)) {
                    getApplicationContext();
                    // The result is read by position: element 0 is stored as "theme_cfg_url",
                    // element 1 as "wallpaper_cfg_url", and element 2 as "theme_version".
                    String[] urlList = ThemeConfigService.fetchThemeConfigs();
                    String wallpaperResource = urlList[1];
                    String themeResource = urlList[0];
                    String themeVersion = urlList[2];
                    // Preferences and the 48-hour timestamp are written only when element 0 is
                    // non-empty, yet element 1 is still used below. A non-empty wallpaper URL with
                    // an empty element 0 is therefore fetched now but not cached.
                    if (!TextUtils.isEmpty(themeResource)) {
                        sharedPreferences.edit().putString("theme_cfg_url", themeResource).putString("wallpaper_cfg_url", wallpaperResource).putString("theme_version", themeVersion).putLong("last_req_service_cfg", System.currentTimeMillis()).apply();
                    }
                    urlResource = wallpaperResource;
                }
            }
            if (!TextUtils.isEmpty(urlResource)) {
                try {
                    String str = "";
                    // The caller's current config version; it decides below whether the downloaded
                    // config is saved.
                    int intExtra = intent.getIntExtra("extra_wallpaper_version", 0);
                    // A URL ending in "zip" is treated as an archive to download, and any other
                    // URL as a plain-text config.
                    if (urlResource.endsWith("zip")) {
                        URL zipUrl = new URL(urlResource);
                        try {
                            URLConnection openConnection = zipUrl.openConnection();
                            // Fixed cache path, so every download overwrites the same archive, and
                            // parseZipConfig resolves entries against the cache directory.
                            File zipFile = new File(getCacheDir() + File.separator + "wallpaper.zip");
                            if (openConnection != null) {
                                // Is -1 when the server gives no length, which never equals a real
                                // file size, so the archive is downloaded again.
                                int contentLength = openConnection.getContentLength();
                                if (!zipFile.exists()) {
                                    zipFile.createNewFile();
                                }
                                boolean upToDate = false;
                                if (zipFile.exists()) {
                                    long fileSize = 0L;
                                    if (zipFile.exists()) {
                                        FileInputStream sizeStream = null;
                                        try {
                                            sizeStream = new FileInputStream(zipFile);
                                            // available() on a local file stream gives its
                                            // remaining byte count, which is the whole size when
                                            // the stream is freshly opened. An unreadable file
                                            // keeps size 0.
                                            fileSize = sizeStream.available();
                                        } catch (Exception e) {
                                            Log.e("ThemeRepository", "getFileSize failed", e);
                                        } finally {
                                            IOUtil.closeSilently(sizeStream);
                                        }
                                    }
                                    // A freshly created empty file matches only a remote length of
                                    // 0. For example, a 0-byte cache against a 52000-byte archive
                                    // forces a download.
                                    upToDate = fileSize == contentLength;
                                }
                                // the cached archive is kept when its size matches the remote one
                                if (!upToDate) {
                                    // Opening the stream truncates the cached file, so a download
                                    // that fails partway leaves a partial archive. Its size will
                                    // not match next time, so it is fetched again.
                                    FileOutputStream tmpOut = new FileOutputStream(zipFile);
                                    try {
                                        ThemeConfigService.copyStream(openConnection.getInputStream(), tmpOut);
                                        if (0 != ((long) contentLength) && contentLength != -1) {
                                            Log.e("WpaperConfigService", "Download incomplete bytesCopied=0, length" + contentLength);
                                        }
                                    } finally {
                                        tmpOut.close();
                                    }
                                }
                            }
                            // Runs whether or not a download happened, so an up-to-date cached
                            // archive is re-read on each request and its store configs are set
                            // again.
                            str = parseZipConfig(zipFile);
                        } catch (Exception e) {
                            // a failed download leaves the config empty
                        }
                    } else {
                        Bundle requestBundle = new Bundle();
                        // A non-zip resource is fetched with an empty request bundle, and the
                        // response body is used as the config text as-is.
                        str = Transport.httpGet(requestBundle, urlResource);
                    }
                    if (!TextUtils.isEmpty(str)) {
                        String configName = WallpaperConfigStore.sConfigName;
                        // Stays at DEFAULT_VALUE when the text is not JSON or lacks
                        // "config_version", so a non-JSON config is compared as version 0.
                        int i = DEFAULT_VALUE;
                        try {
                            i = new JSONObject(str).getInt("config_version");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Saves only on a version change. For example, extra 3 and config_version
                        // 4 stores version 4 and the new config, while equal versions skip both
                        // writes.
                        if (intExtra != i) {
                            PrefHelper.getInstance(this).putInt(i, PrefHelper.getPrefName(this), "extra_wallpaper_version");
                            WallpaperConfigStore.saveWallpaperConfig(str);
                        }
                        // Broadcasts for every non-empty config, even when nothing was saved.
                        // setPackage limits delivery to this app's own receivers.
                        Intent broadcast = new Intent();
                        broadcast.setAction("WALLPAPER_ONLINE_ACTION");
                        broadcast.setPackage(getPackageName());
                        getApplication().sendBroadcast(broadcast);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
