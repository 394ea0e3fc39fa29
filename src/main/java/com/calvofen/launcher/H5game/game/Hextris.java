/*
 * Sets up the Hextris game screen in the same order as the other games: base setup, WebView
 * lookup, helper configuration, then the page load last. Its loading-dialog list has four entries,
 * two of which also appear in its whitelist. Game over goes to GameOverSwitchListener with index
 * 2, handled by that switch's default branch.
 */
package com.calvofen.launcher.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.calvofen.launcher.H5game.H5GameBrowser;

import unnamed.ThemeUrlUtils;
import com.calvofen.launcher.H5game.H5GameBrowser$BrowserSettingHelper;

/**
    hextris是用户切换的游戏
 */
public class Hextris extends H5GameBrowser {
    /**
        游戏地址
     */
    private final String rootUrl = "https://games.example/h5-game/hextris/index.html";

    /**
        游戏页面控件
    */
    private WebView gameWebView;

    /** 通用行为配置类 */
    private final H5GameBrowser$BrowserSettingHelper mSettingHelper = new H5GameBrowser$BrowserSettingHelper(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameWebView = getGameWebView();

        mSettingHelper.setShowLoadingDialog(new String[]{"favicon.ico","piwik","a.js","Exo+2"});

        mSettingHelper.setWhitelist(new String[]{"www.gamesite.example","favicon.ico","piwik", "hextris", "google"});

        mSettingHelper.setGameover("hextris", new GameOverSwitchListener(this, 2));

        gameWebView.loadUrl(ThemeUrlUtils.resolveUrl(rootUrl));
    }
}
