package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welrovan.lib.theme.widget.model.WidgetListPayload;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The widget tab's list: the server's list, cached as widget_list/cool_widgets.json under the
 * app's external files. load() blocks (the caller runs it off the main thread): it returns the
 * cache or the server list, whichever is newer by version, and throws when it has neither.
 */
public final class WidgetRepository {
    public final Context context;
    public final String url;
    public final Gson gson = new Gson();

    public WidgetRepository(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    private File cacheFile() {
        return new File(new File(context.getExternalFilesDir(null), "widget_list"), "cool_widgets.json");
    }

    public final WidgetListPayload fetchRemote() throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(ThemeUrlUtils.resolveUrl(url)).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return gson.fromJson(response.body().string(), WidgetListPayload.class);
        }
    }

    public final void saveCache(WidgetListPayload payload) {
        File file = cacheFile();
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), gson.toJson(payload).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LoggerHolder.LOGGER.tag("WidgetTab.Repo");
            LoggerHolder.LOGGER.error(e, "saveCache failed");
        }
    }

    public final WidgetListPayload load() throws Throwable {
        SharedLogger logger5 = LoggerHolder.LOGGER;
        logger5.tag("WidgetTab.Repo");
        logger5.info("load: start url=%s", url);
        File file3 = cacheFile();
        WidgetListPayload widgetListPayload = null;
        if (file3.exists()) {
            try {
                String json = new String(Files.readAllBytes(file3.toPath()), StandardCharsets.UTF_8);
                WidgetListPayload widgetListPayload2 = gson.fromJson(json, WidgetListPayload.class);
                // A cache is used only if it parsed to a payload with a non-empty version.
                if (widgetListPayload2 != null && widgetListPayload2.getVersion().length() > 0) {
                    widgetListPayload = widgetListPayload2;
                }
            } catch (IOException e2) {
                logger5.tag("WidgetTab.Repo");
                logger5.error(e2, "loadCached IO failed");
            } catch (JsonSyntaxException e3) {
                logger5.tag("WidgetTab.Repo");
                logger5.error(e3, "loadCached parse failed");
            }
        }
        logger5.tag("WidgetTab.Repo");
        logger5.info("load: cache=%s", widgetListPayload == null ? "MISS" : "HIT v=" + widgetListPayload.getVersion() + " count=" + widgetListPayload.getWidgets().size());
        WidgetListPayload remote = null;
        Throwable remoteError = null;
        try {
            // A failed fetch is kept, so the cache can still be used.
            remote = fetchRemote();
            logger5.tag("WidgetTab.Repo");
            logger5.info("load: remote OK v=%s count=%d", remote.getVersion(), remote.getWidgets().size());
        } catch (Throwable t) {
            remoteError = t;
            logger5.tag("WidgetTab.Repo");
            logger5.error(t, "load: remote FAIL");
        }
        // No cache and remote failed is a failure. No cache and remote succeeded saves and returns
        // the remote payload. Cache and remote failed returns the cache. Both present keeps the
        // cache when the versions match, and otherwise saves and returns the remote payload.
        if (widgetListPayload == null && remote == null) {
            logger5.tag("WidgetTab.Repo");
            logger5.error(remoteError, "load: result=FAILURE (no cache + remote failure)");
            throw remoteError;
        } else if (widgetListPayload == null) {
            saveCache(remote);
            logger5.tag("WidgetTab.Repo");
            logger5.info("load: result=SUCCESS (no-cache + persist)");
            return remote;
        } else if (remote == null) {
            logger5.tag("WidgetTab.Repo");
            logger5.warn("load: result=SUCCESS (cache fallback, remote failed)");
            return widgetListPayload;
        } else if (remote.getVersion().equals(widgetListPayload.getVersion())) {
            logger5.tag("WidgetTab.Repo");
            logger5.info("load: result=SUCCESS (version=%s same, keep cache)", remote.getVersion());
            return widgetListPayload;
        }
        logger5.tag("WidgetTab.Repo");
        logger5.info("load: result=SUCCESS (version local=%s != remote=%s, REPLACE)", widgetListPayload.getVersion(), remote.getVersion());
        saveCache(remote);
        return remote;
    }
}
