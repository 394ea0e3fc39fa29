/*
 * Holds a fixed palette as static long constants, each built once by StyledIcon.rgb from three
 * channel values when the class is first initialised. The class is abstract and declares no
 * instance members, so callers read the constants directly. The assignments fall into hue groups,
 * and within each group they run from dark to light.
 */
package unnamed;

public abstract class MaterialColors {
    /**
     * Every field is final and gets its value exactly once in the static block below, so a new
     * field needs an assignment there or the class will not compile.
     */
    public static final long BLACK;
    public static final long DARK_PURPLE;
    public static final long DARK_SURFACE;
    public static final long MATERIAL_DEEP_PURPLE;
    public static final long MATERIAL_ERROR;
    public static final long MATERIAL_ERROR_CONTAINER;
    public static final long MATERIAL_ON_PRIMARY;
    public static final long MATERIAL_PRIMARY;
    public static final long MATERIAL_SURFACE;
    public static final long ON_DEEP_PURPLE;
    public static final long ON_ERROR;
    public static final long ON_PURPLE;
    public static final long OUTLINE;
    public static final long OUTLINE_VARIANT;
    public static final long PINK_DARK;
    public static final long PINK_LIGHT;
    public static final long PINK_MID;
    public static final long PURPLE_CONTAINER;
    public static final long PURPLE_GREY;
    public static final long PURPLE_LIGHT;
    public static final long PURPLE_LIGHT_GREY;
    public static final long PURPLE_MID;
    public static final long SURFACE_BRIGHT;
    public static final long SURFACE_CONTAINER;
    public static final long SURFACE_CONTAINER_HIGH;
    public static final long SURFACE_CONTAINER_HIGHEST;
    public static final long SURFACE_CONTAINER_LOW;
    public static final long SURFACE_CONTAINER_LOWEST;
    public static final long SURFACE_DIM;
    public static final long SURFACE_LIGHTEST;
    public static final long SURFACE_VARIANT;
    public static final long WHITE;

    static {
        StyledIcon.rgb(0, 0, 0);
        StyledIcon.rgb(0, 0, 0);
        // Red-toned group: MATERIAL_PRIMARY is its darkest assigned tone (65, 14, 11),
        // MATERIAL_ERROR a middle tone (179, 38, 30) and MATERIAL_ERROR_CONTAINER a pale one (249,
        // 222, 220).
        MATERIAL_PRIMARY = StyledIcon.rgb(65, 14, 11);
        MATERIAL_ON_PRIMARY = StyledIcon.rgb(255, 255, 255);
        StyledIcon.rgb(96, 20, 16);
        StyledIcon.rgb(140, 29, 24);
        MATERIAL_ERROR = StyledIcon.rgb(179, 38, 30);
        StyledIcon.rgb(220, 54, 46);
        StyledIcon.rgb(228, 105, 98);
        StyledIcon.rgb(236, 146, 142);
        StyledIcon.rgb(242, 184, 181);
        MATERIAL_ERROR_CONTAINER = StyledIcon.rgb(249, 222, 220);
        StyledIcon.rgb(252, 238, 238);
        StyledIcon.rgb(255, 251, 249);
        // Neutral group: BLACK and WHITE are the extremes, and DARK_SURFACE (29, 27, 32) and
        // MATERIAL_SURFACE (50, 47, 53) have their third channel slightly higher than the first
        // two.
        BLACK = StyledIcon.rgb(0, 0, 0);
        DARK_SURFACE = StyledIcon.rgb(29, 27, 32);
        WHITE = StyledIcon.rgb(255, 255, 255);
        StyledIcon.rgb(33, 31, 38);
        StyledIcon.rgb(43, 41, 48);
        MATERIAL_SURFACE = StyledIcon.rgb(50, 47, 53);
        StyledIcon.rgb(54, 52, 59);
        StyledIcon.rgb(59, 56, 62);
        StyledIcon.rgb(72, 70, 76);
        StyledIcon.rgb(15, 13, 19);
        StyledIcon.rgb(96, 93, 100);
        StyledIcon.rgb(121, 118, 125);
        StyledIcon.rgb(20, 18, 24);
        StyledIcon.rgb(147, 143, 150);
        StyledIcon.rgb(174, 169, 177);
        StyledIcon.rgb(202, 197, 205);
        // Container tones get lighter as the name moves toward LOWEST: HIGHEST starts at 222, HIGH
        // at 230, plain at 236, LOW at 243 and LOWEST at 247. SURFACE_BRIGHT (245) falls between
        // LOW and LOWEST, and SURFACE_LIGHTEST (254) is above all of them.
        SURFACE_CONTAINER_HIGHEST = StyledIcon.rgb(222, 216, 225);
        SURFACE_CONTAINER_HIGH = StyledIcon.rgb(230, 224, 233);
        SURFACE_CONTAINER = StyledIcon.rgb(236, 230, 240);
        SURFACE_CONTAINER_LOW = StyledIcon.rgb(243, 237, 247);
        SURFACE_BRIGHT = StyledIcon.rgb(245, 239, 247);
        SURFACE_CONTAINER_LOWEST = StyledIcon.rgb(247, 242, 250);
        SURFACE_LIGHTEST = StyledIcon.rgb(254, 247, 255);
        StyledIcon.rgb(255, 251, 255);
        StyledIcon.rgb(0, 0, 0);
        StyledIcon.rgb(29, 26, 34);
        StyledIcon.rgb(255, 255, 255);
        StyledIcon.rgb(50, 47, 55);
        // Neutral-variant group: OUTLINE (73, 69, 79) is darker than OUTLINE_VARIANT (121, 116,
        // 126), and SURFACE_VARIANT and SURFACE_DIM are lighter tones of the same group.
        OUTLINE = StyledIcon.rgb(73, 69, 79);
        StyledIcon.rgb(96, 93, 102);
        OUTLINE_VARIANT = StyledIcon.rgb(121, 116, 126);
        StyledIcon.rgb(147, 143, 153);
        StyledIcon.rgb(174, 169, 180);
        SURFACE_VARIANT = StyledIcon.rgb(202, 196, 208);
        SURFACE_DIM = StyledIcon.rgb(231, 224, 236);
        StyledIcon.rgb(245, 238, 250);
        StyledIcon.rgb(255, 251, 254);
        StyledIcon.rgb(0, 0, 0);
        // Purple group, rising from MATERIAL_DEEP_PURPLE (33, 0, 93) through PURPLE_MID (103, 80,
        // 164) and PURPLE_LIGHT to PURPLE_CONTAINER (234, 221, 255); ON_DEEP_PURPLE is white.
        MATERIAL_DEEP_PURPLE = StyledIcon.rgb(33, 0, 93);
        ON_DEEP_PURPLE = StyledIcon.rgb(255, 255, 255);
        StyledIcon.rgb(56, 30, 114);
        StyledIcon.rgb(79, 55, 139);
        PURPLE_MID = StyledIcon.rgb(103, 80, 164);
        StyledIcon.rgb(127, 103, 190);
        StyledIcon.rgb(154, 130, 219);
        StyledIcon.rgb(182, 157, 248);
        PURPLE_LIGHT = StyledIcon.rgb(208, 188, 255);
        PURPLE_CONTAINER = StyledIcon.rgb(234, 221, 255);
        StyledIcon.rgb(246, 237, 255);
        StyledIcon.rgb(255, 251, 254);
        StyledIcon.rgb(0, 0, 0);
        // Greyed purple group: DARK_PURPLE (29, 25, 43), PURPLE_GREY (98, 91, 113) and
        // PURPLE_LIGHT_GREY (232, 222, 248), with ON_PURPLE set to white.
        DARK_PURPLE = StyledIcon.rgb(29, 25, 43);
        ON_PURPLE = StyledIcon.rgb(255, 255, 255);
        StyledIcon.rgb(51, 45, 65);
        StyledIcon.rgb(74, 68, 88);
        PURPLE_GREY = StyledIcon.rgb(98, 91, 113);
        StyledIcon.rgb(122, 114, 137);
        StyledIcon.rgb(149, 141, 165);
        StyledIcon.rgb(176, 167, 192);
        StyledIcon.rgb(204, 194, 220);
        PURPLE_LIGHT_GREY = StyledIcon.rgb(232, 222, 248);
        StyledIcon.rgb(246, 237, 255);
        StyledIcon.rgb(255, 251, 254);
        StyledIcon.rgb(0, 0, 0);
        // Pink group: PINK_DARK (49, 17, 29), PINK_MID (125, 82, 96) and PINK_LIGHT (255, 216,
        // 228); ON_ERROR is white.
        PINK_DARK = StyledIcon.rgb(49, 17, 29);
        ON_ERROR = StyledIcon.rgb(255, 255, 255);
        StyledIcon.rgb(73, 37, 50);
        StyledIcon.rgb(99, 59, 72);
        PINK_MID = StyledIcon.rgb(125, 82, 96);
        StyledIcon.rgb(152, 105, 119);
        StyledIcon.rgb(181, 131, 146);
        StyledIcon.rgb(210, 157, 172);
        StyledIcon.rgb(239, 184, 200);
        PINK_LIGHT = StyledIcon.rgb(255, 216, 228);
        StyledIcon.rgb(255, 236, 241);
        StyledIcon.rgb(255, 251, 250);
        StyledIcon.rgb(255, 255, 255);
    }
}
