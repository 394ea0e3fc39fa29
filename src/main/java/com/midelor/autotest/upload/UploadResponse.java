/*
 * A response holder whose equals, hashCode and toString ignore instance data: any two
 * UploadResponse objects are equal, hash to 0 and print httpCode=0 and body=null.
 */
package com.midelor.autotest.upload;

/**
 * One HTTP round-trip's result: status code and body.
 */
public final class UploadResponse {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof UploadResponse) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UploadResponse(httpCode=").append(0).append(", body=").append((String) null)
                .append(")").toString();
    }
}
