/*
 * Continuation object for ThemeRepository's extractTheme suspend call, holding the resumed result
 * and the state label.
 */
package com.midelor.themestore.core.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;


@DebugMetadata(c = "com.midelor.themestore.core.repository.ThemeRepository", f = "ThemeRepository.kt", l = {40}, m = "extractTheme-BWLJW6A", v = 1)
final class ThemeRepository$ExtractThemeContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        throw null;
    }

    protected ThemeRepository$ExtractThemeContinuation() {
        super(null);
    }
}
