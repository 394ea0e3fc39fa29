package com.midelor.themestore.ui.port;

/**
 * 主题商店 UI 定制端口。
 */
public interface ThemeStoreUiCustomizer {

    /**
     * Nested static holder inside the interface that declares no members.
     */
    public final static class DefaultImpls {
    }
}
