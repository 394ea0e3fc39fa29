/*
 * Places a dropdown popup around its anchor by trying candidate positions, in order, on each axis.
 * The constructor turns the packed dp offset and a 48 dp margin into pixels and builds all the
 * candidates once. calculatePosition takes the first x candidate whose popup fits the window
 * width, and the first y candidate that stays verticalMargin inside the window height; on each
 * axis the last candidate is the fallback. The chosen position is packed, reported to
 * onPositionCalculated as an IntRect, and returned. equals and hashCode compare only the four
 * constructor-derived inputs, since every other field is built from them.
 */
package unnamed;

import java.util.List;

public final class DropdownMenuPositionProvider implements PositionProvider {
    public final long contentOffset;
    public final DensityConverter density;
    public final int verticalMargin;
    public final PositionCallback onPositionCalculated;
    public final VerticalAnchor topAnchor;
    public final VerticalAnchor bottomAnchor;
    public final ClampedVerticalAnchor topClamp;
    public final ClampedVerticalAnchor bottomClamp;
    public final HorizontalAnchor endClamp;
    public final HorizontalAnchor endAnchor;
    public final HorizontalAnchor startAnchor;
    public final ClampedHorizontalAnchor centerAnchor;
    public final ClampedHorizontalAnchor startClamp;

    public DropdownMenuPositionProvider(long contentOffset, DensityConverter density, PositionCallback onPositionCalculated) {
        // The 48 dp is converted once. It becomes verticalMargin, the inset that y candidates must
        // keep from the window's top and bottom, and it also feeds the two clamped horizontal
        // anchors.
        int dpToPxInt = density.dpToPxInt(48.0f);
        this.contentOffset = contentOffset;
        this.density = density;
        this.verticalMargin = dpToPxInt;
        this.onPositionCalculated = onPositionCalculated;
        // contentOffset packs two floats: the high 32 bits hold the first one (x) and the low 32
        // bits the second (y), each read back with Float.intBitsToFloat.
        float x = Float.intBitsToFloat((int) (contentOffset >> 32));
        int dpToPxInt2 = density.dpToPxInt(x);
        VerticalAlignment topAlignment = ValueKind.BiasTop;
        this.topAnchor = new VerticalAnchor(topAlignment, topAlignment, dpToPxInt2);
        VerticalAlignment bottomAlignment = ValueKind.BiasBottom;
        this.bottomAnchor = new VerticalAnchor(bottomAlignment, bottomAlignment, dpToPxInt2);
        this.topClamp = new ClampedVerticalAnchor(ClampUtils.TOP);
        this.bottomClamp = new ClampedVerticalAnchor(ClampUtils.BOTTOM);
        float y = Float.intBitsToFloat((int) (contentOffset & 0xFFFFFFFFL));
        int dpToPxInt3 = density.dpToPxInt(y);
        HorizontalAlignment leftAlignment = ValueKind.BiasLeft;
        HorizontalAlignment rightAlignment = ValueKind.BiasRight;
        this.endClamp = new HorizontalAnchor(leftAlignment, rightAlignment, dpToPxInt3);
        this.endAnchor = new HorizontalAnchor(rightAlignment, leftAlignment, dpToPxInt3);
        this.startAnchor = new HorizontalAnchor(ValueKind.BiasCenter, leftAlignment, dpToPxInt3);
        this.centerAnchor = new ClampedHorizontalAnchor(leftAlignment, this.verticalMargin);
        this.startClamp = new ClampedHorizontalAnchor(rightAlignment, this.verticalMargin);
    }

    @Override
    public final long calculatePosition(IntRect anchorBounds, long windowSize, ViewDirection layoutDirection, long popupContentSize) {
        int left = anchorBounds.left;
        int right = anchorBounds.right;
        int midpoint = NumberUtils.midpoint(right, left, 2, left);
        int top = anchorBounds.top;
        // Only the high half of the packed pair is read, which is the first packed value, the
        // anchor's horizontal midpoint.
        int anchorCenterX = (int) (AndroidCompat.packInts(midpoint, (anchorBounds.height() / 2) + top) >> 32);
        int windowWidth = (int) (windowSize >> 32);
        // An anchor centred in the left half of the window uses topClamp as its last candidate,
        // and any other uses bottomClamp. For example, with width 1080 and centre 400, topClamp is
        // used.
        ClampedVerticalAnchor windowAnchor = anchorCenterX < windowWidth / 2 ? this.topClamp : this.bottomClamp;
        List providers = ArrayUtilsKt.asList(new VerticalProvider[]{this.topAnchor, this.bottomAnchor, windowAnchor});
        int size = providers.size();
        int x;
        int index = 0;
        // Take the first candidate that fits the window, or the last one.
        while (true) {
            if (index >= size) {
                x = 0;
                break;
            }
            VerticalProvider verticalProvider = (VerticalProvider) providers.get(index);
            int popupWidth = (int) (popupContentSize >> 32);
            x = verticalProvider.getPosition(anchorBounds, windowSize, popupWidth, layoutDirection);
            // The third candidate is accepted unconditionally, so x always comes from one of the
            // three providers. For example, if topAnchor gives x = -20, bottomAnchor is tried
            // next.
            if (index == providers.size() - 1 || (x >= 0 && popupWidth + x <= windowWidth)) {
                break;
            }
            index++;
        }
        int left2 = anchorBounds.left;
        int anchorCenterY = (int) (AndroidCompat.packInts(NumberUtils.midpoint(right, left2, 2, left2), (anchorBounds.height() / 2) + top) & 0xFFFFFFFFL);
        int windowHeight = (int) (windowSize & 0xFFFFFFFFL);
        // The same half-window test runs on the vertical centre: above half the window height
        // picks centerAnchor, otherwise startClamp is used.
        ClampedHorizontalAnchor windowEdge = anchorCenterY < windowHeight / 2 ? this.centerAnchor : this.startClamp;
        List offsetProviders = ArrayUtilsKt.asList(new OffsetProvider[]{this.endClamp, this.endAnchor, this.startAnchor, windowEdge});
        int size2 = offsetProviders.size();
        int y = 0;
        int offsetIndex = 0;
        while (offsetIndex < size2) {
            OffsetProvider offsetProvider = (OffsetProvider) offsetProviders.get(offsetIndex);
            int popupHeight = (int) (popupContentSize & 0xFFFFFFFFL);
            int offset = offsetProvider.getOffset(anchorBounds, windowSize, popupHeight);
            if (offsetIndex != offsetProviders.size() - 1) {
                int margin = this.verticalMargin;
                // A candidate is rejected if it starts inside the top margin or ends inside the
                // bottom margin. For example, with height 2000, margin 144 and popup 500, offset
                // 1400 fails because 1900 > 1856.
                if (offset < margin || popupHeight + offset > windowHeight - margin) {
                    offsetIndex++;
                    continue;
                }
            }
            y = offset;
            break;
        }
        long packed = AndroidCompat.packInts(x, y);
        int packedX = (int) (packed >> 32);
        int packedY = (int) (packed & 0xFFFFFFFFL);
        // The rectangle runs from the packed position across the popup's width and height,
        // unpacked from the same high and low halves.
        IntRect intRect = new IntRect(packedX, packedY, ((int) (popupContentSize >> 32)) + packedX, ((int) (popupContentSize & 0xFFFFFFFFL)) + packedY);
        this.onPositionCalculated.invoke(anchorBounds, intRect);
        return packed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DropdownMenuPositionProvider)) {
            return false;
        }
        DropdownMenuPositionProvider dropdownMenuPositionProvider = (DropdownMenuPositionProvider) obj;
        return this.contentOffset == dropdownMenuPositionProvider.contentOffset && Assertions.areEqual(this.density, dropdownMenuPositionProvider.density) && this.verticalMargin == dropdownMenuPositionProvider.verticalMargin && Assertions.areEqual(this.onPositionCalculated, dropdownMenuPositionProvider.onPositionCalculated);
    }

    @Override
    public final int hashCode() {
        long contentOffset = this.contentOffset;
        // Combines the same four fields that equals compares, using multiplier 31. The long is
        // folded by XOR-ing its two halves.
        return this.onPositionCalculated.hashCode() + ((((this.density.hashCode() + (((int) (contentOffset ^ (contentOffset >>> 32))) * 31)) * 31) + this.verticalMargin) * 31);
    }

    @Override
    public final String toString() {
        return "DropdownMenuPositionProvider(contentOffset=" + OffsetFormatter.format(this.contentOffset) + ", density=" + this.density + ", verticalMargin=" + this.verticalMargin + ", onPositionCalculated=" + this.onPositionCalculated + ")";
    }
}
