/*
 * Finds the trusted certificate that issued a given certificate by calling a reflectively obtained
 * lookup method on an X509TrustManager and unwrapping the TrustAnchor it returns. Equality,
 * hashing and toString are built from those two fields, so two indexes over the same manager and
 * method compare equal.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CustomTrustRootIndex
implements TrustRootIndex {
    public final X509TrustManager trustManager;
    public final Method findByIssuerAndSignatureMethod;

    public CustomTrustRootIndex(X509TrustManager trustManager, Method findByIssuerAndSignatureMethod) {
        this.trustManager = trustManager;
        this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        try {
            // The trust manager is the receiver and the certificate the only argument. An
            // IllegalAccessException is logged and an exception thrown inside the method is
            // ignored; both give null.
            Object object = this.findByIssuerAndSignatureMethod.invoke(this.trustManager, cert);
            return ((TrustAnchor)object).getTrustedCert();
        } catch (IllegalAccessException illegalAccessException) {
            ErrorLogger.log("unable to get issues and signature", illegalAccessException);
        } catch (InvocationTargetException invocationTargetException) {
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CustomTrustRootIndex) {
                CustomTrustRootIndex index = (CustomTrustRootIndex) other;
                if (trustManager.equals(index.trustManager)
                        && findByIssuerAndSignatureMethod.equals(index.findByIssuerAndSignatureMethod)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the manager hash plus the method hash, using the same two fields that equals
        // compares.
        X509TrustManager x509TrustManager = this.trustManager;
        int trustManagerHash = x509TrustManager.hashCode();
        int prime = 31;
        int scaled = trustManagerHash * prime;
        Method method = this.findByIssuerAndSignatureMethod;
        int methodHash = method.hashCode();
        return scaled + methodHash;
    }

    @Override
    public final String toString() {
        return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ")";
    }
}
