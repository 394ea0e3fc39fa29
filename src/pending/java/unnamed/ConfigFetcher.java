/*
 * Runs as a Kotlin coroutine body that downloads one of two JSON configurations and returns the
 * outcome wrapped in a KotlinResult. Mode 0 fetches the theme config and any other mode the
 * wallpaper config. The result holds either the response text or a Failure carrying the exception,
 * and the theme path can also yield an empty string when the remote version is not newer. invoke
 * builds a fresh instance through create and runs invokeSuspend with Unit, so the constructor
 * fields carry the mode, context and known version into the work. Both paths persist what they
 * fetch.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.midelor.prefs.PrefHelper;
import com.midelor.util.IOUtil;
import com.midelor.util.Transport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result.Failure;
import kotlin.ResultKt;

/**
 * Fetches the theme config (mode 0) or the wallpaper config (any other mode).
 */
public final class ConfigFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend: 0 means theme config, and every
     * other value means wallpaper config, which create normalises to 1.
     */
    public final int mode;
    public final Context context;
    /**
     * Version already held locally. The theme path skips its download when the remote version is
     * not above it, and the wallpaper path rewrites its saved copy whenever the fetched
     * config_version differs from it.
     */
    public final int currentVersion;

    public ConfigFetcher(Context context, int currentVersion, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.context = context;
        this.currentVersion = currentVersion;
    }

    /**
     * Returns a new instance bound to the given continuation, carrying over context and version so
     * each run starts from fresh coroutine state.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                ConfigFetcher configFetcher = new ConfigFetcher(this.context, this.currentVersion, continuation, 0);
                return configFetcher;
            default:
                return new ConfigFetcher(this.context, this.currentVersion, continuation, 1);
        }
    }

    /**
     * Both branches do the same thing: they create a fresh instance for this scope and
     * continuation, then start it with Unit as the resume value.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.mode) {
            case 0:
                return ((ConfigFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ConfigFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before any network work
                // starts.
                ResultKt.throwOnFailure(obj);
                Context applicationContext = this.context.getApplicationContext();
                int installedVersion = this.currentVersion;
                Object themeResult;
                try {
                    String themeConfigUrl = ByteStrings.getThemeConfigUrl(applicationContext);
                    // A missing URL is returned as a Failure result rather than thrown, so callers
                    // see one result shape for every error.
                    if (TextUtils.isEmpty(themeConfigUrl)) {
                        Exception exc = new Exception("Theme config URL is empty");
                        return new KotlinResult(new Failure(exc));
                    }
                    // The stored theme_version string is used as a URL, and the body it returns is
                    // parsed as a plain integer version.
                    String themeVersionUrl = applicationContext.getSharedPreferences("store_pref_file", 4).getString("theme_version", "");
                    if (!TextUtils.isEmpty(themeVersionUrl)) {
                        // A network or number-format error here is swallowed and falls through to
                        // the full download, so an unreachable version endpoint never blocks a
                        // refresh.
                        try {
                            // Nothing to fetch when the remote version is not newer than the current one
                            if (Integer.parseInt(Transport.httpGet(new Bundle(), themeVersionUrl)) <= installedVersion) {
                                // Empty text signals that there is no newer config; for example, a
                                // remote version of 5 with an installed version of 5 ends here.
                                return new KotlinResult("");
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    String themeResponse;
                    // URLs ending in zip are read through the archive helper; any other URL is
                    // fetched as plain HTTP text.
                    if (StringUtils.endsWith(themeConfigUrl, "zip", false)) {
                        themeResponse = ByteStrings.readZipConfig(applicationContext, themeConfigUrl);
                    } else {
                        themeResponse = Transport.httpGet(new Bundle(), themeConfigUrl);
                    }
                    themeResult = themeResponse;
                    Logger logger = LoggerHolder.logger;
                    logger.setTag("ThemeRepository");
                    logger.log("saveThemeConfig: responseNew=".concat(themeResponse));
                    // Saving happens before the result is built, so an exception while saving
                    // turns the whole fetch into a Failure even though the text was downloaded.
                    ByteStrings.saveThemeConfig(themeResponse);
                } catch (Exception e) {
                    Log.e("ThemeRepository", "fetchThemeConfig failed", e);
                    themeResult = new Failure(e);
                }
                return new KotlinResult(themeResult);
            default:
                ResultKt.throwOnFailure(obj);
                Context appContext = this.context.getApplicationContext();
                int savedVersion = this.currentVersion;
                // The text and the result both start empty, so a zip URL whose connection is null
                // leaves the response empty and ends in the empty-response failure below.
                String response = "";
                Object wallpaperResult = response;
                // Stays 0 when the JSON lacks config_version or does not parse, and 0 still counts
                // as different from any non-zero saved version.
                int configVersion = 0;
                try {
                    String wallpaperConfigUrl = ByteStrings.getWallpaperConfigUrl(appContext);
                    if (TextUtils.isEmpty(wallpaperConfigUrl)) {
                        Exception urlError = new Exception("Wallpaper config URL is empty");
                        return new KotlinResult(new Failure(urlError));
                    }
                    if (StringUtils.endsWith(wallpaperConfigUrl, "zip", false)) {
                        // The connection's reported content length decides whether the cached
                        // archive is reused; its stream is read only when a download is needed.
                        URLConnection connection = new URL(wallpaperConfigUrl).openConnection();
                        File file = new File(appContext.getCacheDir(), "wallpaper.zip");
                        if (connection != null) {
                            int contentLength = connection.getContentLength();
                            // Creating the empty file first means the existence check below
                            // passes. A new empty file measures 0 bytes, which differs from any
                            // positive remote length and forces a download.
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            // Download again only when the cached archive size differs from the remote one
                            boolean upToDate = false;
                            if (file.exists()) {
                                long fileSize = 0L;
                                FileInputStream input = null;
                                try {
                                    input = new FileInputStream(file);
                                    // available() on a FileInputStream reports the bytes left to
                                    // read, so it serves as the file size here; a failure leaves
                                    // the size at 0.
                                    fileSize = input.available();
                                } catch (Exception e) {
                                    Log.e("ThemeRepository", "getFileSize failed", e);
                                } finally {
                                    IOUtil.closeQuietly(input);
                                }
                                // Example: a cached file of 2048 bytes and a remote length of 2048
                                // keeps the file. A remote length of -1, returned when the length
                                // is unknown, never matches, so the archive is downloaded every
                                // time.
                                upToDate = fileSize == contentLength;
                            }
                            if (!upToDate) {
                                // Opening the output stream truncates the cached file, so the
                                // download replaces the old archive completely.
                                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                    ThemeConfigService.copyStream(connection.getInputStream(), fileOutputStream);
                                }
                            }
                            // The text comes from the cached archive file, whether it was just
                            // downloaded or reused.
                            response = ByteStrings.readFileText(file);
                            wallpaperResult = response;
                        }
                    } else {
                        response = Transport.httpGet(new Bundle(), wallpaperConfigUrl);
                        wallpaperResult = response;
                    }
                    // An empty response from either branch is reported as a Failure instead of
                    // being parsed or saved.
                    if (TextUtils.isEmpty(response)) {
                        Exception emptyError = new Exception("Wallpaper config response is empty");
                        return new KotlinResult(new Failure(emptyError));
                    }
                    try {
                        configVersion = new JSONObject(response).getInt("config_version");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Example: saved 3 and fetched 3 writes nothing, while saved 3 and fetched 4
                    // stores 4 and rewrites the file. Because the test is inequality, a lower
                    // remote version also replaces the local copy.
                    if (savedVersion != configVersion) {
                        // Stores the fetched version under extra_wallpaper_version in the
                        // preferences file named by PrefHelper.
                        PrefHelper.getInstance(appContext).putInt(configVersion, PrefHelper.getPrefsName(appContext), "extra_wallpaper_version");
                        try {
                            // Errors while writing the config copy are only printed, and the fetch
                            // still returns the response text as its result.
                            File configFile = new File(ThemeFiles.baseDir + "wallpaper_cfg");
                            if (!configFile.getParentFile().exists()) {
                                configFile.getParentFile().mkdirs();
                            }
                            try (FileOutputStream output = new FileOutputStream(configFile)) {
                                output.write(response.getBytes());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    Log.e("WallpaperRepository", "fetchWallpaperConfig failed", e);
                    wallpaperResult = new Failure(e);
                }
                return new KotlinResult(wallpaperResult);
        }
    }
}
