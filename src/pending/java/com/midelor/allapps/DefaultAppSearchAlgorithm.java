package com.midelor.allapps;

import android.os.Handler;
import android.os.Looper;

import com.midelor.AppInfo;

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
}
