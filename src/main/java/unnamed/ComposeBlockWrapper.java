package unnamed;

public final class ComposeBlockWrapper extends dt2 implements m02 {

    public ComposeBlockWrapper(pg3 modifierState, rr0 activeCellEditorState, m02 content, m02 header, m02 footer, int flags, long durationMs, long scope, yc6 modifier, rr0 extras, int changedFlags) {
        super(2);
        this.delayMs = modifierState;
        this.slot = activeCellEditorState;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.flags = flags;
        this.durationMs = durationMs;
        this.scope = scope;
        this.modifier = modifier;
        this.extras = extras;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        pt0 composer = (pt0) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = r40.T(805306417);
        kh6.c(this.delayMs, this.slot, this.content, this.header, this.footer, this.flags, this.durationMs, this.scope, this.modifier, this.extras, composer, updateChangedFlags);
        return tw5.a;
    }

    public final pg3 delayMs;

    public final m02 footer;

    public final long durationMs;

    public final m02 header;

    public final m02 content;

    public final long scope;

    public final rr0 extras;

    public final yc6 modifier;

    public final int flags;

    public final rr0 slot;

}
