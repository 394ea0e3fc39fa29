/*
 * Loads ad definitions from a JSON config, keeps them in memory, and decides which ad to load or
 * show. loadAdConfig reads AdHelpers.configJson and turns it into AdBean objects. It drops some of
 * them by type, source, host package and process, then fills the shared collections ads, adsByPid
 * and adsByPlace. The constructor starts remote config fetches, rolls over the daily counters and
 * reads the request/show/click caps, all from the "damixgg_pref" preferences. findReadyAd and
 * showAd pick a loaded interstitial and fall back to a random "zmob" entry that opens
 * AppRecommendActivity, while preloadAds spaces out loads on the main-thread handler. getInstance
 * returns a NoOpAdManager until managerReady is true.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.da.config.activity.AppRecommendActivity;
import com.facebook.ads.InterstitialAd;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.NetworkUtil;
import com.midelor.util.ScreenChangeUtil;
import com.midelor.util.ThreadPoolUtils;
import com.midelor.util.Utilities;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager implements ScreenChangeUtil.ScreenChangeListener {

    // 展示自家推荐应用的随机因子
    private static final String KEY_AD_SHOWOUT_CHANCE = "ad_ourapp_showout_ramdon_factor";
    //最大广告请求次数
    private static final String KEY_MAX_AD_REQS = "ad_req_max";
    //最大广告展示次数
    private static final String KEY_MAX_AD_SHOWS = "ad_show_max";
    //最大广告点击次数
    private static final String KEY_MAX_AD_CLICKS = "ad_click_max";

    /**
     * Singleton that getInstance creates lazily; if the constructor throws it stays null, so a
     * later getInstance call tries again.
     */
    public static AdManager instance;
    public static Application application;
    /**
     * Request, show and click caps, read from preferences by the constructor; when a key is absent
     * they default to 200, 80 and 20.
     */
    public static int maxAdRequests;
    public static int maxAdShows;
    public static int maxAdClicks;
    /**
     * Set only as the constructor's last step; while it is false getInstance returns a
     * NoOpAdManager instead of this class.
     */
    public static boolean managerReady;
    /**
     * Maps each ad_place string to an ArrayList of the AdBeans configured for it; callers treat an
     * empty map as "config not parsed yet".
     */
    public final HashMap adsByPlace = new HashMap();
    /**
     * Maps a pid to the first AdBean accepted with that pid; later beans with the same pid get
     * that first bean as sharedAd.
     */
    public final HashMap adsByPid = new HashMap();
    /**
     * Accepted ads in priority order; findReadyAd and preloadAds walk it front to back, so this
     * order decides which ad wins and how long each load is delayed.
     */
    public final ArrayList ads = new ArrayList();
    public static boolean configReady;
    public static boolean configLoading;
    /**
     * Comes from ad_priority_source. "admob" or "fb" sorts the ads, "admob_fb" or "fb_admob"
     * interleaves them, and any other value, including a missing key (""), keeps config order.
     */
    public String priorityPlatform = "0";
    /**
     * Main-looper handler created in the constructor; ad loads are posted on it with delays in
     * multiples of 2000 ms.
     */
    public static Handler mainHandler;
    public final LinkedList adQueue = new LinkedList();
    public static String admobAppId = "";
    public static boolean mobileAdsInitialized, initCalled, adsPaused, adsEnabled = true, adsAllowed = true;
    public static int pendingCount;

    /**
     * Each step reads or writes the "damixgg_pref" file. managerReady is set last, so getInstance
     * only treats the manager as usable after everything above has finished.
     */
    public AdManager(Context context) {
        // Keeps the first Application seen so that static helpers such as incrementCounter can
        // reach preferences without being given a Context.
        if (application == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                application = (Application) appContext;
            }
        }
        Context applicationContext = context.getApplicationContext();
        // last_req_times defaults to -1, so on first run the elapsed time is far above the limit
        // and a fetch is queued.
        long lastRequestTime = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE)
                .getLong("last_req_times", -1L);
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            File cacheDir = new File(externalCacheDir, "da_cache");
            // 缓存不存在或超过12小时则重新请求
            if (!new File(cacheDir, "da_mix.json").exists() || System.currentTimeMillis() - lastRequestTime > 43200000L) {
                AsynHttpRequest.executeRunnable(new ConfigLoadTask(applicationContext, 4), null);
            }
        }

        mainHandler = new Handler(Looper.getMainLooper());
        // DelayedInitTask mode 0 runs on the main thread five seconds after construction.
        mainHandler.postDelayed(new DelayedInitTask(0), 5000L);

        // Parses only when nothing has been indexed yet. A JSONException is printed and
        // construction goes on with whatever the collections hold.
        if (adsByPlace.size() == 0) {
            try {
                loadAdConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        NetworkUtil.init(context);

        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        // The daily counters belong to the day-of-year stored in upload_current_day. A stored 0
        // means first run, so only today is written. A different day reports the four totals,
        // stores the new day, then removes the counters and commits.
        int savedDay = prefs.getInt("upload_current_day", 0);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (savedDay == 0) {
            PrefHelper.getInstance(context).putInt(today, "damixgg_pref", "upload_current_day");
        } else if (today != savedDay) {
            StatReporter.report("" + prefs.getInt("daily_req_ad_filled", 0));
            StatReporter.report("" + prefs.getInt("daily_req_ad_no_filled", 0));
            StatReporter.report("" + prefs.getInt("daily_show_ad", 0));
            StatReporter.report("" + prefs.getInt("daily_click_ad", 0));

            PrefHelper helper = PrefHelper.getInstance(context);
            helper.putIntDeferred(today, "damixgg_pref", "upload_current_day");
            helper.getEditor("damixgg_pref").remove("daily_click_ad");
            helper.getEditor("damixgg_pref").remove("daily_show_ad");
            helper.getEditor("damixgg_pref").remove("daily_req_ad_no_filled");
            helper.getEditor("damixgg_pref").remove("daily_req_ad_filled");
            helper.commit("damixgg_pref");
        }

        SharedPreferences reqPrefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        // contains() is checked first so that only a stored value overrides the built-in default.
        maxAdRequests = reqPrefs.contains(KEY_MAX_AD_REQS) ? reqPrefs.getInt(KEY_MAX_AD_REQS, 200) : 200;
        SharedPreferences showPrefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        maxAdShows = showPrefs.contains(KEY_MAX_AD_SHOWS) ? showPrefs.getInt(KEY_MAX_AD_SHOWS, 80) : 80;
        SharedPreferences clickPrefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        maxAdClicks = clickPrefs.contains(KEY_MAX_AD_CLICKS) ? clickPrefs.getInt(KEY_MAX_AD_CLICKS, 20) : 20;

        // If the constructor runs off the main thread, this load runs inline before managerReady
        // is set.
        ensureConfigLoaded(context);
        managerReady = true;
    }

    /**
     * Reads the current value and writes value + 1 through PrefHelper. Does nothing until an
     * Application has been captured.
     */
    public static void incrementCounter(Application app, String key) {
        if (app == null) return;

        SharedPreferences prefs = app.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        int count = prefs.getInt(key, 0);


        PrefHelper.getInstance(app).putInt(count + 1, "damixgg_pref", key);
    }

    /**
     * On the main thread the ConfigLoadTask is handed to the thread pool so the UI thread is not
     * blocked; on other threads it runs inline. Nothing starts while configLoading is true. A
     * main-thread caller gets configReady as it was before the new load ran.
     */
    public static boolean ensureConfigLoaded(Context context) {
        if (!configLoading) {
            ConfigLoadTask task = new ConfigLoadTask(context, 0);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadPoolUtils.executeTask(task);
            } else {
                task.run();
            }
        }
        return configReady;
    }

    /**
     * Returns 0 for a null context or a key never written.
     */
    public static int getDailyCount(Context context, String key) {
        if (context == null) return 0;

        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * Logs an error when initCalled is false but carries on. Returns a NoOpAdManager while
     * managerReady is false or when construction throws, so callers always get a non-null manager.
     */
    public static AdManager getInstance(Context context) {
        if (!initCalled) {
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
        }

        if (!managerReady) return new NoOpAdManager();

        if (instance == null) {
            try {
                instance = new AdManager(context);
            } catch (Exception e) {
                return new NoOpAdManager();
            }
        }

        return instance;
    }

    /**
     * Returns the first "admob" or "fb" interstitial that is loaded. Every other non-zmob ad met
     * before it, interstitial or not, is scheduled through DelayedAdTask. Example: for [fb
     * unloaded, zmob loaded, admob loaded interstitial], the fb load is posted at 2000 ms, zmob is
     * kept as fallback, and the admob ad is returned.
     */
    public AdBean findReadyAd(Activity activity) {
        // Empty list or an invalid activity means nothing is returned and no loads are scheduled.
        if (ads.size() <= 0) {
            return null;
        }

        if (!AdHelpers.isActivityValid(activity)) {
            return null;
        }

        // Each scheduled load takes the next 2000 ms slot. A loaded zmob ad skips the increment
        // through continue, so it uses no slot.
        int index = 1;
        AdBean fallbackAd = null;

        for (int i = 0; i < ads.size(); i++) {
            AdBean ad = (AdBean) ads.get(i);
            if (ad == null) continue;

            if (TextUtils.equals(ad.source, "zmob")) {
                if (ad.isLoaded()) {
                    // When several zmob ads are loaded, the last one in list order becomes the
                    // fallback.
                    fallbackAd = ad;
                    continue;
                } else {
                    if (mainHandler != null) {
                        mainHandler.postDelayed(() -> {
                            try {
                                ad.load(activity);
                            } catch (Exception unused) {
                            }
                        }, 2000 * index);
                    }
                }
            } else {
                if (TextUtils.equals(ad.source, "admob") || TextUtils.equals(ad.source, "fb")) {
                    if (TextUtils.equals(ad.type, "interstitial") && ad.isLoaded()) {
                        return ad;
                    }
                }

                //load all online ad that are not zmob
                if (mainHandler != null) {
                    mainHandler.postDelayed(new DelayedAdTask(ad, activity, 0), 2000L * index);
                }
            }
            index++;
        }

        // The fallback is used only when no online interstitial was returned. With the default
        // chance of 20, nextInt(20) must come up 0, a 1 in 20 roll. A stored value of 1 always
        // shows it, and 0 or less never does.
        if (fallbackAd != null) { // We have a zmob ad and no online interstitial is ready
            int chance = activity.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE)
                    .getInt(KEY_AD_SHOWOUT_CHANCE, 20);
            if (chance > 0 && new Random().nextInt(chance) == 0) {
                return fallbackAd;
            }
        }

        return null;
    }

    /**
     * Builds fresh collections and copies them into the shared ones only at the end. A
     * JSONException thrown partway leaves the previous ads in place. It does nothing below API 24,
     * or when adsByPlace and ads both already hold entries.
     */
    public final void loadAdConfig(Context context) throws JSONException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;

        if (adsByPlace.isEmpty() || ads.isEmpty()) {
            // AppConfigTask is queued on every call. The parsing below uses whatever config string
            // is present now, read under AdHelpers.configLock.
            ThreadPoolUtils.executeTask(new AppConfigTask(context, 1));

            String prefsConfig = "";
            synchronized (AdHelpers.configLock) {
                prefsConfig = AdHelpers.configJson;
            }

            if (!TextUtils.isEmpty(prefsConfig)) {
                // 初始化广告ID
                String appId = admobAppId;
                if (!TextUtils.isEmpty(prefsConfig)) {
                    try {
                        JSONObject configJson = new JSONObject(prefsConfig);
                        String publisherId = configJson.optString("ad_g_appid");
                        if (!TextUtils.isEmpty(publisherId)) {
                            // Underscores in ad_g_appid become '~' before the id is used for
                            // initialization. A missing or empty key keeps the static admobAppId.
                            appId = publisherId.replace("_", "~");
                            publisherId = appId;
                        }

                        SharedLogger logger = LoggerHolder.logger;
                        logger.tag("AdBean");
                        logger.debug("initAd: adpId =%s", publisherId);
                    } catch (Exception e) {
                        Log.e("AdBean", "Failed to parse ad config for app ID: " + e.getMessage());
                    }
                }

                SharedLogger logger = LoggerHolder.logger;
                logger.tag("AdBean");
                logger.debug("initAd: admobAppId =%s", appId);

                // For an empty appId the substring(-1) call always throws. The catch then logs and
                // reports the missing id and returns, so no ads are parsed.
                if (TextUtils.isEmpty(appId)) {
                    try {
                        appId.substring(-1);
                    } catch (Exception e2) {
                        SharedLogger logger2 = LoggerHolder.logger;
                        logger2.tag("AdBean");
                        logger2.error(new Throwable(), "initAd: 需要配置appId");
                        ErrorLogger.report("需要配置appId");
                        return;
                    }
                }

                // Initialization runs only while mobileAdsInitialized is false and
                // AdFlags.admobEnabled is true. A failure is logged and parsing still goes ahead.
                if (!mobileAdsInitialized && AdFlags.admobEnabled && !TextUtils.isEmpty(appId)) {
                    try {
                        Bundle bundle = new Bundle();
                        ArrayList testIds = ArrayUtilsKt.arrayListOf(new String[]{"YOUR_TEST_DEVICE_ID"});
                        RequestConfiguration config =
                                new RequestConfiguration(AdContentRating.MAX_AD_CONTENT_RATING_UNSPECIFIED,
                                        testIds,
                                        ChildTagSetting.DEFAULT);
                        AdMobInitRequest initRequest = new AdMobInitRequest(appId, config, bundle);
                        MobileAdsSdk.initialize(context.getApplicationContext(), initRequest, new MobileAdsInitListener());
                    } catch (Exception e4) {
                        Log.e("AdBean", "MobileAds initialization failed: " + e4.getMessage());
                    }
                }

                if (!TextUtils.isEmpty(prefsConfig)) {
                    JSONObject rootJson = new JSONObject(prefsConfig);
                    priorityPlatform = rootJson.optString("ad_priority_source");

                    // The first non-empty key in the order "vo", "ads_v3", "ads_v2", "ads"
                    // supplies the ad array. If all are empty the collections stay as they were.
                    String adsArrayString = rootJson.optString("vo");
                    if (TextUtils.isEmpty(adsArrayString)) {
                        adsArrayString = rootJson.optString("ads_v3");
                    }
                    if (TextUtils.isEmpty(adsArrayString)) {
                        adsArrayString = rootJson.optString("ads_v2");
                    }
                    if (TextUtils.isEmpty(adsArrayString)) {
                        adsArrayString = rootJson.optString("ads");
                    }

                    if (!TextUtils.isEmpty(adsArrayString)) {
                        ArrayList newAds = new ArrayList();
                        HashMap newAdsByPlace = new HashMap();
                        HashMap newAdsByPid = new HashMap();

                        JSONArray adsArray = new JSONArray(adsArrayString);
                        for (int i = 0; i < adsArray.length(); ++i) {
                            AdBean ad;

                            JSONObject adJson = adsArray.optJSONObject(i);
                            if (adJson == null) continue;

                            String adPlace = adJson.optString("ad_place");
                            String adSource = adJson.optString("ad_source");
                            String adType = adJson.optString("ad_type");
                            String adPid1 = adJson.optString("ad_pid");
                            int adPidIndex = adJson.optInt("ad_req_tongyi", 1);
                            String adPid2 = adJson.optString("ad_pid_2");

                            // For admob entries, underscores in both pids are turned into '/'.
                            if (TextUtils.equals(adSource, "admob")) {
                                adPid1 = adPid1.replace("_", "/");
                                adPid2 = adPid2.replace("_", "/");
                            }

                            // The builder's failures arrive as Error, not Exception; they are
                            // logged and that entry is skipped.
                            try {
                                AdBeanBuilder builder = new AdBeanBuilder();
                                builder.source = adSource;
                                builder.pid = adPid1;
                                builder.pid2 = adPid2;
                                builder.place = adPlace;
                                builder.type = adType;
                                ad = builder.build();
                            } catch (Error e7) {
                                ad = null;
                                SharedLogger logger4 = LoggerHolder.logger;
                                logger4.tag("AdBean");
                                logger4.warn(e7, "initAd: ");
                            }

                            if (ad == null) continue;

                            // Banner and native_banner entries are never kept. Admob entries are
                            // dropped when AdFlags.admobEnabled is false. "fb" entries are dropped
                            // for the fixed host package names below.
                            if (TextUtils.equals("banner", ad.type) ||
                                    TextUtils.equals("native_banner", ad.type)) {
                                continue;
                            }

                            if (!AdFlags.admobEnabled && TextUtils.equals("admob", ad.source)) {
                                continue;
                            }

                            String packageName = context.getPackageName();

                            //Home package
                            if (TextUtils.equals(packageName, "launcher.super.p.launcher") ||
                                    TextUtils.equals(packageName, "com.s9launcher.galaxy.launcher") ||
                                    TextUtils.equals(packageName, "com.s10launcher.galaxy.launcher") ||
                                    TextUtils.equals(packageName, "com.model.x.launcher") ||
                                    TextUtils.equals(packageName, "com.model.s10.launcher")) {

                                if (TextUtils.equals("fb", ad.source)) {
                                    continue;
                                }
                            }

                            if (TextUtils.equals("com.model.creative.launcher", packageName)
                                    || TextUtils.equals("com.model.creative.launcher", packageName)) {
                                if (TextUtils.equals("fb", ad.source)) {
                                    continue;
                                }
                            }

                            // 开屏广告只在主进程加载
                            if (TextUtils.equals("app_open", ad.type)) {
                                try {
                                    int myPid = android.os.Process.myPid();
                                    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                    String currentProcessName = null;

                                    if (manager == null) {
                                        currentProcessName = context.getPackageName();
                                    } else {
                                        List processes = manager.getRunningAppProcesses();
                                        if (processes != null) {
                                            Iterator iterator = processes.iterator();
                                            while (iterator.hasNext()) {
                                                ActivityManager.RunningAppProcessInfo processInfo =
                                                        (ActivityManager.RunningAppProcessInfo) iterator.next();

                                                if (processInfo.pid == myPid) {
                                                    currentProcessName = processInfo.processName;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    if (!TextUtils.equals(currentProcessName, context.getPackageName())) {
                                        continue;
                                    }
                                } catch (Exception e) {
                                }
                            }

                            // Every accepted ad goes into newAds and into its place's list, in
                            // config order. Only the pid map collapses duplicates.
                            newAds.add(ad);

                            AdBean existingAd = (AdBean) newAdsByPid.get(ad.pid);
                            if (existingAd != null) {
                                ad.sharedAd = existingAd;
                            } else {
                                newAdsByPid.put(ad.pid, ad);
                            }

                            ArrayList placeAds = (ArrayList) newAdsByPlace.get(adPlace);
                            if (placeAds == null) {
                                placeAds = new ArrayList();
                                newAdsByPlace.put(adPlace, placeAds);
                            }
                            placeAds.add(ad);
                        }

                        // Reordering needs at least two ads. The "admob" and "fb" settings both
                        // use AdSourceComparator with mode 0.
                        if (newAds.size() > 1 && !TextUtils.equals(priorityPlatform, "0")) {
                            if (TextUtils.equals(priorityPlatform, "admob") || TextUtils.equals(priorityPlatform, "fb")) {
                                Collections.sort(newAds, new AdSourceComparator(0, this));

                            } else if (TextUtils.equals(priorityPlatform, "admob_fb") ||
                                    TextUtils.equals(priorityPlatform, "fb_admob")) {
                                // Interleaves the two sources, then appends the rest. Example:
                                // with "admob_fb", admob [A1, A2, A3] and fb [F1] give A1, F1, A2,
                                // A3, followed by the other-source ads in config order.
                                boolean admobFirst = TextUtils.equals(priorityPlatform, "admob_fb");
                                ArrayList admobFbAds = new ArrayList();
                                ArrayList fbAds = new ArrayList();
                                ArrayList otherAds = new ArrayList();

                                for (int i = 0; i < newAds.size(); i++) {
                                    AdBean ad = (AdBean) newAds.get(i);

                                    if (ad == null) continue;

                                    if (TextUtils.equals("fb", ad.source)) {
                                        fbAds.add(ad);
                                        continue;
                                    }

                                    if (TextUtils.equals("admob", ad.source)) {
                                        admobFbAds.add(ad);

                                    } else {
                                        otherAds.add(ad);
                                    }
                                }

                                newAds.clear();
                                int maxCount = Math.max(admobFbAds.size(), fbAds.size());
                                for (int i = 0; i < maxCount; i++) {
                                    if (admobFirst) {
                                        if (i < admobFbAds.size()) {
                                            AdBean ad = (AdBean) admobFbAds.get(i);
                                            if (ad != null) newAds.add(ad);
                                        }

                                        if (i < fbAds.size()) {
                                            AdBean ad = (AdBean) fbAds.get(i);
                                            if (ad != null) newAds.add(ad);
                                        }

                                    } else {
                                        if (i < fbAds.size()) {
                                            AdBean ad = (AdBean) fbAds.get(i);
                                            if (ad != null) newAds.add(ad);

                                        }

                                        if (i < admobFbAds.size()) {
                                            AdBean ad = (AdBean) admobFbAds.get(i);
                                            if (ad != null) newAds.add(ad);

                                        }
                                    }
                                }

                                Iterator it = otherAds.iterator();
                                while (it.hasNext()) {
                                    AdBean ad = (AdBean) it.next();
                                    if (ad != null) newAds.add(ad);
                                }
                            }
                        }

                        // The final collections are cleared and refilled in place because other
                        // methods hold and read them. Once adsByPlace is non-empty, later callers
                        // stop re-parsing.
                        adsByPid.clear();
                        adsByPid.putAll(newAdsByPid);

                        adsByPlace.clear();
                        adsByPlace.putAll(newAdsByPlace);

                        ads.clear();
                        ads.addAll(newAds);

                    }
                }
            }
        }
    }

    /**
     * A null ad is replaced by findReadyAd, which may also return null, and then nothing happens.
     * Only an admob or fb interstitial with a non-null ad object breaks out of the switch to reach
     * onAdShown below. Every other path returns inside the switch.
     */
    public void showAd(AdBean ad, Activity activity, ViewGroup parent) {
        if (ad == null) {
            ad = findReadyAd(activity);
        }

        Objects.toString(ad);
        if (ad != null) {
            String adSource = ad.source;
            switch (adSource) {

                case "admob":
                    if ("interstitial".equals(ad.type)) {
                        ads_mobile_sdk.cf1 interstitial = (ads_mobile_sdk.cf1) ad.getAd();
                        if (interstitial != null) {
                            interstitial.show(activity);
                            break;
                        }
                    }
                    return;
                case "fb":
                    if (TextUtils.equals("interstitial", ad.type)) {
                        Object objAd = ad.getAd();
                        if (objAd instanceof InterstitialAd) {
                            InterstitialAd interstitialAd = (InterstitialAd) objAd;
                            interstitialAd.show();
                            break;
                        }
                    }

                    return;
                case "zmob": {
                    ZmobAdBean zmobAd = (ZmobAdBean) ad;
                    // zmob ads are shown only when a parent view is supplied.
                    if (parent == null) {
                        return;
                    }

                    ArrayList appGroup = zmobAd.apps;
                    Object selectedApp = null;
                    if (appGroup.size() > 0 && zmobAd.showLimit > 0) {
                        int limit = zmobAd.showLimit;
                        int size = appGroup.size();
                        Random random = new Random();
                        // The pick is limited to the first min(showLimit, size) apps. Example:
                        // showLimit 3 with 10 apps draws an index from 0 to 2.
                        int randomIndex = random.nextInt(Math.min(limit, size));

                        Object zmobAppItem;
                        if (randomIndex < appGroup.size()) {
                            zmobAppItem = appGroup.get(randomIndex);
                        } else {
                            zmobAppItem = appGroup.get(0);
                        }

                        selectedApp = zmobAppItem;
                        // An app with an empty packageName is not launched and not counted as
                        // shown. Otherwise the activity opens in a new task and onAdShown is
                        // called here, because the return skips the call after the switch.
                        if (!TextUtils.isEmpty(((ZmobAppItem) zmobAppItem).packageName)) {
                            Context context = activity;
                            int recommendFlag = AppRecommendActivity.launchFlag;
                            Intent intent = new Intent(context, AppRecommendActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("extra_data", (ZmobAppItem) selectedApp);
                            context.startActivity(intent);

                            AdHelpers.onAdShown(activity);
                            return;
                        }
                    }

                    return;

                }
                default:
                    return;
            }

            AdHelpers.onAdShown(activity);
        }
    }

    /**
     * Posts a DelayedAdTask mode 1 for each unloaded ad, 2000 ms apart starting at 0. Example:
     * three unloaded ads load at 0, 2000 and 4000 ms, and loaded ads take no slot. mainHandler is
     * used without a null check, so a constructor must have run first.
     */
    public void preloadAds(Context context) {
        if (adsByPlace.isEmpty()) {
            try {
                loadAdConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!ads.isEmpty()) {
            int loadedAdsCount = 0;
            for (int i = 0; i < ads.size(); i++) {
                AdBean ad = (AdBean) ads.get(i);
                if (ad != null && !ad.isLoaded()) {
                    mainHandler.postDelayed(new DelayedAdTask(ad, context, 1), loadedAdsCount * 2000);
                    loadedAdsCount++;
                }
            }
        }
    }

    /**
     * Parses the config if needed, then preloads unless request_ad_at_startup_f is stored as
     * false. A missing key means preload.
     */
    public void preloadOnStartup(Context context) {
        if (adsByPlace.size() == 0) {
            try {
                loadAdConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        boolean shouldRequestAd;

        if (prefs.contains("request_ad_at_startup_f")) {
            shouldRequestAd = prefs.getBoolean("request_ad_at_startup_f", true);
        } else {
            shouldRequestAd = true;
        }

        if (shouldRequestAd) {
            preloadAds(context);
        }
    }

    /**
     * Creates a manager without touching preferences, the handler or the statics; its collections
     * stay empty until loadAdConfig runs.
     */
    public AdManager() {
    }
}
