/*
 * Builds one StepDef from a step's JSONObject. The await, action and assert ids go through
 * getStringOrNull, args and expect are turned into maps by mapFromJson, and dwell_ms is optional.
 */
package com.midelor.autotest.store;

import com.midelor.autotest.model.StepDef;

import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

final class EventSnapshotJsonCodec$StepDefFromJsonRef extends FunctionReferenceImpl implements Function1 {
    protected EventSnapshotJsonCodec$StepDefFromJsonRef() {
        super(0, null, null, null, 0);
    }

    @Override
    public final Object invoke(Object obj) {
        JSONObject json = (JSONObject) obj;
        json.getClass();
        EventSnapshotJsonCodec eventSnapshotJsonCodec = (EventSnapshotJsonCodec) this.receiver;
        if (eventSnapshotJsonCodec != null) {
            eventSnapshotJsonCodec.getClass();
        }
        String awaitId = EventSnapshotJsonCodec.getStringOrNull("await_id", json);
        String actionId = EventSnapshotJsonCodec.getStringOrNull("action_id", json);
        // optJSONObject passes null when args is absent or is not a JSON object, so mapFromJson
        // receives null in both cases.
        Map args = EventSnapshotJsonCodec.mapFromJson(json.optJSONObject("args"));
        String assertId = EventSnapshotJsonCodec.getStringOrNull("assert_id", json);
        Map expect = EventSnapshotJsonCodec.mapFromJson(json.optJSONObject("expect"));
        // A step without dwell_ms waits 1000 ms.
        long dwellMs = json.optLong("dwell_ms", 1000L);
        // Arguments follow the StepDef constructor order, with dwellMs last.
        return new StepDef(awaitId, actionId, args, assertId, expect, dwellMs);
    }
}
