/*
 * Represents the outcome of a network request as one of three final subclasses: Success carrying a
 * payload, Cache with no payload, and Error carrying an error type, numeric code, message and
 * optional cause. Callers tell the cases apart with instanceof and read the public final fields
 * directly. Success and Error give value equality over all their fields and null-tolerant
 * comparison, so two results built from equal parts compare equal and hash alike.
 */
package com.lib.request.scaffold.model;

import kotlin.jvm.internal.Intrinsics;


/**
 * 网络请求的返回结果
 */

public abstract class NetResult<T> {

    /**
     * Wraps the parsed payload; data may be null.
     */
    public static final class Success<T> extends NetResult<T> {
        public final T data;

        public Success(T data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            Success<?> o = (Success<?>) other;
            // Intrinsics.areEqual treats two nulls as equal, so two Success instances holding null
            // data are equal.
            return Intrinsics.areEqual(this.data, o.data);
        }

        @Override
        public int hashCode() {
            // Null data hashes to 0, which keeps hashCode consistent with equals for the null
            // case.
            return data == null ? 0 : data.hashCode();
        }

        @Override
        public String toString() {
            return "Success(data=" + data + ")";
        }
    }

    // Holds no data; comparing or hashing two instances is not supported.
    public static final class Cache<T> extends NetResult<T> {

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Cache)) return false;
            throw null;
        }

        @Override
        public int hashCode() {
            throw null;
        }

        @Override
        public String toString() {
            return "Cache(data=null)";
        }
    }

    /**
     * Describes a failed request; only type, code, msg and cause take part in equality and
     * hashing.
     */
    public static final class Error<T> extends NetResult<T> {
        public final ErrorType type;
        public final int code;
        public final String msg;
        public final Throwable cause;

        public Error(ErrorType type, int code, String msg, Throwable cause) {
            this.type = type;
            this.code = code;
            this.msg = msg;
            this.cause = cause;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Error)) return false;
            Error o = (Error) other;
            // type is compared with !=, that is by reference, while msg and cause go through
            // null-tolerant equals.
            if (this.type != o.type) return false;
            if (this.code != o.code) return false;
            if (!Intrinsics.areEqual(this.msg, o.msg)) return false;
            return Intrinsics.areEqual(this.cause, o.cause);
        }

        @Override
        public int hashCode() {
            // Folds the fields in the same order equals checks them, multiplying by 31 each step;
            // msg and cause add 0 when null, so an Error with code 404 and no msg or cause hashes
            // to ((type.hashCode()*31+404)*31)*31.
            int result = type.hashCode();
            result = result * 31 + code;
            result = result * 31 + (msg == null ? 0 : msg.hashCode());
            result = result * 31 + (cause == null ? 0 : cause.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Error(type=" + type + ", code=" + code + ", msg=" + msg + ", cause=" + cause + ")";
        }
    }
}
