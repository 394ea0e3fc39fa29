/*
 * An interface with no methods, implemented by HttpURLConnectionSender's shared instance.
 */
package com.midelor.autotest.upload;

public interface UploadSender {
}
