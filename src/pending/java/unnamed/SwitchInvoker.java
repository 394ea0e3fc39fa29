/*
 * Packs nine zero-argument actions into one Producer. The constructor stores a kind, a receiver
 * and an argument, and invoke switches on kind, casts both objects to the types that branch
 * expects, and runs the branch. Kinds 0 to 7 have their own branches, and any other kind runs the
 * default one. Callers must pair each kind with matching receiver and argument types, or the casts
 * throw ClassCastException. Branches 0, 1 and default return VoidResult.INSTANCE; the others
 * return a built value, Boolean.TRUE, or null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Lambda;

public final class SwitchInvoker extends Lambda implements Producer {

    /**
     * Selects the branch in invoke; any value outside 0 to 7 goes to default.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object receiver = this.receiver;
        Object argument = this.argument;
        switch (i) {
            // Forwards the argument to the sink.
            case 0:
                {
                    ValueSink receiver1 = (ValueSink) receiver;
                    receiver1.accept(argument);
                    VoidResult b = VoidResult.INSTANCE;
                    return b;
                }
            case 1:
                {
                    RangeState receiver1 = (RangeState) receiver;
                    ObservableValue saver = (ObservableValue) argument;
                    // Writes receiver1 into saver only when its range or its payload differs from
                    // the current value, so an equal state leaves the observable untouched.
                    if (TextRangeUtils.rangesEqual(receiver1.range, ((RangeState) saver.getValue()).range) && Assertions.areEqual(receiver1.payload, ((RangeState) saver.getValue()).payload)) {
                        VoidResult b = VoidResult.INSTANCE;
                        return b;
                    } else {
                        saver.setValue(receiver1);
                        VoidResult b1 = VoidResult.INSTANCE;
                        return b1;
                    }
                }
            case 2:
                {
                    TransformHolder receiver1 = (TransformHolder) receiver;
                    Mapper lVar = (Mapper) receiver1.transform;
                    SourceValue coordinator = (SourceValue) argument;
                    // Applies the receiver's stored mapper to the argument and wraps the mapped
                    // value.
                    MappedValue value = (MappedValue) lVar.invoke(coordinator);
                    MappedValueHolder pw = new MappedValueHolder(value);
                    return pw;
                }
            case 3:
                {
                    FieldState receiver1 = (FieldState) receiver;
                    ActionEvent permissionState = (ActionEvent) argument;
                    ActionCallback callback = receiver1.actionCallback;
                    // Turns the event's code into an ActionCode for the callback; this branch
                    // always returns Boolean.TRUE.
                    Object a = new ActionCode(permissionState.code);
                    callback.invoke(a);
                    Boolean booleanValue = Boolean.TRUE;
                    return booleanValue;
                }
            case 4:
                {
                    EnumHolder receiver1 = (EnumHolder) receiver;
                    String encodedName = (String) argument;
                    Enum[] clsArr = receiver1.values;
                    // Builds a descriptor named by the argument, sized by the number of enum
                    // constants. Each constant's name goes into the slot after lastAddedIndex,
                    // marked not optional and with no annotations.
                    GeneratedDescriptor a = new EnumTypeDescriptor(encodedName, clsArr.length);
                    for (Enum enumR : clsArr) {
                        String name = enumR.name();
                        int index = a.lastAddedIndex + 1;
                        a.lastAddedIndex = index;
                        String[] names = a.names;
                        names[index] = name;
                        a.optionalFlags[index] = false;
                        a.elementAnnotations[index] = null;
                        // Once the last element is added, build the name-to-index lookup.
                        if (index == a.capacity - 1) {
                            HashMap map = new HashMap();
                            int length = names.length;
                            for (int i2 = 0; i2 < length; i2++) {
                                Integer position = i2;
                                map.put(names[i2], position);
                            }
                            a.indices = map;
                        }
                    }
                    return a;
                }
            case 5:
                {
                    ElementDescriptor receiver1 = (ElementDescriptor) receiver;
                    JsonConfig jsonInput = (JsonConfig) argument;
                    Map c = new LinkedHashMap();
                    // Validation runs before any alternative names are collected.
                    StartupValidator.validate(jsonInput, receiver1);
                    int length = receiver1.elementCount();
                    for (int i2 = 0; i2 < length; i2++) {
                        Iterable g = (Iterable) receiver1.elementAnnotations(i2);
                        ArrayList destination = new ArrayList();
                        for (Object element : g) {
                            if (element instanceof AlternativeNames) {
                                destination.add(element);
                            }
                        }
                        // An element is used only when exactly one AlternativeNames annotation is
                        // found; none or several leave that element out of the map.
                        AlternativeNames destination1 = (AlternativeNames) (destination.size() == 1 ? destination.get(0) : null);
                        if (destination1 != null) {
                            String[] strArr = destination1.names();
                            if (strArr != null) {
                                for (String str2 : strArr) {
                                    String str3;
                                    // The error message calls elements enum values when the
                                    // descriptor kind is ENUM, and properties otherwise.
                                    if (Assertions.areEqual(receiver1.kind(), DescriptorKinds.ENUM)) {
                                        str3 = "enum value";
                                    } else {
                                        str3 = "property";
                                    }

                                    // A name already in c throws, even one added earlier for the
                                    // same element. For example, element 0 listing key and element
                                    // 2 listing key again fails with a message naming both
                                    // elements and the descriptor.
                                    if (c.containsKey(str2)) {
                                        Object g_List2 = receiver1.elementName(i2);
                                        String encodedName2 = receiver1.elementName(((Number) MapUtils.getRequired(str2, c)).intValue());
                                        throw new NamedException(
                                                "The suggested name '" + str2 + "' for " + str3 + " " + g_List2 + " is already one of the names for " + str3 + " " + encodedName2 + " in " + receiver1);
                                    }
                                    // Maps each alternative name to the index of the element that
                                    // declared it.
                                    c.put(str2, i2);
                                }
                            }
                        }
                    }
                    // Returns the shared EmptyMaps.INSTANCE when no alternative names were found.
                    // Otherwise the LinkedHashMap keeps names in the order they were added.
                    return c.isEmpty() ? EmptyMaps.INSTANCE : c;
                }
            case 6:
                {
                    FocusBounds receiver1 = (FocusBounds) receiver;
                    Object result = null;
                    // A non-null receiver is returned as it is; otherwise the result comes from
                    // the argument's layout.
                    if (receiver1 == null) {
                        LayoutHolder holder = (LayoutHolder) argument;
                        // A detached node yields null instead of a value built from its measured
                        // size.
                        if (!holder.getNode().isAttached) {
                            holder = null;
                        }
                        if (holder != null) {
                            long lL = StatsLogger.toSize(holder.measuredSize);
                            // Built by PreconditionUtils.create from 0 and the value
                            // StatsLogger.toSize gives for measuredSize.
                            result = PreconditionUtils.create(0L, lL);
                        }
                    } else {
                        result = receiver1;
                    }
                    return result;
                }
            case 7:
                {
                    SessionController receiver1 = (SessionController) receiver;
                    ObservableValue textFieldSize = (ObservableValue) argument;
                    // Packed field size; its high 32 bits are halved in the distance check further
                    // down.
                    long size = ((PackedSize) textFieldSize.getValue()).packedValue;
                    OffsetUtils receiver2 = receiver1.dragPosition();
                    long packedOffset;
                    found: {
                        if (receiver2 != null) {
                            long pos = receiver2.packedValue;
                            FieldState textFieldSelectionState = receiver1.fieldState;
                            AnnotatedText text;
                            if (textFieldSelectionState != null) {
                                text = textFieldSelectionState.value.annotatedText;
                            } else {
                                text = null;
                            }
                            // A missing drag position, field state or text, or empty text, ends at
                            // the fallback value below.
                            if (text != null && text.text.length() != 0) {
                                HandleKind textFieldState = (HandleKind) receiver1.draggingHandle.getValue();
                                int unboxResult;
                                // When no handle is being dragged, the -1 leads to the fallback.
                                if (textFieldState == null) {
                                    unboxResult = -1;
                                } else {
                                    unboxResult = HandleKindSwitchMaps.$SwitchMap$unnamed$HandleKind[textFieldState.ordinal()];
                                }
                                if (unboxResult != -1) {
                                    long offsetBits;
                                    // Mapped values 1 and 2 read the high 32 bits of the packed
                                    // selection range, and 3 reads the low 32 bits. Any other
                                    // value is reported unreachable and returns null. For example,
                                    // range (5 << 32) | 9 gives 5 for the first two and 9 for the
                                    // third.
                                    if (unboxResult != 1 && unboxResult != 2) {
                                        if (unboxResult != 3) {
                                            ErrorLogger.reportUnreachable();
                                            return null;
                                        }

                                        long pos2 = receiver1.selection().range;
                                        offsetBits = pos2 & 0xffffffffL;
                                    } else {
                                        long opSel = receiver1.selection().range;
                                        offsetBits = opSel >> 32;
                                    }
                                    int offset = (int) offsetBits;
                                    FieldState selectionState1 = receiver1.fieldState;
                                    if (selectionState1 != null) {
                                        LayoutResultHolder textFieldSelectionState2 = selectionState1.layoutResult();
                                        if (textFieldSelectionState2 != null) {
                                            FieldState selectionState2 = receiver1.fieldState;
                                            if (selectionState2 != null) {
                                                AnnotatedText text2 = selectionState2.value.annotatedText;
                                                if (text2 != null) {
                                                    // The selection offset is mapped into the
                                                    // transformed text and clamped to 0 through the text
                                                    // length, so an offset past the end lands on the
                                                    // last position.
                                                    int clampedOffset = RangeUtils.clampInt(receiver1.offsetMapping.originalToTransformed(offset), 0, text2.text.length());
                                                    float dragX = OffsetUtils.xOf(textFieldSelectionState2.translate(pos));
                                                    TextLayout layout = textFieldSelectionState2.layout;
                                                    int line = layout.lineForOffset(clampedOffset);
                                                    LineMetrics lineMetrics = layout.metrics;
                                                    float xLeft = layout.lineLeft(line);
                                                    float xRight = layout.lineRight(line);
                                                    // The drag x is clamped into the line's horizontal
                                                    // extent, whichever of lineLeft and lineRight is
                                                    // smaller.
                                                    float sFinal = RangeUtils.clampFloat(dragX, Math.min(xLeft, xRight), Math.max(xLeft, xRight));
                                                    // Only follow the drag while it stays within half the field width of the line.
                                                    if (PackedSize.isEqual(size, 0L) || !(Math.abs(dragX - sFinal) > ((int) (size >> 32)) / 2)) {
                                                        // Example: a line spanning x 10 to 200 in a field
                                                        // 300 wide. A drag at 320 clamps to 200, and 120 is
                                                        // within 150, so the point is packed at x 200 and
                                                        // the vertical middle of the line. A drag at 400 is
                                                        // 200 away and falls back. A zero size always
                                                        // follows the drag.
                                                        float left = lineMetrics.lineTop(line);
                                                        packedOffset = BooleanCompare.pack(sFinal, (lineMetrics.lineBottom(line) - left) / 2.0f + left);
                                                        break found;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any check above fails; every such case uses this same fixed
                        // packed constant.
                        packedOffset = 9205357640488583168L;
                    }
                    // Wraps whichever packed value was chosen.
                    return new OffsetUtils(packedOffset);
                }
            default: {
                {
                    // Hands the argument to the receiver's stored handler.
                    SelectorState focusRequestersNode = (SelectorState) receiver;
                    Navigator it = (Navigator) argument;
                    SelectionHandler focusRequestersNode1 = (SelectionHandler) focusRequestersNode.handler;
                    focusRequestersNode1.handle(it);
                    VoidResult b = VoidResult.INSTANCE;
                    return b;
                }
            }
        }
    }

    public SwitchInvoker(int i, Object receiver, Object argument) {
        // Arity 0 matches invoke, which takes no parameters.
        super(0);
        this.kind = i;
        this.receiver = receiver;
        this.argument = argument;
    }
}
