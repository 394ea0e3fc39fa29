/*
 * Lists the two places a sticker can come from, local or server, and exposes them as a cached
 * Kotlin EnumEntries list.
 */
package com.example.ramdomwallpapertest.bean;

import androidx.annotation.Keep;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


/* 贴纸来源枚举 */
@Keep
public enum StickerSource {
    /* 本地资源 */
    LOCAL,
    /* 服务器资源 */
    SERVER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
