/*
 * Reads one step result from a JSONObject into a StepResult. step_index and status are required,
 * while message, duration_ms and degraded fall back to an empty string, 0 and false.
 * CaseResultFromJsonRef passes an instance of this class to mapArray for each steps array.
 */
package com.midelor.autotest.store;

import com.midelor.autotest.model.ResultStatus;
import com.midelor.autotest.model.StepResult;

import org.json.JSONObject;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

final class EventSnapshotJsonCodec$StepResultFromJsonRef extends FunctionReferenceImpl implements Function1 {
    public EventSnapshotJsonCodec$StepResultFromJsonRef(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        // Arguments are reordered for the superclass: arity and flags, the first two parameters
        // here, move to the first and last positions.
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            JSONObject json = (JSONObject) obj;
            json.getClass();
            EventSnapshotJsonCodec eventSnapshotJsonCodec = (EventSnapshotJsonCodec) this.receiver;
            if (eventSnapshotJsonCodec != null) {
                eventSnapshotJsonCodec.getClass();
            }
            // getInt throws JSONException when step_index is missing or cannot be read as a
            // number.
            int stepIndex = json.getInt("step_index");
            String statusName = json.getString("status");
            statusName.getClass();
            // The stored text must exactly match a ResultStatus constant name; anything else makes
            // valueOf throw IllegalArgumentException and fails the whole step.
            ResultStatus status = ResultStatus.valueOf(statusName);
            String message = json.optString("message", "");
            message.getClass();
            return new StepResult(stepIndex, status, message, json.optLong("duration_ms", 0L), json.optBoolean("degraded", false));
        } catch (Throwable e) {
            // The caught exception is rethrown unwrapped, so the caller sees its original type.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
