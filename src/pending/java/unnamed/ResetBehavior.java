package unnamed;

public final class ResetBehavior extends pt3 {
    public ResetBehavior(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void a(xh0 slideout, an3 menu, n65 painter, vt0 adapter) {
        if (painter.n != 0) {
            wz6.n("Cannot reset when inserting");
            throw null;
        }
        painter.z();
        painter.t = 0;
        painter.u = painter.m() - painter.h;
        painter.i = 0;
        painter.j = 0;
        painter.o = 0;
    }

    public static final ResetBehavior DEFAULT = new ResetBehavior(0, 0, 3);
}
