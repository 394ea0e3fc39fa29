package com.midelor.themestore.core.port;

/**
 * 图标规则端口。
 */
public interface IconRulePort {
}
