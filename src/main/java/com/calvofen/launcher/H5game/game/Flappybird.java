/*
 * Sets up the Flappybird game screen. onCreate runs base setup and fetches the inherited WebView.
 * It then gives the settings helper loading-dialog and whitelist entries and attaches a game-over
 * callback, and loads the resolved game URL last.
 */
package com.calvofen.launcher.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.calvofen.launcher.H5game.H5GameBrowser;

import unnamed.ThemeUrlUtils;
import com.calvofen.launcher.H5game.H5GameBrowser$BrowserSettingHelper;

/**
    flappybird是用户切换的游戏
 */
public class Flappybird extends H5GameBrowser {
    /**
        游戏地址
     */
    private final String rootUrl = "https://games.example/h5-game/flappybird/index.html";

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

       mSettingHelper.setShowLoadingDialog(new String[]{"favicon.ico"});

        mSettingHelper.setWhitelist(new String[]{"www.gamesite.example","google","flappybird","piwik"});

        // Index 1 is the Flappybird case in GameOverAdListener; any other index casts this screen
        // to another game class and throws.
        mSettingHelper.setGameover("flappybird", new GameOverAdListener(this, 1));

        gameWebView.loadUrl(ThemeUrlUtils.resolveUrl(rootUrl));
    }
}
