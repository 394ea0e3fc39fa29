/*
 * Parses one stored case result from a JSONObject into a CaseResult. The required case_id and
 * status are read first. The steps array then becomes StepResults by passing a
 * StepResultFromJsonRef to EventSnapshotJsonCodec.mapArray, followed by the optional duration,
 * screenshot paths and profile. Missing optional keys fall back to an empty array, 0 or no
 * profile, while a failure in a required part ends the parse by throwing.
 */
package com.midelor.autotest.store;

import com.midelor.autotest.model.CaseResult;
import com.midelor.autotest.model.ResultStatus;
import com.midelor.autotest.profile.model.MethodProfileReport;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Result.Failure;

final class EventSnapshotJsonCodec$CaseResultFromJsonRef extends FunctionReferenceImpl implements Function1 {
    protected EventSnapshotJsonCodec$CaseResultFromJsonRef() {
        super(0, null, null, null, 0);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            JSONObject json = (JSONObject) obj;
            // Throws NullPointerException at once when the argument is null, before any key is
            // read.
            json.getClass();
            EventSnapshotJsonCodec eventSnapshotJsonCodec = (EventSnapshotJsonCodec) this.receiver;
            if (eventSnapshotJsonCodec != null) {
                eventSnapshotJsonCodec.getClass();
            }
            // getString throws JSONException when case_id is absent, which aborts the whole case.
            String caseId = json.getString("case_id");
            caseId.getClass();
            String statusName = json.getString("status");
            statusName.getClass();
            // valueOf needs the exact, case-sensitive name of a ResultStatus constant; any other
            // text throws IllegalArgumentException and ends the parse.
            ResultStatus status = ResultStatus.valueOf(statusName);
            JSONArray steps = json.optJSONArray("steps");
            // optJSONArray gives null both when steps is absent and when it holds a non-array, so
            // either case yields an empty step list.
            if (steps == null) {
                steps = new JSONArray();
            }
            // One malformed step fails the whole case, unlike the profile below, which is dropped
            // on error.
            ArrayList stepResults = EventSnapshotJsonCodec.mapArray(steps, new EventSnapshotJsonCodec$StepResultFromJsonRef(1, 0, EventSnapshotJsonCodec.class, eventSnapshotJsonCodec, "stepResultFromJson", "stepResultFromJson(Lorg/json/JSONObject;)Lcom/midelor/autotest/model/StepResult;"));
            // A missing or unreadable duration_ms becomes 0.
            long durationMs = json.optLong("duration_ms", 0L);
            JSONArray screenshots = json.optJSONArray("screenshots");
            if (screenshots == null) {
                screenshots = new JSONArray();
            }
            IntRange range = RangesKt.until(0, screenshots.length());
            // The capacity is the range size: three screenshots give the range 0 until 3 and an
            // initial capacity of 3.
            ArrayList screenshotList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            IntIterator it = (IntIterator) range.iterator();
            while (it.hasNext()) {
                // Screenshots keep their array order.
                screenshotList.add(screenshots.getString(it.nextInt()));
            }
            JSONObject profileJson;
            // An absent or null profile gives none, and optJSONObject also gives null when the
            // value is not an object.
            if (!json.has("profile") || json.isNull("profile")) {
                profileJson = null;
            } else {
                profileJson = json.optJSONObject("profile");
            }
            MethodProfileReport profile = null;
            if (profileJson != null) {
                // A profile that fails to parse is dropped instead of failing the whole case
                Object parsed;
                try {
                    parsed = EventSnapshotJsonCodec.profileReportFromJson(profileJson);
                } catch (Throwable e) {
                    parsed = new Failure(e);
                }
                // Failure marks the caught error, and any other value is the parsed report.
                if (!(parsed instanceof Failure)) {
                    profile = (MethodProfileReport) parsed;
                }
            }
            return new CaseResult(caseId, status, stepResults, durationMs, screenshotList, profile);
        } catch (Throwable e) {
            // The original exception type, such as JSONException, reaches the caller without being
            // wrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable is rethrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e), and no value
        // is ever returned.
        throw (T) thrown;
    }
}
