/*
 * Sets up the Circlepath game screen: after base setup it takes the inherited WebView, gives the
 * settings helper a whitelist and a game-over callback, then loads the resolved game address. Game
 * over goes to GameOverSwitchListener with index 1, its Circlepath case.
 */
package com.calvofen.launcher.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.calvofen.launcher.H5game.H5GameBrowser;

import unnamed.ThemeUrlUtils;
import com.calvofen.launcher.H5game.H5GameBrowser$BrowserSettingHelper;

/**
    circlepath是用户切换的游戏
 */
public class Circlepath extends H5GameBrowser {
    /**
        游戏地址
     */
    private final String rootUrl = "https://games.example/h5-game/circlepath/index.html";

    /**
        游戏页面控件
    */
    private WebView gameWebView;

    /** 通用行为配置类 */
    private final H5GameBrowser$BrowserSettingHelper mSettingHelper = new H5GameBrowser$BrowserSettingHelper(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs first, so the base class setup is finished before getGameWebView is called.
        super.onCreate(savedInstanceState);

        gameWebView = getGameWebView();

        mSettingHelper.setWhitelist(new String[]{"https://games.example", "google", "piwik"});

        mSettingHelper.setGameover("circlepath", new GameOverSwitchListener(this, 1));

        gameWebView.loadUrl(ThemeUrlUtils.resolveUrl(rootUrl));
    }
}
