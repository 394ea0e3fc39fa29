/*
 * Indexes a fixed set of X.509 certificates by subject name and finds which of them signed a given
 * certificate. findIssuer looks up the certificate's issuer name, tries each candidate's public
 * key with verify in insertion order, and returns the first that succeeds, or null when none does
 * or the name is unknown. Equality and hashing depend on the map alone.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIssuerIndex implements IssuerIndex {
   public final LinkedHashMap issuersByPrincipal;

   public CertificateIssuerIndex(X509Certificate... certificates) {
      LinkedHashMap map = new LinkedHashMap();

      for (X509Certificate certificate : certificates) {
         X500Principal subject = certificate.getSubjectX500Principal();
         Object issuers = map.get(subject);
         if (issuers == null) {
            // A LinkedHashSet holds all certificates that share one subject, drops duplicates and
            // keeps the order they were passed in, and that order decides which issuer is tried
            // first.
            issuers = new LinkedHashSet();
            map.put(subject, issuers);
         }

         ((Set) issuers).add(certificate);
      }

      this.issuersByPrincipal = map;
   }

   @Override
   public final X509Certificate findIssuer(X509Certificate certificate) {
      Set issuers = (Set) this.issuersByPrincipal.get(certificate.getIssuerX500Principal());
      if (issuers == null) {
         return null;
      }

      for (Object entry : issuers) {
         X509Certificate candidate = (X509Certificate) entry;

         try {
            certificate.verify(candidate.getPublicKey());
         } catch (Exception e) {
            // not signed by this candidate
            continue;
         }

         return candidate;
      }
      return null;
   }

   @Override
   public final boolean equals(Object other) {
      return other == this || other instanceof CertificateIssuerIndex && ObjectUtils.areEqual(((CertificateIssuerIndex) other).issuersByPrincipal, this.issuersByPrincipal);
   }

   @Override
   public final int hashCode() {
      return this.issuersByPrincipal.hashCode();
   }
}
