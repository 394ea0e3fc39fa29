/*
 * Sets up the Tower game screen. Unlike the other games, the settings helper is a local created
 * inside onCreate after base setup, not a field built at construction. It gets a whitelist and a
 * game-over callback, and the cache mode name is set before the page load.
 */
package com.calvofen.launcher.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.calvofen.launcher.H5game.H5GameBrowser;

import unnamed.ThemeUrlUtils;
import com.calvofen.launcher.H5game.H5GameBrowser$BrowserSettingHelper;

/**
    tower是用户切换的游戏
 */
public class Tower extends H5GameBrowser {
    /** 游戏地址 */
    private final String rootUrl = "https://games.example/h5-game/tower/index.html";

    /** 游戏页面控件 */
    private WebView gameWebView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        gameWebView = getGameWebView();
    
        H5GameBrowser$BrowserSettingHelper mSettingHelper = new H5GameBrowser$BrowserSettingHelper(this);

        mSettingHelper.setWhitelist(new String[]{"www.gamesite.example","tower","favicon.ico", "piwik"});

        H5GameBrowser.setCacheModeName("Cachemode_Online");

        // 3 is outside the 0–2 cases, so GameOverAdListener reaches Tower through its default
        // branch.
        mSettingHelper.setGameover("tower", new GameOverAdListener(this, 3));

        gameWebView.loadUrl(ThemeUrlUtils.resolveUrl(rootUrl));
    }

}
