/*
 * Sets up the Nail game screen: base setup, WebView lookup, loading-dialog and whitelist entries,
 * cache mode "Cachemode_Online", then the page load. Its game-over callback is
 * NailGameOverListener, whose body is empty, so unlike the other screens no showAd call follows a
 * round ending.
 */
package com.calvofen.launcher.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.calvofen.launcher.H5game.H5GameBrowser;

import unnamed.ThemeUrlUtils;
import com.calvofen.launcher.H5game.H5GameBrowser$BrowserSettingHelper;

/**
    nail是用户切换的游戏
 */
public class Nail extends H5GameBrowser {
    /** 游戏地址 */
    private final String rootUrl ="https://games.example/h5-game/nail/index.html";

    /** 游戏页面控件 */
    private WebView gameWebView;

    /** 通用行为配置类 */
    private final H5GameBrowser$BrowserSettingHelper mSettingHelper = new H5GameBrowser$BrowserSettingHelper(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameWebView = getGameWebView();

        mSettingHelper.setShowLoadingDialog(new String[]{"bird.png","favicon.ico"});

        mSettingHelper.setWhitelist(new String[]{"http://www.gamesite.example","google","nail", "piwik"});

        // Set on the class before loadUrl; Tower passes the same name.
        H5GameBrowser.setCacheModeName("Cachemode_Online");

        mSettingHelper.setGameover("nail", new NailGameOverListener());

        gameWebView.loadUrl(ThemeUrlUtils.resolveUrl(rootUrl));
    }
}
