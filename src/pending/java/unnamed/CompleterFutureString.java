package unnamed;

public final class CompleterFutureString extends p1 {
    public final yb0 tagHolder;

    public CompleterFutureString(yb0 tagHolder) {
        this.tagHolder = tagHolder;
    }

    @Override
    public final String g() {
        vb0 completer = (vb0) this.tagHolder.a.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completer.a + "]";
    }
}
