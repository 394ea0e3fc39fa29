package unnamed;

public final class TimedEffect extends of4 {

    public final kd3 spec;
    public final l80 clock;

    public TimedEffect(kd3 spec, l80 clock) {
        this.spec = spec;
        this.clock = clock;
    }

    @Override
    public final long a() {
        return this.clock.d();
    }

    @Override
    public final kd3 b() {
        return this.spec;
    }

    @Override
    public final void c(k60 sink) {
        sink.a0(this.clock);
    }
}
