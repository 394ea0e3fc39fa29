/*
 * Holds the launcher's accent color in a static field and builds switch color lists from it, reads
 * and writes settings in the "trebuchet_preferences" store, picks a live-weather view from the
 * stored weather type, records subscription or purchase state, and checks a purchase signature
 * against an embedded RSA public key. initColor should run before the color is read, because the
 * switch color lists copy the color at build time and lists built earlier keep the old value.
 * Reads use SharedPreferences directly, while writes go through PrefHelper under the same store
 * name. Subscription and purchase state set static flags in several libraries and also store a
 * boolean in the default preferences.
 */
package com.calvofen.launcher.theme;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.BoolRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherApplication;
import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.gesture.ShoveGestureDetector;
import com.calvofen.launcher.liveweather.GLCloudyView;
import com.calvofen.launcher.liveweather.GLDandelionView;
import com.calvofen.launcher.liveweather.GLRainFallView;
import com.calvofen.launcher.liveweather.GLSnowFallView;
import com.calvofen.launcher.liveweather.GLSunnyView;
import com.calvofen.launcher.liveweather.GLThunderShowerView;
import com.calvofen.launcher.liveweather.ILiveWeatherView;
import com.calvofen.launcher.liveweather.SteamView;
import com.calvofen.launcher.settings.Setting;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.midelor.notify.badge.setting.NotifyPref;
import com.midelor.prefs.PrefHelper;
import com.evmeria.store.wallpaper3dStoreMain;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import unnamed.AndroidCompat;
import androidx.core.graphics.ColorUtils;
import unnamed.ErrorReporter;
import unnamed.IconUtils;
import unnamed.LoggerHolder;

public abstract class ThemeColor {
    /**
     * Fallback accent color used until initColor loads the resource value; getThemeColor and both
     * switch builders read it.
     */
    private static int sThemeColor = -12991045;

    /**
     * The static flags are only raised here, never lowered: passing false leaves them as they are
     * and just stores false under "is_subscribed".
     */
    public static void setSubscribed(@NonNull AppCompatActivity activity,
            boolean subscribed) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(activity);
        if (subscribed) {
            KKStoreTabHostActivity.isPrimeUser = true;
            wallpaper3dStoreMain.isLauncherPackage = true;
            NotifyPref.isPrimeUser = true;
            IconUtils.enabled = true;
            AndroidCompat.enabled = true;
        }
        // commit writes synchronously, so the value is persisted by the time the method returns.
        p.edit().putBoolean("is_subscribed", subscribed).commit();
    }

    /**
     * Raises the same flags as setSubscribed(true) but persists under a separate "is_purchased"
     * key, so purchase and subscription can be read apart.
     */
    public static void setPruchased(@NonNull AppCompatActivity activity) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(activity);
        KKStoreTabHostActivity.isPrimeUser = true;
        NotifyPref.isPrimeUser = true;
        IconUtils.enabled = true;
        wallpaper3dStoreMain.isLauncherPackage = true;
        AndroidCompat.enabled = true;
        p.edit().putBoolean("is_purchased", true).commit();
    }

    public abstract void onShoveBegin(ShoveGestureDetector detector);

    public abstract void onShoveEnd(ShoveGestureDetector detector);

    /**
     * Each call builds a new view bound to the launcher for the stored weather code; any code
     * outside 202–208 yields null, so callers must check the result.
     */
    public static ILiveWeatherView creator(Launcher mLauncher) {
        return switch (Setting.getWeatherType()) {
            case 208 -> new GLThunderShowerView(mLauncher);
            case 207 -> new GLCloudyView(mLauncher);
            case 206 -> new GLSunnyView(mLauncher);
            case 205 -> new GLDandelionView(mLauncher);
            case 204 -> new SteamView(mLauncher);
            case 202 -> new GLSnowFallView(mLauncher);
            case 203 -> new GLRainFallView(mLauncher);
            default -> null;
        };
    }

    /**
     * Every getter below reads this private store and falls back to a resource or caller default
     * only when the key is absent.
     */
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The resource boolean is only the default; a stored value under key always wins.
     */
    public static boolean getBoolean(Context context, @BoolRes int id, @NonNull String key) {
        return get(context).getBoolean(key, context.getResources().getBoolean(id));
    }

    public static boolean getBooleanCustomDefault(Context context, @NonNull String key) {
        return get(context).getBoolean(key, false);
    }

    public static int getInt(Context context, @IntegerRes int id, @NonNull String key) {
        return get(context).getInt(key, context.getResources().getInteger(id));
    }

    /**
     * Uses a fixed key for the drawer animation and defaults to the translate string resource.
     */
    public static String getString(Context context) {
        return get(context).getString("ui_drawer_animate", context.getResources().getString(R.string.drawer_animation_translate));
    }

    public static String getStringCustomDefault(Context context, @NonNull String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    /**
     * The second argument is passed straight through as the default value, not looked up as a
     * resource.
     */
    public static int getIntCustomDefault(Context context, int id, @NonNull String key) {
        return get(context).getInt(key, id);
    }

    public static ColorStateList getSwitchThumbColor() {
        // A ColorStateList returns the color of the first state set that matches, so entry order
        // decides precedence; only the third entry takes the theme color.
        int[][] states = new int[][]{new int[]{-16842910}, new int[]{-16842912}, new int[]{16842912}};
        int[] color = new int[3];
        color[0] = -723724;
        color[1] = -1250068;
        color[2] = getThemeColor();
        return new ColorStateList(states, color);
    }

    public static ColorStateList getSwitchTrackColor() {
        int[][] states = new int[][]{new int[]{-16842910}, new int[]{-16842912}, new int[]{16842912}};
        int[] color = new int[3];
        color[0] = -723724;
        color[1] = -5066062;
        // Alpha 125 out of 255 makes the checked track a roughly half-transparent form of the
        // theme color, lighter than the thumb.
        color[2] = ColorUtils.setAlphaComponent(getThemeColor(), 125);
        return new ColorStateList(states, color);
    }

    public static int getThemeColor() {
        return sThemeColor;
    }

    public static void initColor(LauncherApplication la) {
        // Replaces the built-in default; switch color lists created before this call keep the old
        // color.
        sThemeColor = la.getResources().getColor(R.color.theme_color);
        if (Utilities.ATLEAST_S) {
        } else {
        }
    }

    /**
     * Writes name the same store that get reads, so values put here come back through the getters.
     */
    public static void putBoolean(Context context, @NonNull String key, boolean value) {
        PrefHelper.getInstance(context).putBoolean("trebuchet_preferences", key, value);
    }

    public static void putInt(ContextWrapper context, @NonNull String key, int value) {
        // PrefHelper's putInt takes the value first, unlike putBoolean and putString.
        PrefHelper.getInstance(context).putInt(value, "trebuchet_preferences", key);
    }

    public static void putString(Context context, @NonNull String key, String value) {
        PrefHelper.getInstance(context).putString("trebuchet_preferences", key, value);
    }

    /**
     * Base64 text of an X.509-encoded RSA public key, decoded by generatePublicKey on every
     * verifyPurchase call.
     */
    private static final String KK_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjOuC8eEQvN2bMTncTqH2txDgdklnBaE5tOc+ymwkX3ZMxvEiB0n2fdVbMawS8pSnclB9fcCfxagN4uGHHHYkaI5BB+9oBo2VZKaELT0MWrGrzzYVRSNsXtgyybXPRVXn+4J0FymEvcofJv1VoLbIS5wC27498WKsWl7pJQl+3tgQXtu53OYyLgF6nsX1L2JmKhl26T9SoLLZiNsr7Gx/Up8PoWGPeh2WGB46IQHa1iA7nN6DuFHvjUZImAQHNQJ1ISXwD8PZTULlulR4c9BrETLccTWFsntWGQCTGc1ou+qA+DehjVImnonvRR15Y5UsdWQQJCMpDlPlh6l2N+bktQIDAQAB";

    /**
     * Returns true only if signature is the Base64 of a SHA1withRSA signature over signedData's
     * bytes under the embedded key. Empty inputs, a bad key, malformed Base64
     * (IllegalArgumentException) or a failed check all give false instead of throwing.
     * Key-building errors are reported or logged; verification errors are dropped silently.
     */
    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(KK_PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = null;
        try {
            key = generatePublicKey(KK_PUBLIC_KEY);
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
            return false;
        } catch (InvalidKeySpecException e) {
            LoggerHolder.logger.error(e, "Invalid key specification: ");
            return false;
        }

        try {
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature sig = Signature.getInstance(SIGN_ALGORITHM);
            sig.initVerify(key);
            // getBytes uses the platform default charset, UTF-8 on Android, so the signer must
            // have encoded the same text the same way.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
            return false;
        } catch (InvalidKeyException e) {
            return false;
        } catch (SignatureException e) {
            return false;
        } catch (IllegalArgumentException e) {
            return false;

        }
    }

    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHM = "SHA1withRSA";

    /**
     * Decodes the Base64 text and builds an RSA key from the X.509 bytes; throws if they are not a
     * valid RSA key spec.
     */
    private static PublicKey generatePublicKey(String encodedPublicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
        return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
    }
}
