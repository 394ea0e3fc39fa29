/*
 * Forwards two interface calls to one stored target, casting it to qd for the request method and
 * to JsonHolder for the message method.
 */
package unnamed;

public final class DelegatingHandler implements com.ironsource.c0, com.ironsource.mediationsdk.p.c {
    public final Object target;

    public DelegatingHandler(Object target) {
        this.target = target;
    }

    @Override
    public com.ironsource.z a(com.ironsource.a0 request, com.ironsource.g0 callback) {
        // A target that is not a qd fails here with ClassCastException.
        return com.ironsource.qd.j((com.ironsource.qd) target, request, callback);
    }

    @Override
    public void a(String message) {
        com.ironsource.ot.b((JsonHolder) target, message);
    }
}
