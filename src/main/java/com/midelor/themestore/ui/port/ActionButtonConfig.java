/*
 * Action button configuration of text resource, icon resource and action; equals accepts any other
 * ActionButtonConfig.
 */
package com.midelor.themestore.ui.port;

/**
 * 动作按钮配置（文案、图标与动作）。
 */
public final class ActionButtonConfig {

    /**
     * Equality compares no fields, so the identity and type checks alone decide the result.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionButtonConfig)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ((Object) null).getClass();
        throw null;
    }

    @Override
    public final String toString() {
        return "ActionButtonConfig(textRes=" + null + ", iconRes=" + null + ", action=" + null + ")";
    }
}
