/*
 * Sets up the Jumpone game screen, the only screen here that selects "Cachemode_Cache". Helper
 * configuration and the cache mode name are both set before loadUrl starts the page load. Game
 * over is wired to the ad listener.
 */
package com.calvofen.launcher.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.calvofen.launcher.H5game.H5GameBrowser;

import unnamed.ThemeUrlUtils;
import com.calvofen.launcher.H5game.H5GameBrowser$BrowserSettingHelper;

/**
    jumpone是用户切换的游戏
 */
public class Jumpone extends H5GameBrowser {
    /**
        游戏地址
     */
    private final String rootUrl = "https://games.example/h5-game/jumpone/index.html";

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

       mSettingHelper.setShowLoadingDialog(new String[]{"icons.png","favicon.ico"});

        mSettingHelper.setWhitelist(new String[]{"http://www.gamesite.example","google","jumpone", "piwik"});
        
        // Called on the class, not on this instance; Nail and Tower pass "Cachemode_Online"
        // instead.
        H5GameBrowser.setCacheModeName("Cachemode_Cache");

        // Index 2 is the Jumpone case in GameOverAdListener.
        mSettingHelper.setGameover("jumpone", new GameOverAdListener(this, 2));

        gameWebView.loadUrl(ThemeUrlUtils.resolveUrl(rootUrl));
    }
}
