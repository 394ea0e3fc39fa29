package com.calvofen.launcher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welrovan.lib.theme.KKStoreTabHostActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public class FileUtil {

    /** The store's base folder, as KKStoreTabHostActivity keeps it. */
    public static String getBasePath() {
        return KKStoreTabHostActivity.getBasePath();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(String path) {
        FilesKt.deleteRecursively(new File(path));
    }

    /** The asset's text, or "" when it cannot be read. */
    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return TextStreamsKt.readText(new InputStreamReader(in, Charsets.UTF_8));
        } catch (IOException e) {
            return "";
        }
    }

    /** The asset decoded as a bitmap, or null when it cannot be read. */
    public static Bitmap readAssetImg(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The package names listed one a line in the asset "rank_pkg.txt", most used first; empty
     * when the asset is missing.
     */
    public static ArrayList<String> readAssetsRankPkgFile(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("rank_pkg.txt"), Charsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    packages.add(line.trim());
                }
            }
        } catch (IOException ignored) {
        }
        return packages;
    }

    /** Packages of widely used apps, used to pick sample icons. */
    public static ArrayList<String> getCommonAppPkgs() {
        return new ArrayList<>(Arrays.asList("com.facebook.katana", "com.twitter.android", "com.whatsapp",
                "com.tencent.mm", "com.tencent.mobileqq", "jp.naver.line.android", "com.skype.rover",
                "com.kakao.talk", "com.instagram.android", "com.android.vending", "com.google.android.gm",
                "com.evernote"));
    }
}
