/*
 * An upload settings type with no fields and a single no-argument constructor.
 */
package com.midelor.autotest.upload;

public final class UploadConfig {

    public UploadConfig() {
    }
}
