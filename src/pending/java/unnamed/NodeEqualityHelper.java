package unnamed;

public final class NodeEqualityHelper implements vs4 {
    public final bx5 owner;
    public final qp1 source;
    public final a22 target;

    public NodeEqualityHelper(bx5 owner, qp1 source, a22 target) {
        this.owner = owner;
        // getClass() throws NullPointerException here, so a null source fails at construction.
        source.getClass();
        this.source = source;
        this.target = target;
    }

    @Override
    public final void a(Object message, Object other) {
        bt4.c(this.owner, message, other);
    }

    @Override
    public final void b(Object message) {
        this.owner.getClass();
        ((a22) message).c.d = false;
        this.source.getClass();
        e02.w(message);
        throw null;
    }

    @Override
    public final boolean c(Object message) {
        this.source.getClass();
        e02.w(message);
        throw null;
    }

    @Override
    public final a22 d() {
        a22 target = this.target;
        if (!(target instanceof a22)) {
            return ((w12) target.a(5)).a();
        } else {
            return target.f();
        }
    }

    @Override
    public final int e(a22 message) {
        this.owner.getClass();
        // Hashing and equality both use only field c, so messages equal under f always get equal
        // hashes from e.
        return message.c.hashCode();
    }

    @Override
    public final boolean f(a22 message, a22 other) {
        this.owner.getClass();
        if (!message.c.equals(other.c)) {
            return false;
        }
        return true;
    }

    @Override
    public final void g(Object message, xh0 reader, op1 registry) {
        this.owner.getClass();
        bx5.a(message);
        this.source.getClass();
        message.getClass();
        throw new ClassCastException();
    }
}
