package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for body.fetchResult. The resumed value is kept in result and the state machine
 * step in label.
 */
public final class FetchResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final SettingsHelper body;

    public FetchResultContinuation(SettingsHelper body, ContinuationImpl continuation) {
        super(continuation);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        Object tmpTargetObj = this.body.fetchResult(this);
        // The suspend marker is passed through unchanged. Any other value is wrapped in KotlinResult.
        return tmpTargetObj == CoroutineSingletons.COROUTINE_SUSPENDED ? tmpTargetObj : new KotlinResult(tmpTargetObj);
    }
}
