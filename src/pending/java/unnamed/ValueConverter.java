/*
 * Packs thirty one-argument functions into one Lambda class. Each shared CONVERTER_n instance
 * carries id n and declares arity 1, and invoke switches on that id. Depending on the id, it
 * converts the argument to another value type, writes a semantics entry, returns Unit or a
 * constant, or finds a view's parent. Every case casts without checking, so a caller passing a
 * different type gets a ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueConverter extends Lambda implements Function1 {
    public static final ValueConverter CONVERTER_0 = new ValueConverter(1, 0);
    public static final ValueConverter CONVERTER_1 = new ValueConverter(1, 1);
    public static final ValueConverter CONVERTER_2 = new ValueConverter(1, 2);
    public static final ValueConverter CONVERTER_3 = new ValueConverter(1, 3);
    public static final ValueConverter CONVERTER_4 = new ValueConverter(1, 4);
    public static final ValueConverter CONVERTER_5 = new ValueConverter(1, 5);
    public static final ValueConverter CONVERTER_6 = new ValueConverter(1, 6);
    public static final ValueConverter CONVERTER_7 = new ValueConverter(1, 7);
    public static final ValueConverter CONVERTER_8 = new ValueConverter(1, 8);
    public static final ValueConverter CONVERTER_9 = new ValueConverter(1, 9);
    public static final ValueConverter CONVERTER_10 = new ValueConverter(1, 10);
    public static final ValueConverter CONVERTER_11 = new ValueConverter(1, 11);
    public static final ValueConverter CONVERTER_12 = new ValueConverter(1, 12);
    public static final ValueConverter CONVERTER_13 = new ValueConverter(1, 13);
    public static final ValueConverter CONVERTER_14 = new ValueConverter(1, 14);
    public static final ValueConverter CONVERTER_15 = new ValueConverter(1, 15);
    public static final ValueConverter CONVERTER_16 = new ValueConverter(1, 16);
    public static final ValueConverter CONVERTER_17 = new ValueConverter(1, 17);
    public static final ValueConverter CONVERTER_18 = new ValueConverter(1, 18);
    public static final ValueConverter CONVERTER_19 = new ValueConverter(1, 19);
    public static final ValueConverter CONVERTER_20 = new ValueConverter(1, 20);
    public static final ValueConverter CONVERTER_21 = new ValueConverter(1, 21);
    public static final ValueConverter CONVERTER_22 = new ValueConverter(1, 22);
    public static final ValueConverter CONVERTER_23 = new ValueConverter(1, 23);
    public static final ValueConverter CONVERTER_24 = new ValueConverter(1, 24);
    public static final ValueConverter CONVERTER_25 = new ValueConverter(1, 25);
    public static final ValueConverter CONVERTER_26 = new ValueConverter(1, 26);
    public static final ValueConverter CONVERTER_27 = new ValueConverter(1, 27);
    public static final ValueConverter CONVERTER_28 = new ValueConverter(1, 28);
    public static final ValueConverter CONVERTER_29 = new ValueConverter(1, 29);
    /**
     * Selects the branch in invoke: ids 0 to 28 have their own case, and any other value gets the
     * parent lookup.
     */
    public final int id;

    public ValueConverter(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public Object invoke(Object value) {
        switch (id) {
            case 0:
                final WindowLayout windowLayout = (WindowLayout) value;
                // The refresh runs only while the layout is attached to a window; otherwise the
                // call just returns Unit.
                if (windowLayout.isAttachedToWindow()) windowLayout.refresh();
                return Unit.INSTANCE;
            case 1:
                // Ids 1, 8, 9, 11, 17, 18 and 19 ignore the argument and only return Unit.
                return Unit.INSTANCE;
            case 2:
                // The argument comes back unchanged.
                return value;
            case 3:
                final TaskResult taskResult = (TaskResult) value;
                // Returns whatever the result's source holds at the time of the call.
                return taskResult.source.get();
            case 4:
                final Delegatable delegatable = (Delegatable) value;
                // True for every state except 2.
                return ((delegatable.state == 2 ? 1 : 0) ^ 1) != 0;
            case 5:
                final SemanticsConfiguration semanticsConfiguration = (SemanticsConfiguration) value;
                semanticsConfiguration.set(SemanticsKeys.MARKER, Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                final Vector2D vector = (Vector2D) value;
                return new OffsetUtils(BooleanCompare.pack(vector.x, vector.y));
            case 7:
                final AdContext adContext = (AdContext) value;
                final TypeDescriptor field = TypeLookup.find(adContext);
                TypeDescriptor type = field;
                if (type == null) {
                    // When TypeLookup finds nothing, the adapter table keyed by the context is
                    // tried; if neither has a type, null is returned instead of a wrapped type.
                    type = (TypeDescriptor) TypeAdapters.ADAPTERS.get(adContext);
                }
                return type != null ? RangeHelpers.wrap(type) : null;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                final SemanticsConfiguration semanticsConfiguration1 = (SemanticsConfiguration) value;
                semanticsConfiguration1.set(SemanticsKeys.FLAG, Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Boolean.FALSE;
            case 13:
                final TextFieldSelection textFieldScope = (TextFieldSelection) value;
                final long selection = textFieldScope.selection;
                // The low 32 bits of the packed selection serve as the cursor offset; the delta is
                // its distance back to Brush.precedingOffset.
                return new TextDelta(((int) (selection & 0xFFFFFFFFL)) - Brush.precedingOffset((int) (selection & 0xFFFFFFFFL), textFieldScope.text.value), 0);
            case 14:
                final TextFieldSelection selectionState = (TextFieldSelection) value;
                final Number number = selectionState.previousWordOffset();
                // When there is no previous word offset the result is null, not a zero delta.
                return number != null ? new TextDelta(((int) (selectionState.selection & 0xFFFFFFFFL)) - number.intValue(), 0) : null;
            case 15:
                final TextFieldSelection textFieldState = (TextFieldSelection) value;
                final OffsetMapper mapper = textFieldState.offsetMapper;
                final TextLayout layout = textFieldState.layoutResult;
                // The selection offset is mapped into layout space, its line start found and
                // mapped back, so the delta is the distance to the line start; with no layout the
                // result is null.
                final Number offset = layout != null
                        ? mapper.fromLayoutOffset(layout.getLineStart(layout.getLineForOffset(mapper.toLayoutOffset(TextRanges.offsetOf(textFieldState.selection)))))
                        : null;
                return offset != null ? new TextDelta(((int) (textFieldState.selection & 0xFFFFFFFFL)) - offset.intValue(), 0) : null;
            case 16:
                final List orientationFlags = (List) value;
                // Element 1 must be a Boolean, true meaning vertical, and element 0 a Float giving
                // the value; other types fail in the cast.
                final Orientation orientation = (Boolean) orientationFlags.get(1) ? Orientation.Vertical : Orientation.Horizontal;
                return new ScrollModel(orientation, (float) orientationFlags.get(0));
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                final Vector2D offset3 = (Vector2D) value;
                // Raw float bits of x fill the high half and y the low half; masking y keeps a
                // negative y's sign extension from overwriting x. For (1.0, 2.0) this gives
                // 0x3F80000040000000.
                return new DimensionPair((long) Float.floatToRawIntBits(offset3.x) << 32 | 0xFFFFFFFFL & Float.floatToRawIntBits(offset3.y));
            case 21:
                final Vector1D size = (Vector1D) value;
                return new DimensionValue(size.value);
            case 22:
                final Vector1D size2 = (Vector1D) value;
                // Returns the raw value boxed, whereas id 21 wraps it.
                return size2.value;
            case 23:
                final Vector2D size3 = (Vector2D) value;
                // Both components are rounded to the nearest int before packing.
                return new IntPairValue(AndroidCompat.packInts(Math.round(size3.x), Math.round(size3.y)));
            case 24:
                final Vector2D constraints = (Vector2D) value;
                // After rounding, negatives clamp to 0: (-3.4, 7.6) becomes (0, 8).
                return new IntSizeValue(StatsLogger.packSize(Math.round(constraints.x) >= 0 ? Math.round(constraints.x) : 0, Math.round(constraints.y) >= 0 ? Math.round(constraints.y) : 0));
            case 25:
                final Vector1D size4 = (Vector1D) value;
                // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
                return (int) size4.value;
            case 26:
                final Vector2D size5 = (Vector2D) value;
                // Same conversion as id 6.
                return new OffsetUtils(BooleanCompare.pack(size5.x, size5.y));
            case 27:
                final Vector4D rect = (Vector4D) value;
                return new FocusBounds(rect.v1, rect.v2, rect.v3, rect.v4);
            case 28:
                final Vector2D offset2 = (Vector2D) value;
                return new Offset(Brush.packFloats(offset2.x, offset2.y));
            default:
                final View itemView = (View) value;
                final ViewParent parent = itemView.getParent();
                // Null when there is no parent or the parent is not a View, as at the root of a
                // hierarchy.
                return parent instanceof View ? (View) parent : null;
        }
    }
}
