/*
 * An UploadSender with no state, exposed as one shared INSTANCE.
 */
package com.midelor.autotest.upload;

/**
 * Shared {@link UploadSender} instance.
 */
public final class HttpURLConnectionSender implements UploadSender {
    public static final HttpURLConnectionSender INSTANCE = new HttpURLConnectionSender();
}
