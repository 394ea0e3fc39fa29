/*
 * Gathers many unrelated helpers behind one final class whose three Object fields, payload, extra
 * and holder, hold different things depending on which constructor ran, with kind recording that
 * choice. The static methods parse and build keysets: readKeysetHandle and fromKeyset turn JSON or
 * protobuf keysets into handles, buildHandle generates a fresh one-key handle, and toKeyset,
 * toString and getPrimitiveForKeyset read a handle back out. Instance methods cast the fields to
 * whatever their matching constructor stored, so calling one on an instance set up by another
 * constructor ends in a ClassCastException or NullPointerException. Other paths cover upload job
 * scheduling, object pooling, image header reading, pointer hit-path tables, per-thread values,
 * key builders, icon decoration parsing, mount-table reading and popup menu actions.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.slice.SliceItem;

import com.midelor.themestore.core.model.IconDecOption;
import com.midelor.themestore.core.model.IconMarkBean;
import com.bumptech.glide.load.ImageHeaderParser;
import com.example.search.SearchActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.midelor.util.ScreenUtils;
import com.midelor.util.Themes;
import com.midelor.util.Utilities;

import java.util.Collections;
import java.util.Objects;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.Adler32;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements several unrelated callback interfaces at once; only the callbacks whose field casts
 * match the constructor that built an instance can run on it, for example getImageType needs the
 * stream setup with kind 14 and acquire needs a pool in holder and a factory in payload.
 */
public final class DecorationHelper implements ContentInfoSource, DrawableTranscoder, ImageDataReader, ObjectPool,
        ItemClickHandler, SliceFilter, ResultCallback {
    public static DecorationHelper primaryInstance;
    public static DecorationHelper secondaryInstance;
    /**
     * Set by every constructor and never changed afterwards; toString switches on it, and 18 marks
     * a keyset handle built by the (List, Annotations) constructor or by buildHandle.
     */
    public final int kind;
    /**
     * Main slot whose type depends on the constructor: the keyset entry list for kind 18, a
     * RewindableStream for kind 14, an AtomicReference of the thread map for kind 25, the Context
     * for kind 13, and so on.
     */
    public Object payload;
    /**
     * Second slot, also constructor-dependent: the Annotations of a keyset handle, the
     * ReentrantLock for kind 23, the lock object for kind 25, the line buffer for the mount-table
     * reader, or the BufferPool for image streams.
     */
    public Object extra;
    /**
     * Third slot: the un-annotated handle that an annotated keyset handle wraps (null when there
     * is none), the WeakHashMap for kind 23, the main-thread value for kind 25, or the fstab File
     * for the mount reader.
     */
    public Object holder;

    /**
     * Builds a progress dialog around the given activity: payload keeps the message TextView so
     * callers can change its text later, extra keeps the created dialog and holder keeps the
     * activity.
     */
    public DecorationHelper(AppCompatActivity appCompatActivity) {
        this.kind = 4;
        this.holder = appCompatActivity;
        AlertDialogBuilder builder = new AlertDialogBuilder(appCompatActivity, 2132017539);
        // The result is only logged below; it does not change how the dialog is built.
        boolean hasMaterialTheme = Themes.hasCustomThemeAttr(appCompatActivity);
        SharedLogger logger = LoggerHolder.LOGGER;
        logger.tag("\u6d4b\u8bd5");
        logger.log("CustomProgressDialog: hasMaterialDialogTheme %s", hasMaterialTheme);
        View dialogView = View.inflate(appCompatActivity, 2131558821, null);
        TextView messageView = (TextView) dialogView.findViewById(2131363033);
        this.payload = messageView;
        // Overrides the message colour from the activity's resources so it does not depend on the
        // inherited text appearance.
        messageView.setTextColor(appCompatActivity.getResources().getColor(2131100802));
        builder.setView(dialogView);
        this.extra = builder.create();
        // The builder may have no background window; in that case the corner radius step is
        // skipped and the dialog keeps its default shape.
        DialogWindow window = builder.background;
        if (window != null) {
            // Converts 28 dp into pixels for the current screen density before applying it as the
            // corner radius.
            window.setCornerRadius(ScreenUtils.dipToPixels(28));
        }
        // Creating the dialog again after the radius is set means extra ends up holding the dialog
        // built with the rounded window, replacing the one created before.
        this.extra = builder.create();
    }

    /**
     * Counts a status as usable only when its ordinal is 1, 2 or 3; ordinal 0 and any ordinal
     * above 3 give false, which getEntry, fromKeyset and getPrimitiveForKeyset use to reject
     * entries.
     */
    public static boolean isStatusActive(KeyStatusKind status) {
        int ordinal = status.ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    /**
     * Reads one decoration option from a JSON object using the lenient opt getters, so a missing
     * scale or offset becomes NaN after the float cast and a missing index becomes -1; without a
     * non-empty dec_name the method returns null and the other values are dropped.
     */
    public static IconDecOption parseDecOption(JSONObject joDecConfig) {
        String decName = joDecConfig.optString("dec_name");
        float decScale = (float) joDecConfig.optDouble("dec_scale");
        float decOffsetX = (float) joDecConfig.optDouble("dec_offsetX");
        float decOffsetY = (float) joDecConfig.optDouble("dec_offsetY");
        int index = joDecConfig.optInt("icon_dec_index", -1);
        String iconDecRes = joDecConfig.optString("icon_dec_res");

        if (!TextUtils.isEmpty(decName)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the IconMarkBean type at runtime so Gson
            // knows what to build from the icon_dec_res string.
            IconMarkBean iconMark = (IconMarkBean) gson.fromJson(iconDecRes, new TypeToken<IconMarkBean>() {});
            IconDecOption decOption = new IconDecOption(decName, iconMark);
            decOption.decScale = decScale;
            decOption.offsetX = decOffsetX;
            decOption.offsetY = decOffsetY;
            decOption.index = index;
            return decOption;
        }
        return null;
    }

    /**
     * Reads the whole input stream as UTF-8 JSON, turns it into a keyset message, serialises it
     * and parses the bytes again as KeysetProto, then refuses secret key material before building
     * the handle; JSON parse failures surface as IOException and invalid protobuf data is reported
     * and yields null.
     */
    public static final DecorationHelper readKeysetHandle(JsonKeysetReader reader)
            throws IOException, GeneralSecurityException {
        byte[] serialized;
        try {
            ByteArrayInputStream input = reader.input;
            ProtoMessage message;
            try {
                message = JsonKeysetReader.parseKeyset(JsonElementParser
                        .parse(new String(StreamUtils.readAll(input), JsonKeysetReader.UTF_8)).asObject());
            } catch (JsonParseException | IllegalStateException e) {
                throw new IOException(e);
            } finally {
                // Closing in finally releases the input even when JSON parsing throws, so a failed
                // read does not leave the stream open.
                input.close();
            }
            serialized = message.toByteArray();
        } catch (InvalidProtoException unused) {
            FailureReports.report("invalid keyset");
            return null;
        }
        try {
            // Parsing the serialised bytes with an empty extension registry gives a plain
            // KeysetProto that the rest of the path can inspect key by key.
            KeysetProto keyset = KeysetProto.parseFrom(serialized, ProtoRegistry.empty());
            // Must run before fromKeyset so that a keyset holding symmetric, private or unknown
            // key material is rejected with GeneralSecurityException rather than turned into a
            // handle.
            validateNoKeyMaterial(keyset);
            return fromKeyset(keyset);
        } catch (InvalidProtoException unused) {
            FailureReports.report("invalid keyset");
            return null;
        }
    }

    /**
     * Converts a stored key into its parsed form through the global serialization registry; when
     * no parser is registered for the pair of KeySerialization and the key's object identifier,
     * the key is kept as an UnparsedKey instead of raising an error.
     */
    public static BaseKey toPrimitive(KeyProto key) throws GeneralSecurityException {
        KeySerialization serialization = toKeyData(key);
        SerializationRegistry registry = SerializationRegistry.GLOBAL;
        // Reads one snapshot of the registry state so the lookup below sees a consistent set of
        // parsers.
        SerializationState state = (SerializationState) registry.state.get();
        ParserKey parserKey = new ParserKey(KeySerialization.class, serialization.objectIdentifier);
        if (!state.parsers.containsKey(parserKey)) {
            return new UnparsedKey(serialization);
        }
        return registry.parseKey(serialization);
    }

    /**
     * Copies the key's type URL, value, material type and prefix type into a serialization; only
     * RAW prefix keys get a null id requirement, so a key with id 42 and any other prefix carries
     * 42 as its requirement.
     */
    public static KeySerialization toKeyData(KeyProto key) throws GeneralSecurityException {
        int id = key.getKeyId();
        Integer idRequirement = key.getOutputPrefixType() == OutputPrefixKind.RAW ? null : Integer.valueOf(id);
        return KeySerialization.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(),
                key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), idRequirement);
    }

    /**
     * Walks every key and throws on the first one whose material type is unknown, symmetric or
     * asymmetric private; the message names both the material type and the type URL, and an empty
     * key list passes.
     */
    public static void validateNoKeyMaterial(KeysetProto keyset) throws GeneralSecurityException {
        for (KeyProto key : (Iterable<KeyProto>) keyset.getKeyList()) {
            if (key.getKeyData().getKeyMaterialType() == KeyMaterialKind.UNKNOWN_KEYMATERIAL
                    || key.getKeyData().getKeyMaterialType() == KeyMaterialKind.SYMMETRIC
                    || key.getKeyData().getKeyMaterialType() == KeyMaterialKind.ASYMMETRIC_PRIVATE) {
                throw new GeneralSecurityException(StringHelper.join("keyset contains key material of type ",
                        key.getKeyData().getKeyMaterialType().name(), " for type url ",
                        key.getKeyData().getTypeUrl()));
            }
        }
    }

    /**
     * Turns a parsed key back into a KeyProto with the given status and id; the key is serialised
     * through the global registry first so its type URL, value, material type and prefix type come
     * from the registered serializer.
     */
    public static KeyProto buildKeysetEntry(BaseKey key, KeyStatusKind status, int id)
            throws GeneralSecurityException {
        KeySerialization serialization = (KeySerialization) SerializationRegistry.GLOBAL.serializeKey(key);
        Integer idRequirement = key.getIdRequirement();
        // A key that carries an id requirement must be stored under exactly that id: a requirement
        // of 7 with id 8 is reported and the method returns null instead of building an entry.
        if (idRequirement != null && idRequirement.intValue() != id) {
            FailureReports.report("Wrong ID set for key with ID requirement");
            return null;
        }
        AbstractWrapper keyBuilder = KeyProto.newBuilder();
        AbstractWrapper dataBuilder = KeyDataProto.newBuilder();
        String typeUrl = serialization.typeUrl;
        // Each setter is preceded by copyOnWrite so the builder mutates its own instance rather
        // than a message that may already be shared.
        dataBuilder.copyOnWrite();
        KeyDataProto.setTypeUrl((KeyDataProto) dataBuilder.instance, typeUrl);
        ProtoBytes value = serialization.value;
        dataBuilder.copyOnWrite();
        KeyDataProto.setValue((KeyDataProto) dataBuilder.instance, value);
        KeyMaterialKind materialType = serialization.keyMaterialType;
        dataBuilder.copyOnWrite();
        KeyDataProto.setKeyMaterialType((KeyDataProto) dataBuilder.instance, materialType);
        keyBuilder.copyOnWrite();
        // The nested KeyData message is built completely before it is attached to the outer key
        // builder.
        KeyProto.setKeyData((KeyProto) keyBuilder.instance, (KeyDataProto) dataBuilder.build());
        keyBuilder.copyOnWrite();
        KeyProto.setStatus((KeyProto) keyBuilder.instance, status);
        keyBuilder.copyOnWrite();
        KeyProto.setKeyId((KeyProto) keyBuilder.instance, id);
        OutputPrefixKind prefixType = serialization.outputPrefixType;
        keyBuilder.copyOnWrite();
        KeyProto.setOutputPrefixType((KeyProto) keyBuilder.instance, prefixType);
        return (KeyProto) keyBuilder.build();
    }

    /**
     * Creates a handle from a protobuf keyset; an empty keyset is reported and gives null,
     * otherwise each key becomes a KeysetEntry marked primary when its id equals the keyset's
     * primary key id.
     */
    public static final DecorationHelper fromKeyset(KeysetProto keyset) throws GeneralSecurityException {
        if (keyset.getKeyCount() > 0) {
            ArrayList entries = new ArrayList<>(keyset.getKeyCount());
            for (KeyProto key : (Iterable<KeyProto>) keyset.getKeyList()) {
                int id = key.getKeyId();
                BaseKey parsedKey;
                boolean parseFailed;
                try {
                    // When parsing fails and the validate-on-parsing flag is off, the key is kept
                    // as an UnparsedKey with parseFailed set, so the handle can still be built and
                    // only later calls such as getEntry or getPrimitiveForKeyset reject it.
                    parsedKey = toPrimitive(key);
                    parseFailed = false;
                } catch (GeneralSecurityException e) {
                    if (((AtomicBoolean) ConfigFlags.VALIDATE_ON_PARSING.value).get()) {
                        throw e;
                    }
                    parsedKey = new UnparsedKey(toKeyData(key));
                    parseFailed = true;
                }
                // With the validate flag on, a key whose status is not active stops the whole
                // conversion; with the flag off such keys are kept and getEntry rejects them
                // later.
                if (((AtomicBoolean) ConfigFlags.VALIDATE_ON_PARSING.value).get() && !isStatusActive(key.getStatus())) {
                    FailureReports.report("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
                    return null;
                }
                entries.add(new KeysetEntry(parsedKey, key.getStatus(), id, id == keyset.getPrimaryKeyId(), parseFailed,
                        KeysetEntry.DEFAULT_ANNOTATION));
            }
            // The entries are wrapped read-only before the handle stores them, so the handle's
            // list cannot be changed through its payload.
            List unmodifiableEntries = Collections.unmodifiableList(entries);
            return new DecorationHelper(unmodifiableEntries, Annotations.EMPTY);
        }
        FailureReports.report("empty keyset");
        return null;
    }

    /**
     * Accepts either a JSON array of decoration objects or one decoration object and never throws:
     * non-object array items and objects without dec_name are skipped, and unparseable input gives
     * an empty list.
     */
    public static ArrayList parseDecOptions(String decConfStr) {
        ArrayList<IconDecOption> decOptions = new ArrayList<IconDecOption>();
        boolean outerSucc = false;
        try {
            // For input such as a single object string, this constructor throws and control falls
            // to the single-object branch below; for an array of two valid objects the result has
            // two options.
            JSONArray joArr = new JSONArray(decConfStr);
            for (int i = 0; i < joArr.length(); i++) {
                JSONObject joDec = joArr.optJSONObject(i);
                if (joDec != null) {
                    IconDecOption decOption = parseDecOption(joDec);
                    if (decOption != null) {
                        decOptions.add(decOption);
                    }
                }
            }
            // Only reached when the whole array loop finished; if parseDecOption threw partway,
            // the options already added stay in the list and the single-object attempt on the same
            // text runs as well.
            outerSucc = true;
        } catch (Exception ignoredArray) {
        }
        // Not a JSON array: fall back to a single JSON object
        if (!outerSucc) {
            try {
                JSONObject joDec = new JSONObject(decConfStr);
                IconDecOption decOption = parseDecOption(joDec);
                if (decOption != null) {
                    decOptions.add(decOption);
                }
            } catch (Exception ignored) {
            }
        }
        return decOptions;
    }

    /**
     * Generates a handle with one new ENABLED key: the entry gets a random id and is made primary,
     * the builder is validated and built, and when the builder carries annotations the result is
     * wrapped in a second handle of kind 18.
     */
    public static final DecorationHelper buildHandle(ItemSource itemSource) throws GeneralSecurityException {
        KeysetBuilder keysetBuilder = new KeysetBuilder(0);
        BuilderEntry newEntry = new BuilderEntry(itemSource);
        DefaultOptionsValue randomId = DefaultOptionsValue.RANDOM_ID;
        newEntry.idStrategy = randomId;
        newEntry.primary = true;
        ArrayList builderEntries = keysetBuilder.entries;
        Iterator iterator = builderEntries.iterator();
        // Clears the primary flag on any entries already in the builder so the entry just added is
        // the only primary.
        while (iterator.hasNext()) {
            ((BuilderEntry) iterator.next()).primary = false;
        }
        builderEntries.add(newEntry);
        // The built flag makes a builder usable once; a second build attempt falls through to the
        // report at the end and returns null.
        if (!keysetBuilder.built) {
            keysetBuilder.built = true;
            int size = builderEntries.size();
            ArrayList arrayList = new ArrayList<>(size);
            // Rejects an order where a random-id entry is followed by one that is not random, e.g.
            // the sequence random, fixed fails while fixed, random passes.
            for (int i = 0; i < builderEntries.size() - 1; i++) {
                if (((BuilderEntry) builderEntries.get(i)).idStrategy == randomId
                        && ((BuilderEntry) builderEntries.get(i + 1)).idStrategy != randomId) {
                    FailureReports.report("Entries with 'withRandomId()' may only be followed by other entries with 'withRandomId()'.");
                    return null;
                }
            }
            // hs collects ids already handed out so duplicates are detected, and h remembers the
            // id of the primary entry.
            HashSet hs = new HashSet<>();
            Integer h = null;
            for (BuilderEntry entry : (ArrayList<BuilderEntry>) builderEntries) {
                ItemSource parameters = entry.parameters;
                DefaultOptionsValue strategy = entry.idStrategy;
                if (strategy != null) {
                    int id;
                    if (strategy == randomId) {
                        id = 0;
                        // draw random non-zero ids until one is unused
                        while (id == 0 || hs.contains(id)) {
                            int marker = IdUtil.STATE;
                            byte[] random;
                            int high;
                            // Packs four random bytes big-endian into an int, e.g. bytes 0x12 0x34
                            // 0x56 0x78 give 0x12345678; the inner loop redraws while the result
                            // is zero and the outer loop redraws while the id is already taken.
                            for (id = 0; id == 0; id = random[3] & 0xff | high) {
                                random = Randomness.randBytes(4);
                                high = (random[0] & 0xff) << 24 | (random[1] & 0xff) << 16 | (random[2] & 0xff) << 8;
                            }
                        }
                    } else {
                        id = 0;
                    }
                    if (hs.contains(id)) {
                        String message = StringHelper.surround(id, "Id ", " is used twice in the keyset");
                        throw new GeneralSecurityException(message);
                    }
                    hs.add(id);
                    // The key gets an id requirement only when its parameters ask for one, which
                    // keeps it consistent with the checks in buildKeysetEntry.
                    Integer idRequirement = parameters.hasIdRequirement() ? Integer.valueOf(id) : null;
                    BaseKey primitive = KeyGenerator.INSTANCE.createKey(parameters, idRequirement);
                    boolean primary = entry.primary;
                    EntryHandler handler = KeysetEntry.DEFAULT_ANNOTATION;
                    KeyStatusKind status = KeyStatusKind.ENABLED;
                    KeysetEntry keysetEntry = new KeysetEntry(primitive, status, id, primary, false, handler);
                    // A second entry flagged primary is reported and the build returns null, so a
                    // handle never has two primaries from this path.
                    if (entry.primary) {
                        if (h != null) {
                            FailureReports.report("Two primaries were set");
                            return null;
                        }
                        h = id;
                    }
                    arrayList.add(keysetEntry);
                    continue;
                }
                // Entries with no id strategy at all are reported and stop the build.
                FailureReports.report("No ID was set (with withFixedId or withRandomId)");
                return null;
            }
            if (h != null) {
                Annotations annotations = (Annotations) keysetBuilder.annotations;
                DecorationHelper handle = new DecorationHelper(arrayList, annotations);
                // Without annotations the plain handle is returned directly; otherwise the entries
                // are copied with a monitoring handler and the plain handle is kept as holder so
                // toKeyset and toString can work from it.
                if (annotations.entries.isEmpty()) {
                    return handle;
                }
                MultiHelper monitoring = new MultiHelper(7);
                int count = arrayList.size();
                ArrayList annotatedEntries = new ArrayList<>(count);
                for (KeysetEntry keysetEntry : (ArrayList<KeysetEntry>) arrayList) {
                    BaseKey key = keysetEntry.key;
                    KeyStatusKind status = keysetEntry.statusType;
                    int id = keysetEntry.id;
                    boolean primary = keysetEntry.primary;
                    boolean parseFailed = keysetEntry.parseFailed;
                    annotatedEntries.add(new KeysetEntry(key, status, id, primary, parseFailed, monitoring));
                }
                return new DecorationHelper(annotatedEntries, annotations, handle, 18);
            }
            FailureReports.report("No primary was set");
            return null;
        }
        FailureReports.report("KeysetHandle.Builder#build must only be called once");
        return null;
    }

    /**
     * Returns the entry at a position only when the index is in range, its status is active and it
     * parsed; each failure goes to a failure helper with a message naming the position, e.g. index
     * 3 on a three-key handle reports invalid index 3 for a keyset of size 3.
     */
    public KeysetEntry getEntry(int index) {
        List list_keys = (List) this.payload;
        if (index >= 0 && index < list_keys.size()) {
            KeysetEntry key = (KeysetEntry) list_keys.get(index);
            if (isStatusActive(key.statusType)) {
                if (!key.parseFailed) {
                    return (KeysetEntry) list_keys.get(index);
                }
                IllegalStates.fail(StringHelper.surround(index, "Keyset-Entry at position ", " didn't parse correctly"));
                return null;
            }
            IllegalStates.fail(StringHelper.surround(index, "Keyset-Entry at position ", " has wrong status"));
            return null;
        }
        StringBuilder builder = StringHelper.surroundBuilder(index, "Invalid index ", " for keyset of size ");
        IllegalStateHelper.appendAndThrow(list_keys.size(), builder);
        return null;
    }

    /**
     * Reads the fstab file stored in holder, keeps every line starting with dev_mount in the extra
     * list and fills the mount point of the reused RecordValue from the first such line; no
     * matching line, or a missing file, gives null.
     */
    public RecordValue readMountInfo() {
        ArrayList lines = (ArrayList) this.extra;
        if ((RecordValue) this.payload == null) {
            this.payload = new RecordValue(9);
        }
        try {
            // Clearing first makes each call reflect the file as it is now instead of adding to
            // lines from an earlier call.
            lines.clear();
            BufferedReader reader = new BufferedReader(new FileReader((File) this.holder));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                if (line.startsWith("dev_mount")) {
                    lines.add(line);
                }
            }
            reader.close();
            lines.trimToSize();
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecordValue info;
        if (lines.size() <= 0) {
            info = null;
        } else {
            // Splitting on single spaces means repeated spaces produce empty columns; for a line
            // such as dev_mount sdcard /mnt/sdcard auto /devices/x the mount point becomes
            // /mnt/sdcard.
            String[] parts = ((String) lines.get(0)).split(" ");
            try {
                // the other columns are only read to check that the line is complete
                String label = parts[1];
                // Because parts[3] is read before the assignment below, a line with fewer than
                // four columns throws here and the mount point keeps its previous value, yet the
                // RecordValue is still returned.
                String partition = parts[3];
                ((RecordValue) this.payload).mountPoint = parts[2];
                String sysfsPath = parts[4];
            } catch (ArrayIndexOutOfBoundsException e) {}
            info = (RecordValue) this.payload;
        }
        return info;
    }

    /**
     * Serialises the handle back into a KeysetProto, adding keys in the order of the entry list
     * and setting the primary key id from the entry flagged primary; a GeneralSecurityException
     * from serialization is passed to MultiHelper.rethrow.
     */
    public KeysetProto toKeyset() {
        try {
            AbstractWrapper builder = KeysetProto.newBuilder();
            for (KeysetEntry entry : (List<KeysetEntry>) this.payload) {
                BaseKey key = entry.getKey();
                int id = entry.id;
                KeyProto keyProto = buildKeysetEntry(key, entry.statusType, id);
                builder.copyOnWrite();
                KeysetProto.addKey((KeysetProto) builder.instance, keyProto);
                // If several entries were flagged primary, the last one wins because each call
                // overwrites the primary key id.
                if (entry.primary) {
                    builder.copyOnWrite();
                    KeysetProto.setPrimaryKeyId((KeysetProto) builder.instance, id);
                }
            }
            return (KeysetProto) builder.build();
        } catch (GeneralSecurityException e) {
            MultiHelper.rethrow(e);
            return null;
        }
    }

    /**
     * Looks only at the first entry flagged primary: it is returned when its keyStatus is ENABLED,
     * otherwise the failure helper is called; a list with no primary reports that the keyset has
     * no valid primary.
     */
    public KeysetEntry getPrimaryEntry() {
        for (KeysetEntry entry : (List<KeysetEntry>) this.payload) {
            if (entry != null && entry.primary) {
                if (entry.keyStatus == RecordValue.ENABLED) {
                    return entry;
                }
                IllegalStates.fail("Keyset has primary which isn't enabled");
                return null;
            }
        }
        IllegalStates.fail("Keyset has no valid primary");
        return null;
    }

    /**
     * Checks the keyset and then asks the globally registered wrapper for KeysetPrimitive to build
     * a primitive from this handle and its annotations; the serialised form comes from holder when
     * set, so an annotated handle is checked against the same keys in the same order.
     */
    public Object getPrimitiveForKeyset() throws GeneralSecurityException {
        List list = (List) this.payload;
        DecorationHelper dec_var0 = (DecorationHelper) this.holder;
        KeysetProto keyset = (dec_var0 == null ? this : dec_var0).toKeyset();
        int marker = StreamUtils.STATE;
        int primary_key_id = keyset.getPrimaryKeyId();
        Iterator iterator = keyset.getKeyList().iterator();
        int i = 0;
        int valid_keys_num = 0;
        boolean primary_key_valid = false;
        boolean has_asym_pub = true;
        while (iterator.hasNext()) {
            KeyProto key = (KeyProto) iterator.next();
            // Only ENABLED keys are checked and counted; disabled or destroyed keys are skipped,
            // so their missing data or unknown prefix does not cause an error here.
            if (key.getStatus() != KeyStatusKind.ENABLED) {
                continue;
            }
            if (!key.hasKeyData()) {
                String err_msg = String.format("key %d has no key data", Integer.valueOf(key.getKeyId()));
                throw new GeneralSecurityException(err_msg);
            }
            if (key.getOutputPrefixType() == OutputPrefixKind.UNKNOWN_PREFIX) {
                String err_msg = String.format("key %d has unknown prefix", Integer.valueOf(key.getKeyId()));
                throw new GeneralSecurityException(err_msg);
            }
            if (key.getStatus() == KeyStatusKind.UNKNOWN_STATUS) {
                String err_msg = String.format("key %d has unknown status", Integer.valueOf(key.getKeyId()));
                throw new GeneralSecurityException(err_msg);
            }
            // Seeing the primary id twice among enabled keys is reported and returns null.
            if (key.getKeyId() == primary_key_id) {
                if (primary_key_valid) {
                    FailureReports.report("keyset contains multiple primary keys");
                    return null;
                }
                primary_key_valid = true;
            }
            // has_asym_pub stays true only while every enabled key is asymmetric public; such
            // keysets may lack a primary, e.g. two public verification keys with no primary still
            // pass the next check.
            if (key.getKeyData().getKeyMaterialType() != KeyMaterialKind.ASYMMETRIC_PUBLIC) {
                has_asym_pub = false;
            }
            valid_keys_num++;
        }
        if (valid_keys_num != 0) {
            if (!primary_key_valid && !has_asym_pub) {
                FailureReports.report("keyset doesn't contain a valid primary key");
                return null;
            }
            // Index i matches keyset.getKey(i) because toKeyset adds keys in list order; any entry
            // that failed parsing or has an inactive status aborts with the type URL of that
            // position.
            for (; i < list.size(); i++) {
                if (((KeysetEntry) list.get(i)).parseFailed || !isStatusActive(((KeysetEntry) list.get(i)).statusType)) {
                    KeyProto key = keyset.getKey(i);
                    String err_msg = StringHelper.surroundBuilder(i, "Key parsing of key with index ", " and type_url ")
                            .append(key.getKeyData().getTypeUrl()).append(" failed, unable to get primitive").toString();
                    throw new GeneralSecurityException(err_msg);
                }
            }
            if (dec_var0 == null) {
                dec_var0 = this;
            }
            Annotations primitiveSet = (Annotations) this.extra;
            PrimitiveRegistryState state = (PrimitiveRegistryState) PrimitiveRegistry.GLOBAL.state.get();
            HashMap wrappers = state.wrappers;
            // The wrapper is looked up in one registry state snapshot; with none registered for
            // KeysetPrimitive the failure helper is called and null is returned.
            if (wrappers.containsKey(KeysetPrimitive.class)) {
                PrimitiveWrapper wrapper = (PrimitiveWrapper) wrappers.get(KeysetPrimitive.class);
                return wrapper.wrap(dec_var0, primitiveSet, new IndexedLambda(3, state, wrapper));
            }
            EntryHandler.failFor(KeysetPrimitive.class, "No wrapper found for ");
            return null;
        }
        FailureReports.report("keyset must contain at least one ENABLED key");
        return null;
    }

    /**
     * Records the dialog holder for an activity under the lock and then passes it to every layout
     * listener registered for that same activity; storing the same holder again returns early and
     * notifies nobody.
     */
    public void setActivityCallback(Activity activity, DialogHolder dialogHolder) {
        WeakHashMap weakHashMap = (WeakHashMap) this.holder;
        // Calling getClass makes a null activity fail here with a NullPointerException before the
        // lock is taken.
        activity.getClass();
        ReentrantLock lock = (ReentrantLock) this.extra;
        lock.lock();
        try {
            if (dialogHolder.equals((DialogHolder) weakHashMap.get(activity))) {
                return;
            }
            // The WeakHashMap key does not keep the activity alive, so entries for destroyed
            // activities can disappear without explicit removal.
            DialogHolder previous = (DialogHolder) weakHashMap.put(activity, dialogHolder);
        } finally {
            lock.unlock();
        }
        // Listeners are notified after the lock is released, so a consumer that calls back into
        // this method cannot block on it; the copy-on-write list lets iteration continue even if
        // listeners are added or removed meanwhile.
        for (LayoutListener listener : (CopyOnWriteArrayList<LayoutListener>) ((LayoutBackend) ((LayoutTracker) this.payload).backend).listeners) {
            if (!listener.activity.equals(activity)) {
                continue;
            }
            listener.lastInfo = dialogHolder;
            listener.consumer.accept(dialogHolder);
        }
    }

    /**
     * Schedules an upload job for an upload context; the job id is an Adler32 checksum over the
     * package name, backend name, priority and extras, so the same context always maps to the same
     * job id and scheduling again replaces that job.
     */
    public void schedule(UploadContext uploadContext, int attempt, boolean force) {
        SchedulerConfig config = (SchedulerConfig) this.holder;
        Context context = (Context) this.payload;
        ComponentName serviceName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        Adler32 checksum = new Adler32();
        checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = uploadContext.backendName;
        checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        PriorityLevel priority = uploadContext.priority;
        // The priority is added as four big-endian bytes, e.g. priority value 2 adds 00 00 00 02;
        // without it two priorities of one backend would share a job id.
        checksum.update(buffer.putInt(PriorityMapping.toInt(priority)).array());
        byte[] extras = uploadContext.extras;
        if (extras != null) {
            checksum.update(extras);
        }
        // The 32-bit checksum is cast to int, so large values become negative job ids;
        // JobScheduler accepts any int.
        int jobId = (int) checksum.getValue();
        // Unless forced, a pending job with the same id and an attempt number at least as high as
        // this one means the upload is already covered and nothing is scheduled; a lower pending
        // attempt is replaced.
        if (!force) {
            for (JobInfo info : jobScheduler.getAllPendingJobs()) {
                int pendingAttempt = info.getExtras().getInt("attemptNumber");
                if (info.getId() == jobId) {
                    if (pendingAttempt >= attempt) {
                        TransportLog.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", uploadContext);
                        return;
                    }
                    break;
                }
            }
        }
        // Fetches the next allowed request time for this backend and priority; when no row exists
        // the time is taken as 0.
        Cursor cursor = ((DatabaseProvider) this.extra).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{backendName, String.valueOf(PriorityMapping.toInt(priority))});
        Long nextCallTime;
        try {
            if (cursor.moveToNext()) {
                nextCallTime = cursor.getLong(0);
            } else {
                nextCallTime = 0L;
            }
        } finally {
            cursor.close();
        }
        long nextCallMs = nextCallTime;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceName);
        // The minimum delay comes from the scheduler config using the priority, the backend's next
        // call time and the attempt number.
        builder.setMinimumLatency(config.getScheduleDelay(priority, nextCallMs, attempt));
        Set flags = ((ConfigValue) config.configs.get(priority)).flags;
        // Unmetered network is required only when the priority's flags ask for it; otherwise any
        // connected network is enough.
        if (flags.contains(SchedulerFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(SchedulerFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(SchedulerFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The bundle carries attempt, backend, priority and extras so the job service can rebuild
        // the context and the duplicate check above can read attemptNumber.
        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt("attemptNumber", attempt);
        bundle.putString("backendName", backendName);
        bundle.putInt("priority", PriorityMapping.toInt(priority));
        if (extras != null) {
            // Extras are Base64 encoded with default flags because a PersistableBundle here stores
            // them as a string.
            bundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(bundle);
        Object[] args = {uploadContext, jobId, config.getScheduleDelay(priority, nextCallMs, attempt), nextCallTime, attempt};
        if (Log.isLoggable(TransportLog.tagFor("JobInfoScheduler"), 3)) {
            String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    args);
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * Sends a billing event through the transport runtime: the stored context is copied with
     * DEFAULT priority, an event is built with both clocks and the encoded billing message, and a
     * ScheduleTask runs it on the scheduler's executor, so the call returns before the event is
     * stored or sent.
     */
    public void queryPurchases(BillingEvent billingEvent) {
        ExceptionThrower errorHandler = new ExceptionThrower(10);
        TransportRuntime runtime = (TransportRuntime) this.holder;
        UploadContext uploadContext = (UploadContext) this.payload;
        Encoding encoding = (Encoding) this.extra;
        DefaultScheduler scheduler = runtime.scheduler;
        DecorationHelper contextBuilder = UploadContext.builder();
        contextBuilder.setBackendName(uploadContext.backendName);
        // Setting holder and extra directly fills the builder's priority and extras, the two slots
        // that buildContext reads besides the backend name.
        contextBuilder.holder = PriorityLevel.DEFAULT;
        contextBuilder.extra = uploadContext.extras;
        UploadContext builtContext = contextBuilder.buildContext();
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.metadata = new HashMap<>();
        eventBuilder.eventMillis = runtime.eventClock.getTime();
        eventBuilder.uptimeMillis = runtime.uptimeClock.getTime();
        eventBuilder.transportName = "PLAY_BILLING_LIBRARY";
        eventBuilder.payload = new EncodedPayload(encoding, billingEvent.message.toBytes());
        eventBuilder.code = null;
        EventInternal event = eventBuilder.build();
        scheduler.executor.execute(new ScheduleTask(scheduler, builtContext, errorHandler, event));
    }

    /**
     * Stores a value for the calling thread: the main thread uses holder without locking, other
     * threads update an immutable thread map held in the AtomicReference under the lock in extra.
     */
    public void setThreadValue(Object value) {
        long threadId = Thread.currentThread().getId();
        if (threadId == MainThread.threadId) {
            this.holder = value;
            return;
        }
        synchronized (this.extra) {
            ThreadValueMap values = (ThreadValueMap) ((AtomicReference) this.payload).get();
            int index = values.indexOf(threadId);
            // An existing slot for this thread is overwritten in place; a new thread gets a copy
            // of the map with its pair added, which replaces the map in the AtomicReference.
            if (index >= 0) {
                values.values[index] = value;
                return;
            }
            ((AtomicReference) this.payload).set(values.with(value, threadId));
        }
    }

    /**
     * Builder setter that refuses null: a null backend name goes to ExceptionThrower.throwNull
     * instead of being stored.
     */
    public void setBackendName(String backendName) {
        if (backendName != null) {
            this.payload = backendName;
            return;
        }
        ExceptionThrower.throwNull("Null backendName");
    }

    /**
     * Removes this callback from the list registered under the stored key, putting the list back
     * only when it still has callbacks so empty lists do not stay in the map.
     */
    public void removeListener() {
        Map listeners = ((ListenerRegistry) this.payload).listeners;
        String key = (String) this.extra;
        List list = (List) listeners.remove(key);
        if (list != null) {
            list.remove((IndexedCallback) this.holder);
        }
        if (list != null && !list.isEmpty()) {
            listeners.put(key, list);
        }
    }

    @Override
    public Uri getContentUri() {
        return (Uri) this.payload;
    }

    /**
     * Resets the shared stream to its mark before the parsers read it, so each header lookup
     * starts at the beginning of the data even after an earlier read.
     */
    @Override
    public int getImageOrientation() throws IOException {
        List parsers = (List) this.holder;
        GrowingBufferedStream stream = (GrowingBufferedStream) ((RewindableStream) this.payload).stream;
        stream.reset();
        return ImageHeaderParsers.getOrientation(parsers, stream, (BufferPool) this.extra);
    }

    /**
     * Returns an instance to the pool: poolable items are flagged released first, and for any
     * engine mode other than 3 the instance is treated as a List and emptied so the next acquire
     * gets it empty.
     */
    @Override
    public boolean release(Object instance) {
        if (instance instanceof PoolableItem) {
            ((PoolableItem) instance).getStateVerifier().isReleased = true;
        }
        switch (((Engine) this.extra).mode) {
            case 3:
                break;
            default:
                ((List) instance).clear();
                break;
        }
        return ((SynchronizedPool) this.holder).release(instance);
    }

    @Override
    public void requestPermission() {}

    @Override
    public Uri getLinkUri() {
        return (Uri) this.holder;
    }

    /**
     * Accepts a slice item only when it passes the format check for the format in payload and the
     * hint check for the hints in extra, and has none of the hints listed in holder.
     */
    @Override
    public boolean matches(SliceItem item) {
        return BaseKey.hasFormat(item, (String) this.payload) && BaseKey.hasHints(item, (String[]) this.extra)
                && !BaseKey.hasAnyHint(item, (String[]) this.holder);
    }

    /**
     * Takes an instance from the synchronized pool and falls back to the factory when the pool is
     * empty; poolable items are flagged not released so their state verifier agrees with release.
     */
    @Override
    public Object acquire() {
        Object instance = ((SynchronizedPool) this.holder).acquire();
        if (instance == null) {
            instance = ((ObjectFactory) this.payload).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
        }
        if (instance instanceof PoolableItem) {
            ((PoolableItem) instance).getStateVerifier().isReleased = false;
        }
        return instance;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.extra;
    }

    /**
     * Resets the stream before decoding so the bitmap decoder reads from the start even after
     * header parsing advanced it.
     */
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        GrowingBufferedStream stream = (GrowingBufferedStream) ((RewindableStream) this.payload).stream;
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Handles the popup menu actions for an app entry: 100 sends it to the desktop by broadcast,
     * 101 opens app settings, 102 starts uninstalling, 103 broadcasts a positioning request and
     * closes the search activity; other ids do nothing.
     */
    @Override
    public void onItemClick(int itemId) {
        Context context = ((PopupHost) this.holder).context;
        Context launcherAct = (Context) this.extra;
        AppEntry mMetedata = (AppEntry) this.payload;
        String packageName = mMetedata.packageName;
        switch (itemId) {
            case 100:
                {
                    ComponentName mCName = mMetedata.intent.getComponent();
                    if (mCName != null) {
                        Intent addToDesktopAction = new Intent();
                        // The action name is built from the launcher context's package while the
                        // broadcast is limited to the popup host's package, so only that package
                        // receives it.
                        addToDesktopAction.setAction(launcherAct.getPackageName() + ".ACTION_SEND_TO_DESKTOP");
                        addToDesktopAction.putExtra("componentName", mCName.toString()).setPackage(context.getPackageName());
                        launcherAct.sendBroadcast(addToDesktopAction);
                        Toast.makeText(context, 2131953043, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            case 101:
                {
                    // The entry's own package name is preferred; without it the package of the
                    // intent's component is used, and with neither nothing happens.
                    if (packageName != null) {
                        FileUtils2.openAppSettings(launcherAct, packageName);
                        return;
                    }
                    Intent infoIntent = mMetedata.intent;
                    if (infoIntent != null && infoIntent.getComponent() != null
                            && mMetedata.intent.getComponent().getPackageName() != null) {
                        FileUtils2.openAppSettings(launcherAct, mMetedata.intent.getComponent().getPackageName());
                        return;
                    }
                    break;
                }
            case 102:
                {
                    // Uninstall goes through ACTION_DELETE with a package: URI, but when only the
                    // component's package is known the fallback opens app settings instead.
                    if (packageName != null) {
                        Uri mUri = Uri.parse("package:".concat(packageName));
                        Utilities.startActivitySafely(launcherAct, new Intent("android.intent.action.DELETE", mUri));
                        return;
                    }
                    Intent infoIntent = mMetedata.intent;
                    if (infoIntent != null && infoIntent.getComponent() != null
                            && mMetedata.intent.getComponent().getPackageName() != null) {
                        FileUtils2.openAppSettings(launcherAct, mMetedata.intent.getComponent().getPackageName());
                        return;
                    }
                    break;
                }
            case 103:
                {
                    ComponentName mCName = mMetedata.intent.getComponent();
                    // Positioning only works when the launcher context is a SearchActivity;
                    // otherwise, or without a component, an error toast is shown.
                    if (mCName != null && launcherAct instanceof SearchActivity) {
                        Intent intent = new Intent();
                        intent.setAction(launcherAct.getPackageName() + ".ACTION_PISITIONING");
                        intent.putExtra("componentName", mCName).setPackage(context.getPackageName());
                        launcherAct.sendBroadcast(intent);
                        ((SearchActivity) launcherAct).finish();
                        return;
                    }
                    Toast.makeText(launcherAct, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                break;
        }
    }

    @Override
    public Object getInputContentInfo() {
        return null;
    }

    /**
     * Caps the mark limit at the current buffer size under the stream's lock, so the stream stops
     * enlarging its buffer to keep data rewindable.
     */
    @Override
    public void stopGrowingBuffers() {
        GrowingBufferedStream stream = (GrowingBufferedStream) ((RewindableStream) this.payload).stream;
        synchronized (stream) {
            stream.markLimit = stream.buf.length;
        }
    }

    /**
     * Like getImageOrientation, rewinds the shared stream so the type parsers see the data from
     * its first byte.
     */
    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        List parsers = (List) this.holder;
        GrowingBufferedStream stream = (GrowingBufferedStream) ((RewindableStream) this.payload).stream;
        stream.reset();
        return ImageHeaderParsers.getType(parsers, stream, (BufferPool) this.extra);
    }

    /**
     * Rebuilds the pointer table for one pointer: the map is emptied, the target path is matched
     * against the existing node tree from the root, matched nodes are reused and the rest are
     * created, and every node on the path is recorded for pointerId.
     */
    public void updateTable(long pointerId, List targets, boolean removeStale) {
        LazyListItemProvider root = (LazyListItemProvider) this.extra;
        LongObjectMap map = (LongObjectMap) this.holder;
        // Resetting size, metadata and values empties the map without reallocating its arrays, so
        // after this call it only holds the entries added below.
        map.size = 0;
        long[] metadata = map.metadata;
        if (metadata != HashTables.EMPTY_METADATA) {
            ArrayFill.fillEmpty(metadata);
            long[] cleared = map.metadata;
            int capacity = map.capacity;
            int wordIndex = capacity >> 3;
            long word = cleared[wordIndex];
            // mark the sentinel slot that ends the table
            long sentinel = 255L << ((capacity & 7) << 3);
            cleared[wordIndex] = ~sentinel & word | sentinel;
        }
        Object[] values = map.values;
        ArrayFill.fill(0, map.capacity, null, values);
        // The growth limit is recomputed for the now-empty map so insertions below can use the
        // full loaded capacity.
        map.growthLimit = HashTables.loadedCapacity(map.capacity) - map.size;
        int size = targets.size();
        LazyListItemProvider parent = root;
        boolean matching = true;
        for (int i = 0; i < size; i++) {
            TargetNode target = (TargetNode) targets.get(i);
            HitNode node;
            found: {
                // Matching continues only while each target is found among the current parent's
                // children; after the first miss every later target becomes a new node, e.g.
                // existing A then B with targets A, C, D reuses A and chains new C under A and new
                // D under C.
                if (matching) {
                    NodeVector children = parent.children;
                    int count = children.size;
                    Object child;
                    search: {
                        if (count > 0) {
                            Object[] content = children.content;
                            int j = 0;
                            do {
                                child = content[j];
                                if (ErrorReporter.areEqual(((HitNode) child).target, target)) {
                                    break search;
                                }
                                j++;
                            } while (j < count);
                        }
                        child = null;
                    }
                    node = (HitNode) child;
                    if (node != null) {
                        // A reused node is flagged matched and gains this pointer id, so nodes the
                        // path no longer reaches can be told apart from reused ones.
                        node.matched = true;
                        node.pointerIds.add(pointerId);
                        Object nodes = map.get(pointerId);
                        if (nodes == null) {
                            NodeList list = new NodeList();
                            nodes = list;
                            map.set(pointerId, list);
                        }
                        ((NodeList) nodes).add(node);
                        break found;
                    }
                    matching = false;
                }
                node = new HitNode(target);
                node.pointerIds.add(pointerId);
                Object nodes = map.get(pointerId);
                if (nodes == null) {
                    NodeList list = new NodeList();
                    nodes = list;
                    map.set(pointerId, list);
                }
                ((NodeList) nodes).add(node);
                // New nodes are attached under the current parent so the next target is searched
                // or created below them.
                parent.children.add(node);
            }
            parent = node;
        }
        // With removeStale set, every occupied map slot is visited and each root child is asked to
        // drop that slot's pointer id for the recorded nodes.
        if (removeStale) {
            long[] keys = map.keys;
            Object[] entries = map.values;
            long[] meta = map.metadata;
            int lastGroup = meta.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                // visit every occupied slot of the map
                while (true) {
                    long word = meta[group];
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // Visits 8 slots for every group before the last and 7 for the last one,
                        // e.g. with lastGroup 1 group 0 checks 8 slots and group 1 checks 7, after
                        // which the method returns.
                        int slots = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                            // A slot counts as occupied when its control byte is below 128, that
                            // is when the byte's high bit is clear.
                            if ((word & 0xffL) < 128L) {
                                int index = (group << 3) + slot;
                                long key = keys[index];
                                NodeList nodes = (NodeList) entries[index];
                                NodeVector children = root.children;
                                int count = children.size;
                                if (count > 0) {
                                    Object[] content = children.content;
                                    int k = 0;
                                    do {
                                        ((HitNode) content[k]).removePointer(key, nodes);
                                        k++;
                                    } while (k < count);
                                }
                            }
                            word >>= 8;
                        }
                        if (slots != 8) {
                            return;
                        }
                    }
                    if (group == lastGroup) {
                        return;
                    }
                    group++;
                }
            }
        }
    }

    /**
     * Builds an AES-EAX key from parameters in payload, key bytes in extra and an optional id in
     * holder; checks run in order and the first failure is reported with null returned, e.g.
     * 16-byte parameters with 32 key bytes fail the size check.
     */
    public EaxKey buildAesEaxKey() {
        if ((((EaxParams) this.payload)) == null || (((DataHolder) this.extra)) == null) {
            FailureReports.report("Cannot build without parameters and/or key material");
            return null;
        }

        if ((((EaxParams) this.payload)).keySize != ((ByteSeq) (((DataHolder) this.extra)).bytes).data.length) {
            FailureReports.report("Key size mismatch");
            return null;
        }

        // The id must be present exactly when the parameters demand an id requirement; both
        // mismatches are reported.
        if ((((EaxParams) this.payload)).hasIdRequirement() && (((Integer) this.holder)) == null) {
            FailureReports.report("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }

        if (!((EaxParams) this.payload).hasIdRequirement() && (((Integer) this.holder)) != null) {
            FailureReports.report("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }

        ByteSeq prefix;
        PrefixVariant variant = (((EaxParams) this.payload)).variant;
        // The output prefix follows the variant: no prefix gives the empty prefix, crunchy a
        // legacy prefix from the id, tink a tink prefix from the id, and any other variant is
        // reported as unknown.
        if (variant == PrefixVariant.AES_EAX_NO_PREFIX) {
            prefix = OutputPrefixes.EMPTY;
        }
        else if (variant == PrefixVariant.AES_EAX_CRUNCHY) {
            prefix = OutputPrefixes.legacyPrefix((Integer) this.holder);
        }
        else if (variant == PrefixVariant.AES_EAX_TINK) {
            prefix = OutputPrefixes.tinkPrefix((Integer) this.holder);
        }
        else {
            MultiHelper.failUnknown(((EaxParams) this.payload).variant, "Unknown AesEaxParameters.Variant: ");
            return null;
        }

        return new EaxKey((EaxParams) this.payload, (DataHolder) this.extra, prefix, (Integer) this.holder);
    }

    @Override
    public void onError(Throwable e) {
        Objects.toString(e);
        com.android.customization.model.color.d.K = null;
    }

    @Override
    public void onSuccess() {
        com.android.customization.model.color.d controller = ((com.android.customization.model.color.c) this.holder).d;
        View rootView = controller.x;
        rootView.announceForAccessibility(rootView.getContext().getString(2131951921));
        if (controller.C != null) {
            boolean enabled = PreferenceStore.getInstance().forContext(controller.x.getContext()).isEnabled();
            View container = controller.m;
            OptionItem first = (OptionItem) this.payload;
            OptionItem second = (OptionItem) this.extra;
            container.post(new PostedAction(0, this, first, second, enabled));
        }
        // The page-count label is rewritten only when there is more than one page; with a single
        // page it keeps its previous text.
        if (controller.y != null && GridUtils.getPageCount(controller.l) > 1) {
            controller.y.setText(controller.l.getResources()
                    .getString(2131952266, Integer.valueOf(controller.o.size()), Integer.valueOf(GridUtils.getPageCount(controller.l))));
        }
    }

    /**
     * Builds the upload context once backend name and priority are both set; missing names are
     * appended to one message, so with both missing it reads Missing required properties:
     * backendName priority, while null extras are allowed.
     */
    public UploadContext buildContext() {
        String str_bd2 = (String) this.payload == null ? " backendName" : "";
        if ((PriorityLevel) this.holder == null) {
            str_bd2 = str_bd2.concat(" priority");
        }

        if (str_bd2.isEmpty()) {
            return new UploadContext((String) this.payload, ((byte[]) this.extra), (PriorityLevel) this.holder);
        }

        IllegalStates.fail("Missing required properties:".concat(str_bd2));
        return null;
    }

    /**
     * Builds an ECDSA public key from parameters in payload, a public point in extra and an
     * optional id in holder; the point is checked against the parameters' curve before the id
     * rules and the prefix choice are applied.
     */
    public EcdsaKeyValue buildEcdsaKey() {
        if ((((EcdsaParams) this.payload)) == null) {
            FailureReports.report("Cannot build without parameters");
            return null;
        }

        if ((((ECPoint) this.extra)) == null) {
            FailureReports.report("Cannot build without public point");
            return null;
        }

        CurveChecks.checkPointOnCurve((((ECPoint) this.extra)), ((EcdsaParams) this.payload).curve.spec.getCurve());
        if (((EcdsaParams) this.payload).hasIdRequirement() && (((Integer) this.holder)) == null) {
            FailureReports.report("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }

        if (!((EcdsaParams) this.payload).hasIdRequirement() && (((Integer) this.holder)) != null) {
            FailureReports.report("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }

        ByteSeq prefix;
        PrefixVariant variant = ((EcdsaParams) this.payload).variant;
        // Legacy and crunchy variants share the legacy prefix, tink gets the tink prefix,
        // no-prefix gets the empty prefix and anything else is reported as unknown.
        if (variant == PrefixVariant.ECDSA_NO_PREFIX) {
            prefix = OutputPrefixes.EMPTY;
        }
        else if (variant != PrefixVariant.ECDSA_LEGACY && variant != PrefixVariant.ECDSA_CRUNCHY) {
            if (variant == PrefixVariant.ECDSA_TINK) {
                prefix = OutputPrefixes.tinkPrefix((Integer) this.holder);
            }
            else {
                MultiHelper.failUnknown(((EcdsaParams) this.payload).variant, "Unknown EcdsaParameters.Variant: ");
                return null;
            }
        }
        else {
            prefix = OutputPrefixes.legacyPrefix((Integer) this.holder);
        }

        return new EcdsaKeyValue((EcdsaParams) this.payload, (ECPoint) this.extra, prefix, (Integer) this.holder);
    }

    /**
     * Transcodes a drawable resource: bitmap drawables have their bitmap wrapped through the
     * bitmap cache and passed to the bitmap transcoder, animated drawables go to the engine in
     * holder, and any other drawable gives null.
     */
    @Override
    public ResourceHandle transcode(ResourceHandle resource, DecodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapToDrawable transcoder = (BitmapToDrawable) this.extra;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return transcoder.transcode(BitmapResourceFactory.obtain((BitmapCache) this.payload, bitmap), options);
        }
        if (drawable instanceof AnimatedDrawable) {
            return ((Engine) this.holder).transcode(resource, options);
        }
        return null;
    }

    /**
     * Builds an HMAC key with the same order of checks as the AES-EAX builder: both inputs
     * present, key size equal to the key byte length, and an id present exactly when the
     * parameters require one.
     */
    public HmacKeyValue buildHmacKey() {
        if ((((HmacParams) this.payload)) == null || (((DataHolder) this.extra)) == null) {
            FailureReports.report("Cannot build without parameters and/or key material");
            return null;
        }

        if ((((HmacParams) this.payload)).keySize != ((ByteSeq) (((DataHolder) this.extra)).bytes).data.length) {
            FailureReports.report("Key size mismatch");
            return null;
        }

        if ((((HmacParams) this.payload)).hasIdRequirement() && (((Integer) this.holder)) == null) {
            FailureReports.report("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }

        if (!((HmacParams) this.payload).hasIdRequirement() && (((Integer) this.holder)) != null) {
            FailureReports.report("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }

        ByteSeq prefix;
        HmacVariant variant = ((HmacParams) this.payload).variant;
        if (variant == HmacVariant.NO_PREFIX) {
            prefix = OutputPrefixes.EMPTY;
        }
        else if (variant == HmacVariant.LEGACY || variant == HmacVariant.CRUNCHY) {
            prefix = OutputPrefixes.legacyPrefix((Integer) this.holder);
        }
        else {
            if (variant == HmacVariant.TINK) {
                prefix = OutputPrefixes.tinkPrefix((Integer) this.holder);
            }
            else {
                MultiHelper.failUnknown(((HmacParams) this.payload).variant, "Unknown HmacParameters.Variant: ");
                return null;
            }
        }

        return new HmacKeyValue((HmacParams) this.payload, (DataHolder) this.extra, prefix, (Integer) this.holder);
    }

    @Override
    public String toString() {
        // Only keyset handles of kind 18 get a custom description; all other kinds use the default
        // Object text.
        switch (this.kind) {
            case 18: {
                KeysetProto keyset = toKeyset();
                int marker = StreamUtils.STATE;
                // The description holds just the primary id and each key's type URL, status,
                // prefix type and id, so key values never appear in the string.
                AbstractWrapper infoBuilder = KeysetInfoProto.newBuilder();
                int primaryId = keyset.getPrimaryKeyId();
                infoBuilder.copyOnWrite();
                KeysetInfoProto.setPrimaryKeyId((KeysetInfoProto) infoBuilder.instance, primaryId);
                for (KeyProto key : (Iterable<KeyProto>) keyset.getKeyList()) {
                    AbstractWrapper keyInfoBuilder = KeyInfoProto.newBuilder();
                    String typeUrl = key.getKeyData().getTypeUrl();
                    keyInfoBuilder.copyOnWrite();
                    KeyInfoProto.setTypeUrl((KeyInfoProto) keyInfoBuilder.instance, typeUrl);
                    KeyStatusKind status = key.getStatus();
                    keyInfoBuilder.copyOnWrite();
                    KeyInfoProto.setStatus((KeyInfoProto) keyInfoBuilder.instance, status);
                    OutputPrefixKind prefixType = key.getOutputPrefixType();
                    keyInfoBuilder.copyOnWrite();
                    KeyInfoProto.setOutputPrefixType((KeyInfoProto) keyInfoBuilder.instance, prefixType);
                    int keyId = key.getKeyId();
                    keyInfoBuilder.copyOnWrite();
                    KeyInfoProto.setKeyId((KeyInfoProto) keyInfoBuilder.instance, keyId);
                    KeyInfoProto keyInfo = (KeyInfoProto) keyInfoBuilder.build();
                    infoBuilder.copyOnWrite();
                    KeysetInfoProto.addKeyInfo((KeysetInfoProto) infoBuilder.instance, keyInfo);
                }
                return ((KeysetInfoProto) infoBuilder.build()).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Dispatches a pointer event through the cached hit tree: after buildCache succeeds, every
     * root child gets the main pass and then the final pass, and the cache is cleared; the result
     * is true when any child handled either pass.
     */
    public boolean dispatchEvent(ActionDispatcher event, boolean isInitial) {
        LazyListItemProvider root = (LazyListItemProvider) this.extra;
        boolean cacheBuilt = root.buildCache((LayoutCoordinates) event.coordinates, (RootNode) this.payload, event, isInitial);
        NodeVector children = root.children;
        if (cacheBuilt) {
            int count = children.size;
            boolean mainDispatched = false;
            if (count > 0) {
                Object[] content = children.content;
                int index = 0;
                do {
                    // The or-assignment does not short-circuit, so every child receives the main
                    // pass even after one has handled it.
                    mainDispatched |= ((HitNode) content[index]).dispatchMain(event, isInitial);
                } while (++index < count);
            }
            count = children.size;
            boolean finalDispatched = false;
            if (count > 0) {
                Object[] content = children.content;
                int index = 0;
                do {
                    finalDispatched |= ((HitNode) content[index]).dispatchFinal(event);
                } while (++index < count);
            }
            // The cache is cleared only when it was built; a failed build returns false without
            // dispatching.
            root.clearCache(event);
            if (finalDispatched || mainDispatched) {
                return true;
            }
        }
        return false;
    }

    /**
     * Encodes client metrics into the stream through a context that carries the encoder maps and
     * fallback encoder; with no encoder registered for ClientMetrics an EncodingException is
     * thrown before anything is written.
     */
    public void encodeTo(ClientMetrics metrics, ByteArrayOutputStream stream) throws IOException {
        HashMap encoders = (HashMap) this.payload;
        StreamEncoderContext context = new StreamEncoderContext(stream, encoders, (HashMap) this.extra,
                (FallbackEncoder) this.holder);
        ValueEncoder encoder = (FallbackEncoder) encoders.get(ClientMetrics.class);
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(ClientMetrics.class));
        }
        encoder.encode(metrics, context);
    }

    /**
     * Reads the calling thread's value: the main thread reads holder, other threads look
     * themselves up in the current thread map and get null when they never stored a value.
     */
    public Object getThreadValue() {
        long threadId = Thread.currentThread().getId();
        if (threadId == MainThread.threadId) {
            return this.holder;
        }
        ThreadValueMap values = (ThreadValueMap) ((AtomicReference) this.payload).get();
        int index = values.indexOf(threadId);
        if (index >= 0) {
            return values.values[index];
        }
        return null;
    }

    /**
     * General constructor that stores the three slots as given; the boolean only sets it apart
     * from the other four-argument constructor.
     */
    public DecorationHelper(int kind, Object holder, Object payload, Object extra, boolean unused) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
        this.extra = extra;
    }

    public DecorationHelper(Object payload, Object extra, Object holder, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.holder = holder;
    }

    /**
     * Kind 25 prepares the per-thread value store with an empty thread map and a private lock
     * object; every other kind prepares the mount reader with an empty line list and the
     * vold.fstab path under the system root directory.
     */
    public DecorationHelper(int kind, byte unused) {
        this.kind = kind;
        switch (kind) {
            case 25:
                this.payload = new AtomicReference<>(ThreadMaps.EMPTY);
                this.extra = new Object();
                return;
            default:
                {
                    this.extra = new ArrayList<>();
                    String separator;
                    this.holder = new File(Environment.getRootDirectory().getAbsoluteFile() + (separator = File.separator)
                            + "etc" + separator + "vold.fstab");
                    return;
                }
        }
    }

    /**
     * Sets up queryPurchases: the upload context, the encoding for billing payloads and the
     * runtime are stored, and the transformer argument is not kept.
     */
    public DecorationHelper(UploadContext payload, Encoding encoding, Transformer transformer, TransportRuntime runtime) {
        this.kind = 27;
        this.payload = payload;
        this.extra = encoding;
        this.holder = runtime;
    }

    /**
     * Leaves all three slots null, so setters such as setBackendName and buildContext start from
     * empty properties.
     */
    public DecorationHelper(char unused, int kind) {
        this.kind = kind;
    }

    public DecorationHelper(Context mContext, int kind) {
        this.kind = kind;
        // Kind 13 keeps the application context rather than the given one; every other kind keeps
        // the given context, a binding to it and an empty list.
        switch (kind) {
            case 13:
                this.payload = mContext.getApplicationContext();
                this.extra = DefaultValues.SHARED;
                this.holder = new DelegatingHolder(23);
                return;
            default:
                this.holder = new ArrayList<>();
                this.extra = new ContextBinding(mContext);
                this.payload = mContext;
                return;
        }
    }

    /**
     * Sets up the image stream reader of kind 14; null checks run before the stream is wrapped,
     * and the wrapper shares the buffer pool with the header parsers.
     */
    public DecorationHelper(InputStream stream, ArrayList parsers, BufferPool bufferPool) {
        this.kind = 14;
        GridUtils.checkNotNull(bufferPool, "Argument must not be null");
        this.extra = bufferPool;
        GridUtils.checkNotNull(parsers, "Argument must not be null");
        this.holder = parsers;
        this.payload = new RewindableStream(stream, bufferPool);
    }

    /**
     * Sets up the hit-path table of kind 10 with an empty map sized for about 10 entries and an
     * empty root node list.
     */
    public DecorationHelper(RootNode rootNode) {
        this.kind = 10;
        this.payload = rootNode;
        this.extra = new LazyListItemProvider(1);
        LongObjectMap map = new LongObjectMap();
        map.metadata = HashTables.EMPTY_METADATA;
        map.keys = LongArrays.EMPTY;
        map.values = ErrorReporter.EMPTY_ARRAY;
        map.initializeStorage(HashTables.unloadedCapacity(10));
        this.holder = map;
    }

    public DecorationHelper(View view) {
        this.kind = 16;
        this.payload = view;
        IndexedCallback callback = new IndexedCallback(12, this);
        this.extra = Lazies.lazy(LazyMode.NONE, callback);
        this.holder = new DataHolder(view);
    }

    public DecorationHelper(Context mContext, LocationManager locationManager) {
        this.kind = 28;
        this.holder = new LocationState();
        this.payload = mContext;
        this.extra = locationManager;
    }

    /**
     * Sets up setActivityCallback with the tracker, a lock guarding the map and a weakly keyed map
     * from activity to dialog holder.
     */
    public DecorationHelper(LayoutTracker tracker) {
        this.kind = 23;
        this.payload = tracker;
        this.extra = new ReentrantLock();
        this.holder = new WeakHashMap<>();
    }

    /**
     * Creates a keyset handle from its entries; with the validate-on-parsing flag set, a repeated
     * key id throws GeneralSecurityException and a keyset with no primary is reported and ends in
     * a thrown exception, while with the flag off no checks are made.
     */
    public DecorationHelper(List entries, Annotations annotations) {
        try {
            this.kind = 18;
            this.payload = entries;
            this.extra = annotations;
            if (((AtomicBoolean) ConfigFlags.VALIDATE_ON_PARSING.value).get()) {
                HashSet ids = new HashSet<>();
                boolean hasPrimary = false;
                for (KeysetEntry entry : (List<KeysetEntry>) entries) {
                    int id = entry.id;
                    if (ids.contains(id)) {
                        throw new GeneralSecurityException(StringHelper.surround(id, "KeyID ",
                                " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."));
                    }
                    ids.add(id);
                    if (entry.primary) {
                        hasPrimary = true;
                    }
                }
                if (!hasPrimary) {
                    FailureReports.report("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                    throw null;
                }
            }
            // A null holder marks a handle that wraps no other handle, so toKeyset and
            // getPrimitiveForKeyset work from this handle itself.
            this.holder = null;
        } catch (Throwable thrown) {
            // Rethrows whatever was thrown unchanged, so a checked GeneralSecurityException leaves
            // this constructor even though it declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets up three parallel arrays of the given length, each slot holding its own inner array.
     */
    public DecorationHelper(int size) {
        this.kind = 29;
        this.payload = new String[size][];
        this.extra = new int[size][];
        this.holder = new int[size][];
    }

    /**
     * The unchecked cast to a type parameter is erased at runtime, which lets a checked Throwable
     * be thrown from code that does not declare it; the return type lets callers write throw in
     * front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
