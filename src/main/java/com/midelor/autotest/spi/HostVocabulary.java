/*
 * Interface with no abstract methods that holds an empty nested DefaultImpls class.
 */
package com.midelor.autotest.spi;

public interface HostVocabulary {
    public final class DefaultImpls {
    }
}
