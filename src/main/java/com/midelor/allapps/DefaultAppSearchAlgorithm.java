package com.midelor.allapps;

import android.os.Handler;
import android.os.Looper;

import com.midelor.AppInfo;
import com.midelor.compat.ComponentKey;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DefaultAppSearchAlgorithm {

    public final Handler handler;
    public final List<AppInfo> apps;
    /**
     * Inside the brackets, | is a literal, so runs of pipes count as separators along with space
     * characters.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile(
            "[\\s|\\p{javaSpaceChar}]+");

    public DefaultAppSearchAlgorithm(ArrayList<AppInfo> apps) {
        this.apps = apps;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** Drops results not yet delivered; a new query follows unless the search is being closed. */
    public void cancel(boolean interruptActiveRequests) {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Finds the apps with a word of their label starting with each word of the query, and posts
     * them (as component keys) to the callbacks.
     */
    public void doSearch(String query, AllAppsContainerView callbacks) {
        String[] queryWords = WHITESPACE_PATTERN.split(query.trim().toLowerCase());
        ArrayList<ComponentKey> result = new ArrayList<>();
        for (AppInfo info : apps) {
            String[] words = WHITESPACE_PATTERN.split(String.valueOf(info.title).toLowerCase());
            boolean matches = true;
            for (String q : queryWords) {
                boolean found = false;
                for (String w : words) {
                    if (w.startsWith(q)) {
                        found = true;
                        break;
                    }
                }
                matches &= found;
            }
            if (matches) result.add(new ComponentKey(info.componentName, info.user));
        }
        handler.post(new DefaultAppSearchAlgorithm$DeliverResultsRunnable(callbacks, query, result));
    }
}
