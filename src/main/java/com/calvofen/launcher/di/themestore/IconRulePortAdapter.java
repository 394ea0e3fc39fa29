/*
 * Implements IconRulePort while declaring no members of its own.
 */
package com.calvofen.launcher.di.themestore;

import com.midelor.themestore.core.port.IconRulePort;

public final class IconRulePortAdapter implements IconRulePort {
}
