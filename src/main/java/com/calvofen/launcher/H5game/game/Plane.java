/*
 * Sets up the Plane game screen by configuring a settings helper bound to this screen, then
 * loading the resolved game URL into the inherited WebView. Its loading-dialog list holds a single
 * audio file name. Game over goes to GameOverAdListener with index 0, the Plane case.
 */
package com.calvofen.launcher.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.calvofen.launcher.H5game.H5GameBrowser;

import unnamed.ThemeUrlUtils;
import com.calvofen.launcher.H5game.H5GameBrowser$BrowserSettingHelper;

/**
    plane是用户切换的游戏
 */
public class Plane extends H5GameBrowser {
    /** 游戏地址 */
    private final String rootUrl = "https://games.example/h5-game/plane/index.html";

    /** 游戏页面控件 */
    private WebView gameWebView;

    /** 通用行为配置类 */
    private final H5GameBrowser$BrowserSettingHelper mSettingHelper = new H5GameBrowser$BrowserSettingHelper(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameWebView = getGameWebView();

        mSettingHelper.setShowLoadingDialog(new String[]{"ao.ogg"});

        mSettingHelper.setWhitelist(new String[]{"http://www.gamesite.example","google","plane", "piwik"});

        mSettingHelper.setGameover("plane", new GameOverAdListener(this, 0));

        gameWebView.loadUrl(ThemeUrlUtils.resolveUrl(rootUrl));
    }
}
