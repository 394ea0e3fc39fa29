/*
 * Collects static helpers that build an exception message by plain concatenation and throw it,
 * along with instance methods that serve several unrelated callers. Two of those methods read
 * serialized key templates and key records and turn them into parameter and key objects. They
 * cover a KMS AEAD form and a KMS envelope AEAD form, and each form is tied to its own type URL.
 * Other methods serialize a stored key record, move or scale a view from an animator value, wrap
 * fixed corner sizes and pad a view by window insets. Apart from kind, nothing is shared between
 * calls, and no call order is needed.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.animation.ValueAnimator;
import android.os.LocaleList;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.iconlib.edit.studio.MainActivity;

import java.security.GeneralSecurityException;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * One class implements several interfaces. Where a method has several branches, kind selects one,
 * and the default branch handles every kind not listed.
 */
public final class MultiHelper implements ParamsParser, CornerSizeOperator, KeyWriter, ViewAnimationListener, KeyReader, PrimitiveFactory, Hook, InsetsListener {

    /**
     * Set once by the constructor and never changed. Each switching method reads it on every call,
     * so one instance always takes the same branch.
     */
    public final int kind;

    public MultiHelper(int kind) {
        this.kind = kind;
    }

    /**
     * The int passed to StringBuilder(int) only sets its initial capacity, so a never appears in
     * the text. The message is obj followed by b.
     */
    public static void throwIllegalArgument(int a, int b, Object obj) {
        // Example: throwIllegalArgument(16, 3, "x") throws with the message "x3", because 16 only
        // sizes the builder.
        throw new java.lang.IllegalArgumentException(new java.lang.StringBuilder(a).append(obj).append(b).toString());
    }

    /**
     * The message is str, a, obj, b and a closing parenthesis, joined without separators.
     */
    public static void throwIndexOutOfBounds(int a, int b, Object obj, java.lang.String str) {
        // Example: throwIndexOutOfBounds(5, 9, " of ", "Index ") throws with "Index 5 of 9)".
        throw new java.lang.IndexOutOfBoundsException(new java.lang.StringBuilder(str).append(a).append(obj).append(b).append(')').toString());
    }

    public static void throwIllegalStateAppendingInt(int num, java.lang.String msg) {
        // The message is msg directly followed by the number, so ("size: ", 4) gives "size: 4".
        java.lang.IllegalStateException e = new java.lang.IllegalStateException(new java.lang.StringBuilder(msg).append(num).toString());
        throw e;
    }

    /**
     * Assigns the list directly to the EditorInfo field. A null list is stored as null, with no
     * check.
     */
    public static void  setHintLocales(EditorInfo info, LocaleList locales) {
        info.hintLocales = locales;
    }

    public static void throwIllegalStateWithObject(Object obj, java.lang.String msg) {
        // The message is msg followed by the string form of obj, and a null obj appends "null".
        throw new java.lang.IllegalStateException(new java.lang.StringBuilder(msg).append(obj).toString().toString());
    }

    /**
     * The message reads msg, the type name, " at path ", then the path.
     */
    public static void throwWithPath(String msg, Object valueTypeName, Object path) {
        // Example: ("Expected a string but was ", "NUMBER", "$.a") gives "Expected a string but
        // was NUMBER at path $.a".
        DataException e = new DataException(new java.lang.StringBuilder(msg).append(valueTypeName).append((Object)" at path ").append(path).toString(), 0);
        throw e;
    }

    /**
     * All parts are joined without separators, so any spacing must already be in the pieces.
     */
    public static void throwIllegalStateFormatted(String msg, Object value, Object message, Object state, Object e) {
        java.lang.IllegalStateException ise = new java.lang.IllegalStateException(new java.lang.StringBuilder(msg).append(value).append(message).append(state).append(e).toString().toString());
        throw ise;
    }

    /**
     * Wraps any throwable, checked or not, in DataException, so callers need no throws clause.
     */
    public static void throwUnchecked(Throwable e) {
        throw new DataException(e);
    }

    public static Class getMeasurementManagerClass() {
        // Only the Class object is returned. No instance is created and no service is called.
        return MeasurementManager.class; // 恒定返回目标类
    }

    public static void throwIllegalStateAppendingIntChecked(int value, String msg) {
        // Builds the same message shape as throwIllegalStateAppendingInt: msg, then the number
        // with no separator.
        java.lang.IllegalStateException ise = new java.lang.IllegalStateException(new java.lang.StringBuilder(msg).append(value).toString());
        throw ise;
    }

    public static void throwIllegalStateNoSeparator(Object obj, String msg) {
        java.lang.IllegalStateException ise = new java.lang.IllegalStateException(new java.lang.StringBuilder(msg).append(obj).toString());
        throw ise;
    }

    public static void throwIllegalStateAppendingObject(Object msg, String e) {
        // The second parameter leads the message and the first follows, so (42, "bad: ") gives
        // "bad: 42".
        java.lang.IllegalStateException ise = new java.lang.IllegalStateException(new java.lang.StringBuilder(e).append(msg).toString());
        throw ise;
    }

    public static void throwIllegalArgumentAppendingObject(Object obj, String eMessage) {
        // The message is eMessage and then obj, for example ("y", "bad value: ") gives "bad value:
        // y".
        java.lang.IllegalArgumentException e = new java.lang.IllegalArgumentException(new java.lang.StringBuilder(eMessage).append(obj).toString());
        throw e;
    }

    @Override
    public KeyParameters parseParameters(ParametersRecord record) throws GeneralSecurityException {
        MultiHelper helper = this;
        int kind = helper.kind;
        // Only kind 11 takes the KMS AEAD branch here. A helper built with kind 12 parses
        // parameters through the envelope branch below.
        switch (kind) {
            // The type URL must match exactly. The format bytes are parsed with an empty registry,
            // and a parse failure becomes GeneralSecurityException with the cause kept.
            case 11: { // KmsAead
                TemplateProto template = (TemplateProto) record.template;
                if (template.typeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    KmsAeadFormatProto format;
                    try {
                        format = KmsAeadFormatProto.parse(template.value(), ProtoRegistry.empty());
                    } catch (ProtoParseException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                    }

                    String keyUri = format.keyUri();
                    // The template's prefix type becomes the output variant. The key URI comes
                    // from the parsed format, so parameters from the same format can differ only
                    // by variant.
                    KeyVariant variant = KmsAeadSerialization.toVariant(template.prefixType());
                    return new KmsAeadParams(keyUri, variant);
                } else {
                    // The message names the expected serializer, and the wrong URL is passed along
                    // with it. Null is returned only if that call comes back.
                    ExceptionThrower.raise(template.typeUrl(), "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ");
                    return null;
                }
            }
            default: {
                TemplateProto template = (TemplateProto) record.template;
                if (template.typeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    KmsEnvelopeFormatProto format;
                    try {
                        format = KmsEnvelopeFormatProto.parse(template.value(), ProtoRegistry.empty());
                    } catch (ProtoParseException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                    }

                    // The parsed format and the prefix type go together to the envelope
                    // serializer, which builds the parameters in one step.
                    return KmsEnvelopeSerialization.toParameters(format, template.prefixType());
                } else {
                    ExceptionThrower.raise(template.typeUrl(), "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
                    return null;
                }
            }
        }
    }

    @Override
    public CornerSizeSpec transform(CornerSizeSpec other) {
        int init = MaskableFrameLayout.f;
        // Only fixed sizes are wrapped in ClampedSize; other specs pass through unchanged.
        if (other instanceof FixedCornerSize) {
            FixedCornerSize fixed = (FixedCornerSize) other;
            return new ClampedSize(fixed.size);
        }
        return other;
    }

    @Override
    public KeyRecord serializeKey(KeyObject t) {
        MultiHelper helper = this;
        int kind = helper.kind;
        switch (kind) {
            default: {
                // Every kind lands here, and the key must be a KeyHolderAdapter, otherwise the
                // cast throws ClassCastException.
                KeyHolderAdapter adapter = (KeyHolderAdapter) t;
                KeyRecord record = adapter.keyData;
                // The stored record is validated and returned as is, not rebuilt.
                KeyHolderAdapter.validateFormat(record);
                return record;
            }
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation, View view) {
        MultiHelper helper = this;
        switch (helper.kind) {
            case 20: {
                // Kind 20 moves the view horizontally by the current animated value. The value
                // must be a Float, or the cast throws ClassCastException.
                view.setTranslationX(((Float) animation.getAnimatedValue()).floatValue());
                break;
            }
            default: {
                 // Any other kind applies one value to both axes, so 0.5 shows the view at half
                 // width and half height.
                 Float floatValue = (Float) animation.getAnimatedValue();
                view.setScaleX(floatValue.floatValue());
                view.setScaleY(floatValue.floatValue());
            }
            break;
        }
    }

    @Override
    public KeyObject parseKey(SerializedForm serialized) throws GeneralSecurityException {
        MultiHelper helper = this;
        int kind = helper.kind;
        // Only kind 12 parses a KMS AEAD key. Kind 11, like any other kind, parses an envelope key
        // here, which is the reverse of the kind 11 split in parseParameters.
        switch (kind) {
            case 12: {
                KeyRecord record = (KeyRecord) serialized;
                if (record.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    try {
                        // A record whose value cannot be parsed is reported through the catch
                        // below as GeneralSecurityException, and the parse error is kept as its
                        // cause.
                        KmsAeadKeyProto keyProto = KmsAeadKeyProto.parse(record.value, ProtoRegistry.empty());
                        // Only version 0 is accepted, and any other version fails with
                        // GeneralSecurityException. The resulting key keeps the record's
                        // idRequirement.
                        if (keyProto.version() != 0) {
                            throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + keyProto);
                        }

                        // The key URI is read from the parameters inside the parsed key, while the
                        // variant comes from the record's own prefix type.
                        String keyUri = keyProto.params().keyUri();
                        KeyVariant variant = KmsAeadSerialization.toVariant(record.prefixType);
                        return KmsAeadKeyObject.create(new KmsAeadParams(keyUri, variant), record.idRequirement);
                    } catch (ProtoParseException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
                    }
                } else {
                    // Unlike parseParameters, this message leaves out the offending URL.
                    ConfigurationCompat.raise("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
                    return null;
                }
            }
            default: {
                KeyRecord record = (KeyRecord) serialized;
                if (record.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    try {
                        KmsEnvelopeKeyProto keyProto = KmsEnvelopeKeyProto.parse(record.value, ProtoRegistry.empty());
                        // Only version 0 is accepted here too. Any other version throws, and the
                        // message includes the parsed key.
                        if (keyProto.version() != 0) {
                            throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + keyProto);
                        }

                        // The envelope parameters are rebuilt from the key's embedded params and
                        // the record's prefix type, and the record's idRequirement is kept on the
                        // result.
                        return KmsEnvelopeKeyObject.create(KmsEnvelopeSerialization.toParameters(keyProto.params(), record.prefixType), record.idRequirement);
                    } catch (ProtoParseException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
                    }
                } else {
                    ConfigurationCompat.raise("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                    return null;
                }
            }
        }
    }

    @Override
    public final Object createPrimitive(KeyObject key) {
        // A key of any other class fails this cast with ClassCastException.
        KmsEnvelopeKeyObject envelopeKey = (KmsEnvelopeKeyObject) key;
        KmsClientLookup.find(envelopeKey.parameters.keyUri);
        throw null;
    }

    @Override
    public final void run(HookContext context) {
        // getClass() makes a missing registry value fail with NullPointerException.
        GlobalRegistry.INSTANCE.get().getClass();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        MultiHelper helper = this;
        switch (helper.kind) {
            default:{
                 int pure = MainActivity.initToken;
                // A null view fails here with NullPointerException before any inset is read.
                v.getClass();
                // Reads the combined insets for type mask 7. The next line rejects a null result
                // before the padding is applied.
                Insets m = insets.getInsets(7);
                m.getClass();
                // Pads the view by the insets of the requested types and returns the same insets
                // object.
                v.setPadding(m.left, m.top, m.right, m.bottom);
                return insets;
            }
           
        }
    }
}
