package com.midelor.themestore.ui.port;

/**
 * 宿主桌面工作区端口。
 */
public interface WorkspaceProviderPort {
}
