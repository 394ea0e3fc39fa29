package com.midelor.autotest.upload;

import java.security.SecureRandom;

/**
 * Writer for multipart upload bodies.
 */
public final class MultipartWriter {

    // A SecureRandom is created when the class is loaded.
    static {
        // The instance is not stored, so nothing later in this class can draw from it.
        new SecureRandom();
    }
}
