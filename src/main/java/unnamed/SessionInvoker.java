package unnamed;

public final class SessionInvoker extends dt2 implements m02 {
    public final m02 firstSlot;
    public final m02 secondSlot;
    public final vz4 measurer;
    public final long firstValue;
    public final long secondValue;
    public final long thirdValue;
    public final long fourthValue;
    public final long fifthValue;
    public final rr0 target;
    public final pg3 state;

    public SessionInvoker(rr0 target, pg3 state, m02 firstSlot, m02 secondSlot, vz4 measurer, long firstValue, long secondValue, long thirdValue, long fourthValue, long fifthValue, int flags) {
        super(2);
        this.target = target;
        this.state = state;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.measurer = measurer;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        pt0 composer = (pt0) obj;
        ((Number) obj2).intValue();
        hc.a(this.target, this.state, this.firstSlot, this.secondSlot, this.measurer, this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.fifthValue, composer, r40.T(7));
        return tw5.a;
    }
}
