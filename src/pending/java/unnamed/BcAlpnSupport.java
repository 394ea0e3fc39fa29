/*
 * Reads and writes ALPN protocols on BouncyCastle JSSE sockets, and reports itself available
 * according to a shared feature flag. Both socket methods cast to BCSSLSocket, so they need
 * sockets from that provider.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BcAlpnSupport implements TlsSocketAdapter {
   public static final AlpnDefaults instance = new AlpnDefaults();

   @Override
   public final boolean isAvailable() {
      return FeatureFlags.bouncyCastleAvailable;
   }

   @Override
   public final String getApplicationProtocol2(SSLSocket sSLSocket) {
      String protocol = ((BCSSLSocket)sSLSocket).getApplicationProtocol();
      boolean empty;
      if (protocol != null) {
         empty = protocol.equals("");
      } else {
         empty = true;
      }

      if (empty) {
         protocol = null;
      }

      return protocol;
   }

   @Override
   public final void setApplicationProtocols(SSLSocket sSLSocket, String hostname, List protocols) {
      // getClass makes a null list throw at once. The parameters are written back only when
      // supportsAlpn accepts the socket.
      protocols.getClass();
      if (this.supportsAlpn(sSLSocket)) {
         BCSSLSocket bcSocket = (BCSSLSocket)sSLSocket;
         BCSSLParameters parameters = bcSocket.getParameters();
         // The protocol names are set on the fetched parameters, which are then applied to the
         // same socket through setParameters.
         parameters.setApplicationProtocols((String[])ListUtil.protocolNames(protocols).toArray(new String[0]));
         bcSocket.setParameters(parameters);
      }
   }

   @Override
   public final boolean supportsAlpn(SSLSocket sSLSocket) {
      return false;
   }
}
