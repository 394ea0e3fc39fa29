/*
 * Builds fifteen shared TextStyle constants once, when the class is first initialized. Every
 * constant starts from the same base style read from ov5.a and comes from one al5.a call that also
 * takes a font family, a font weight, two long values and one further value from uu5. The fields
 * of uu5 are used in consecutive runs of five, one run per constant, in the same order as the
 * constants are declared.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Holds only static state. Being abstract, it cannot be instantiated directly, so callers read the
 * constants through the class name.
 */
public abstract class TypographyTokens {
    /**
     * Each of these final fields must be assigned exactly once in the static block below, or the
     * class will not compile. Declaration order matches the order of the uu5 runs, so the Nth
     * field takes the Nth run of five.
     */
    public static final TextStyle a;
    public static final TextStyle b;
    public static final TextStyle c;
    public static final TextStyle d;
    public static final TextStyle e;
    public static final TextStyle f;
    public static final TextStyle g;
    public static final TextStyle h;
    public static final TextStyle i;
    public static final TextStyle j;
    public static final TextStyle k;
    public static final TextStyle l;
    public static final TextStyle m;
    public static final TextStyle n;
    public static final TextStyle o;

    static {
        // Read once and passed to all fifteen calls, so each constant differs from this base only
        // in what its uu5 values set. If reading any of these static values or any al5.a call
        // throws, class initialization fails with ExceptionInInitializerError, and later attempts
        // to use the class fail with NoClassDefFoundError.
        TextStyle baseline = ov5.a;
        FontFamily font = uu5.a;
        FontWeight weight = uu5.e;
        long size = uu5.c;
        long tracking = uu5.b;
        // al5.a is TextStyle.copy(...) with defaults (value-class-mangled, not callable from Java);
        // ov5/uu5 are material3's DefaultTextStyle and TypeScaleTokens (not on the class path).
        // Each call takes its group's five uu5 fields in the order third, fifth, first, fourth,
        // second. For a, whose fields are a through e, that is c, e, a, d, b. The 0L, null and
        // 16645977 arguments are the same in every call. Keep this order when adding or editing a
        // group.
        a = al5.a(baseline, 0L, size, weight, font, uu5.d, tracking, null, 16645977);
        FontFamily font2 = uu5.f;
        FontWeight weight2 = uu5.j;
        long size2 = uu5.h;
        long tracking2 = uu5.g;
        // This run is f through j, so by the same rule the call takes h, j, f, i, g.
        b = al5.a(baseline, 0L, size2, weight2, font2, uu5.i, tracking2, null, 16645977);
        FontFamily font3 = uu5.k;
        FontWeight weight3 = uu5.o;
        long size3 = uu5.m;
        long tracking3 = uu5.l;
        c = al5.a(baseline, 0L, size3, weight3, font3, uu5.n, tracking3, null, 16645977);
        FontFamily font4 = uu5.p;
        FontWeight weight4 = uu5.t;
        long size4 = uu5.r;
        long tracking4 = uu5.q;
        d = al5.a(baseline, 0L, size4, weight4, font4, uu5.s, tracking4, null, 16645977);
        FontFamily font5 = uu5.u;
        FontWeight weight5 = uu5.y;
        long size5 = uu5.w;
        long tracking5 = uu5.v;
        e = al5.a(baseline, 0L, size5, weight5, font5, uu5.x, tracking5, null, 16645977);
        FontFamily font6 = uu5.z;
        FontWeight weight6 = uu5.D;
        long size6 = uu5.B;
        long tracking6 = uu5.A;
        f = al5.a(baseline, 0L, size6, weight6, font6, uu5.C, tracking6, null, 16645977);
        FontFamily font7 = uu5.E;
        FontWeight weight7 = uu5.I;
        long size7 = uu5.G;
        long tracking7 = uu5.F;
        g = al5.a(baseline, 0L, size7, weight7, font7, uu5.H, tracking7, null, 16645977);
        FontFamily font8 = uu5.J;
        FontWeight weight8 = uu5.N;
        long size8 = uu5.L;
        long tracking8 = uu5.K;
        h = al5.a(baseline, 0L, size8, weight8, font8, uu5.M, tracking8, null, 16645977);
        FontFamily font9 = uu5.O;
        FontWeight weight9 = uu5.S;
        long size9 = uu5.Q;
        long tracking9 = uu5.P;
        i = al5.a(baseline, 0L, size9, weight9, font9, uu5.R, tracking9, null, 16645977);
        FontFamily font10 = uu5.T;
        FontWeight weight10 = uu5.X;
        long size10 = uu5.V;
        long tracking10 = uu5.U;
        j = al5.a(baseline, 0L, size10, weight10, font10, uu5.W, tracking10, null, 16645977);
        FontFamily font11 = uu5.Y;
        // This run crosses from single letters to names with a 0 suffix: Y, Z, a0, b0, c0. The
        // call therefore takes a0, c0, Y, b0, Z.
        FontWeight weight11 = uu5.c0;
        long size11 = uu5.a0;
        long tracking11 = uu5.Z;
        k = al5.a(baseline, 0L, size11, weight11, font11, uu5.b0, tracking11, null, 16645977);
        FontFamily font12 = uu5.d0;
        FontWeight weight12 = uu5.h0;
        long size12 = uu5.f0;
        long tracking12 = uu5.e0;
        l = al5.a(baseline, 0L, size12, weight12, font12, uu5.g0, tracking12, null, 16645977);
        FontFamily font13 = uu5.i0;
        FontWeight weight13 = uu5.m0;
        long size13 = uu5.k0;
        long tracking13 = uu5.j0;
        m = al5.a(baseline, 0L, size13, weight13, font13, uu5.l0, tracking13, null, 16645977);
        FontFamily font14 = uu5.n0;
        FontWeight weight14 = uu5.r0;
        long size14 = uu5.p0;
        long tracking14 = uu5.o0;
        n = al5.a(baseline, 0L, size14, weight14, font14, uu5.q0, tracking14, null, 16645977);
        FontFamily font15 = uu5.s0;
        FontWeight weight15 = uu5.w0;
        long size15 = uu5.u0;
        long tracking15 = uu5.t0;
        // The last run is s0 through w0, so the call takes u0, w0, s0, v0, t0.
        o = al5.a(baseline, 0L, size15, weight15, font15, uu5.v0, tracking15, null, 16645977);
    }
}
