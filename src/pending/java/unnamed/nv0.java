package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class nv0 implements j91 {
    @Override
    public final boolean e(SSLSocket sslSocket) {
        // True only when mv0.d is set and the socket is a Conscrypt socket.
        return mv0.d && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final q75 n(SSLSocket sslSocket) {
        return new ov0();
    }
}
