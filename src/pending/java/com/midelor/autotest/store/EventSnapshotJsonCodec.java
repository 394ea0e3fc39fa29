/*
 * Helpers that turn org.json structures into plain values. mapArray maps each object of an array
 * through a function into a list. profileReportFromJson builds a MethodProfileReport from fixed
 * keys. getStringOrNull and mapFromJson turn JSON null into Java null. The last two catch any
 * failure and rethrow it unchanged through sneakyThrow, without declaring it.
 */
package com.midelor.autotest.store;

import com.midelor.autotest.profile.model.MethodProfileReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonItemMapper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.functions.Function1;

public final class EventSnapshotJsonCodec {
    public static ArrayList mapArray(JSONArray array, Function1 mapper) throws JSONException {
        IntRange range = RangesKt.until(0, array.length());
        // The size passed here is only a capacity hint; the list grows as items are added.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        IntIterator it = (IntIterator) range.iterator();
        while (it.hasNext()) {
            // getJSONObject throws JSONException when an element is not an object, so the array
            // must hold only objects; e.g. [1] fails at index 0.
            JSONObject item = array.getJSONObject(it.nextInt());
            item.getClass();
            list.add(mapper.invoke(item));
        }
        return list;
    }

    public static String getStringOrNull(String key, JSONObject json) {
        try {
            // An absent key and an explicit JSON null both give null; e.g. {"a":null} and {} both
            // return null for key a.
            if (!json.has(key) || json.isNull(key)) {
                return null;
            }
            return json.getString(key);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static MethodProfileReport profileReportFromJson(JSONObject json) throws JSONException {
        String scopeTag = json.getString("scope_tag");
        scopeTag.getClass();
        long startedAt = json.getLong("started_at");
        long finishedAt = json.getLong("finished_at");
        int totalEventsCount = json.getInt("total_events_count");
        // A missing summaries entry becomes an empty list instead of an error, unlike the required
        // keys above, which throw when absent.
        JSONArray summaries = json.optJSONArray("summaries");
        if (summaries == null) {
            summaries = new JSONArray();
        }
        return new MethodProfileReport(scopeTag, startedAt, finishedAt, totalEventsCount, mapArray(summaries, new JsonItemMapper(4)), null, 0, 0, 224, null);
    }

    public static Map mapFromJson(JSONObject json) {
        try {
            Iterator<String> keys;
            // A null object maps to an empty map rather than throwing.
            if (json == null) {
                return MapsKt.emptyMap();
            }
            keys = json.keys();
            keys.getClass();
            Sequence keySequence = SequencesKt.asSequence(keys);
            // LinkedHashMap keeps the keys in the order the JSONObject iterator yields them.
            LinkedHashMap map = new LinkedHashMap();
            Iterator iterator = keySequence.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                String key = (String) next;
                Object value = json.get(key);
                // The JSONObject.NULL sentinel becomes a real null in the map, so callers test
                // values with == null.
                if (value == JSONObject.NULL) {
                    value = null;
                }
                map.put(next, value);
            }
            return map;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
