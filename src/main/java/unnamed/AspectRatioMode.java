/*
 * Pairs an SVG preserveAspectRatio alignment with an int scale mode, and offers shared constants
 * for no alignment and for centered meet. Equality compares both fields, and alignments compare by
 * identity because they are enum constants.
 */
package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;

public final class AspectRatioMode {
    public final PreserveAspectRatio.Alignment align;
    public final int scaleMode;
    public static final AspectRatioMode NONE;
    public static final AspectRatioMode CENTER_MEET;

    public AspectRatioMode(PreserveAspectRatio.Alignment align, int scaleMode) {
        this.align = align;
        this.scaleMode = scaleMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != AspectRatioMode.class) return false;
        AspectRatioMode aspectRatioMode = (AspectRatioMode)obj;
        return this.align == aspectRatioMode.align && this.scaleMode == aspectRatioMode.scaleMode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(); String scaleName;
        int mode = this.scaleMode;
        // Mode 1 prints meet and 2 prints slice, and any other value prints null, so CENTER_MEET
        // shows as xMidYMid meet and NONE as none null.
        switch (mode) {
            default:
                scaleName = "null";
                break;
            case 2:
                scaleName = "slice";
                break;
            case 1:
                scaleName = "meet";
                break;
        }
        return sb.append(this.align).append(" ").append(scaleName).toString();
    }

    static {
        NONE = new AspectRatioMode(PreserveAspectRatio.Alignment.none, 0);
        CENTER_MEET = new AspectRatioMode(PreserveAspectRatio.Alignment.xMidYMid, 1);
    }
}
