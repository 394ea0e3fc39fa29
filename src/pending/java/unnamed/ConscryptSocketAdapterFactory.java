/*
 * Lets a deferred socket adapter pick Conscrypt support per socket: matchesSocket accepts a socket
 * only when Conscrypt is supported and the socket is a Conscrypt one, and create then supplies the
 * adapter.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements DeferredSocketAdapter.Factory {
    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        // True only when Conscrypt is supported and the socket is a Conscrypt socket.
        return ConscryptPlatform.Companion.isSupported() && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final SocketAdapter create(SSLSocket sslSocket) {
        // The socket is not read or checked here, and each call builds a new adapter.
        return new ConscryptSocketAdapter();
    }
}
