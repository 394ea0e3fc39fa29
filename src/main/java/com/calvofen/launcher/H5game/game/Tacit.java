/*
 * Sets up the Tacit game screen in the shared order: base setup, WebView lookup, helper
 * configuration and a final page load. The loading-dialog entry is a JSON file name. Game over is
 * wired to GameOverSwitchListener with index 0, which casts back to Tacit.
 */
package com.calvofen.launcher.H5game.game;

import android.os.Bundle;
import android.webkit.WebView;

import com.calvofen.launcher.H5game.H5GameBrowser;

import unnamed.ThemeUrlUtils;
import com.calvofen.launcher.H5game.H5GameBrowser$BrowserSettingHelper;

/**
    tacit是用户切换的游戏
 */
public class Tacit extends H5GameBrowser {
    /**
        游戏地址
     */
    private final String rootUrl = "https://games.example/h5-game/tacit/index.html";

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

        mSettingHelper.setShowLoadingDialog(new String[]{"level1.json"});

        mSettingHelper.setWhitelist(new String[]{"www.gamesite.example","google","tacit", "piwik"});

        mSettingHelper.setGameover("tacit", new GameOverSwitchListener(this, 0));

        gameWebView.loadUrl(ThemeUrlUtils.resolveUrl(rootUrl));
    }
}
