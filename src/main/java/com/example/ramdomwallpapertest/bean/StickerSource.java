package com.example.ramdomwallpapertest.bean;

import androidx.annotation.Keep;

import unnamed.hf;
import unnamed.nn1;

/* 贴纸来源枚举 */
@Keep
public enum StickerSource {
    /* 本地资源 */
    LOCAL,
    /* 服务器资源 */
    SERVER;

    private static final nn1 $ENTRIES = hf.q(values());

    /**
     * Returns the same entry list on every call; it is built once when the enum loads.
     */
    public static nn1 getEntries() {
        return $ENTRIES;
    }
}
