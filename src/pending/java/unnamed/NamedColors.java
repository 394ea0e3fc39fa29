/*
 * Builds a static table from lowercase color names to int color values, filled once when the class
 * is initialised. Entries are added either directly with put or through CommonUtils.putPair calls
 * that each carry two names and two values. Alternate spellings and synonyms reuse one Integer
 * held in a local, so they map to the same object. Lookups go through the public map, and a name
 * that is absent gives null.
 */
package unnamed;

import java.util.HashMap;

/**
 * Abstract with only static members, so it cannot be instantiated itself and is used through
 * NAMED_COLORS.
 */
public abstract class NamedColors {
    /**
     * 47 is only the initial capacity. The static block adds well over that many names, so the
     * HashMap grows while it fills. Keys are matched exactly, so callers must pass names in
     * lowercase, as stored.
     */
    public static final HashMap NAMED_COLORS = new HashMap(47);

    static {
        // Each putPair call lists an int before each of its two names, in the same order on every
        // such line below.
        CommonUtils.putPair(-984833, NAMED_COLORS, "aliceblue", -332841, "antiquewhite");
        // Shared by aqua and cyan below, so both names give the same Integer object and not just
        // equal values.
        Integer num = -16711681;
        NAMED_COLORS.put("aqua", num);
        NAMED_COLORS.put("aquamarine", -8388652);
        CommonUtils.putPair(-983041, NAMED_COLORS, "azure", -657956, "beige");
        // Opaque colors come out negative as signed ints because the top byte is set. Only
        // transparent is 0.
        CommonUtils.putPair(-6972, NAMED_COLORS, "bisque", -16777216, "black");
        CommonUtils.putPair(-5171, NAMED_COLORS, "blanchedalmond", -16776961, "blue");
        CommonUtils.putPair(-7722014, NAMED_COLORS, "blueviolet", -5952982, "brown");
        CommonUtils.putPair(-2180985, NAMED_COLORS, "burlywood", -10510688, "cadetblue");
        CommonUtils.putPair(-8388864, NAMED_COLORS, "chartreuse", -2987746, "chocolate");
        CommonUtils.putPair(-32944, NAMED_COLORS, "coral", -10185235, "cornflowerblue");
        CommonUtils.putPair(-1828, NAMED_COLORS, "cornsilk", -2354116, "crimson");
        NAMED_COLORS.put("cyan", num);
        NAMED_COLORS.put("darkblue", -16777077);
        CommonUtils.putPair(-16741493, NAMED_COLORS, "darkcyan", -4684277, "darkgoldenrod");
        // One local per gray/grey spelling pair, so both spellings always resolve to one value,
        // and changing the local changes both.
        Integer num2 = -5658199;
        NAMED_COLORS.put("darkgray", num2);
        NAMED_COLORS.put("darkgreen", -16751616);
        NAMED_COLORS.put("darkgrey", num2);
        NAMED_COLORS.put("darkkhaki", -4343957);
        CommonUtils.putPair(-7667573, NAMED_COLORS, "darkmagenta", -11179217, "darkolivegreen");
        CommonUtils.putPair(-29696, NAMED_COLORS, "darkorange", -6737204, "darkorchid");
        CommonUtils.putPair(-7667712, NAMED_COLORS, "darkred", -1468806, "darksalmon");
        CommonUtils.putPair(-7357297, NAMED_COLORS, "darkseagreen", -12042869, "darkslateblue");
        // darkslategray and darkslategrey share this value in the same way.
        Integer num3 = -13676721;
        NAMED_COLORS.put("darkslategray", num3);
        NAMED_COLORS.put("darkslategrey", num3);
        NAMED_COLORS.put("darkturquoise", -16724271);
        NAMED_COLORS.put("darkviolet", -7077677);
        CommonUtils.putPair(-60269, NAMED_COLORS, "deeppink", -16728065, "deepskyblue");
        // dimgray and dimgrey share this value.
        Integer num4 = -9868951;
        NAMED_COLORS.put("dimgray", num4);
        NAMED_COLORS.put("dimgrey", num4);
        NAMED_COLORS.put("dodgerblue", -14774017);
        NAMED_COLORS.put("firebrick", -5103070);
        CommonUtils.putPair(-1296, NAMED_COLORS, "floralwhite", -14513374, "forestgreen");
        // fuchsia here and magenta further down share num5, so the two names stay in step.
        Integer num5 = -65281;
        NAMED_COLORS.put("fuchsia", num5);
        NAMED_COLORS.put("gainsboro", -2302756);
        CommonUtils.putPair(-460545, NAMED_COLORS, "ghostwhite", -10496, "gold");
        NAMED_COLORS.put("goldenrod", -2448096);
        // gray and grey share num6. grey is put a few lines later, after green.
        Integer num6 = -8355712;
        NAMED_COLORS.put("gray", num6);
        CommonUtils.putPair(-16744448, NAMED_COLORS, "green", -5374161, "greenyellow");
        NAMED_COLORS.put("grey", num6);
        NAMED_COLORS.put("honeydew", -983056);
        CommonUtils.putPair(-38476, NAMED_COLORS, "hotpink", -3318692, "indianred");
        CommonUtils.putPair(-11861886, NAMED_COLORS, "indigo", -16, "ivory");
        CommonUtils.putPair(-989556, NAMED_COLORS, "khaki", -1644806, "lavender");
        CommonUtils.putPair(-3851, NAMED_COLORS, "lavenderblush", -8586240, "lawngreen");
        CommonUtils.putPair(-1331, NAMED_COLORS, "lemonchiffon", -5383962, "lightblue");
        CommonUtils.putPair(-1015680, NAMED_COLORS, "lightcoral", -2031617, "lightcyan");
        NAMED_COLORS.put("lightgoldenrodyellow", -329006);
        // Same two-spelling sharing for lightgray and lightgrey.
        Integer num7 = -2894893;
        NAMED_COLORS.put("lightgray", num7);
        NAMED_COLORS.put("lightgreen", -7278960);
        NAMED_COLORS.put("lightgrey", num7);
        CommonUtils.putPair(-18751, NAMED_COLORS, "lightpink", -24454, "lightsalmon");
        CommonUtils.putPair(-14634326, NAMED_COLORS, "lightseagreen", -7876870, "lightskyblue");
        // Same sharing for lightslategray and lightslategrey.
        Integer num8 = -8943463;
        NAMED_COLORS.put("lightslategray", num8);
        NAMED_COLORS.put("lightslategrey", num8);
        NAMED_COLORS.put("lightsteelblue", -5192482);
        NAMED_COLORS.put("lightyellow", -32);
        CommonUtils.putPair(-16711936, NAMED_COLORS, "lime", -13447886, "limegreen");
        NAMED_COLORS.put("linen", -331546);
        NAMED_COLORS.put("magenta", num5);
        CommonUtils.putPair(-8388608, NAMED_COLORS, "maroon", -10039894, "mediumaquamarine");
        CommonUtils.putPair(-16777011, NAMED_COLORS, "mediumblue", -4565549, "mediumorchid");
        CommonUtils.putPair(-7114533, NAMED_COLORS, "mediumpurple", -12799119, "mediumseagreen");
        CommonUtils.putPair(-8689426, NAMED_COLORS, "mediumslateblue", -16713062, "mediumspringgreen");
        CommonUtils.putPair(-12004916, NAMED_COLORS, "mediumturquoise", -3730043, "mediumvioletred");
        CommonUtils.putPair(-15132304, NAMED_COLORS, "midnightblue", -655366, "mintcream");
        CommonUtils.putPair(-6943, NAMED_COLORS, "mistyrose", -6987, "moccasin");
        CommonUtils.putPair(-8531, NAMED_COLORS, "navajowhite", -16777088, "navy");
        CommonUtils.putPair(-133658, NAMED_COLORS, "oldlace", -8355840, "olive");
        CommonUtils.putPair(-9728477, NAMED_COLORS, "olivedrab", -23296, "orange");
        CommonUtils.putPair(-47872, NAMED_COLORS, "orangered", -2461482, "orchid");
        CommonUtils.putPair(-1120086, NAMED_COLORS, "palegoldenrod", -6751336, "palegreen");
        CommonUtils.putPair(-5247250, NAMED_COLORS, "paleturquoise", -2396013, "palevioletred");
        CommonUtils.putPair(-4139, NAMED_COLORS, "papayawhip", -9543, "peachpuff");
        CommonUtils.putPair(-3308225, NAMED_COLORS, "peru", -16181, "pink");
        CommonUtils.putPair(-2252579, NAMED_COLORS, "plum", -5185306, "powderblue");
        CommonUtils.putPair(-8388480, NAMED_COLORS, "purple", -10079335, "rebeccapurple");
        CommonUtils.putPair(-65536, NAMED_COLORS, "red", -4419697, "rosybrown");
        CommonUtils.putPair(-12490271, NAMED_COLORS, "royalblue", -7650029, "saddlebrown");
        CommonUtils.putPair(-360334, NAMED_COLORS, "salmon", -744352, "sandybrown");
        CommonUtils.putPair(-13726889, NAMED_COLORS, "seagreen", -2578, "seashell");
        CommonUtils.putPair(-6270419, NAMED_COLORS, "sienna", -4144960, "silver");
        CommonUtils.putPair(-7876885, NAMED_COLORS, "skyblue", -9807155, "slateblue");
        // Same sharing for slategray and slategrey.
        Integer num9 = -9404272;
        NAMED_COLORS.put("slategray", num9);
        NAMED_COLORS.put("slategrey", num9);
        NAMED_COLORS.put("snow", -1286);
        NAMED_COLORS.put("springgreen", -16711809);
        CommonUtils.putPair(-12156236, NAMED_COLORS, "steelblue", -2968436, "tan");
        CommonUtils.putPair(-16744320, NAMED_COLORS, "teal", -2572328, "thistle");
        CommonUtils.putPair(-40121, NAMED_COLORS, "tomato", -12525360, "turquoise");
        CommonUtils.putPair(-1146130, NAMED_COLORS, "violet", -663885, "wheat");
        CommonUtils.putPair(-1, NAMED_COLORS, "white", -657931, "whitesmoke");
        CommonUtils.putPair(-256, NAMED_COLORS, "yellow", -6632142, "yellowgreen");
        // transparent maps to 0, so 0 is a real color here. Use containsKey or a null result from
        // get, not 0, to tell a missing name apart.
        NAMED_COLORS.put("transparent", 0);
    }
}
