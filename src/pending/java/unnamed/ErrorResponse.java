/*
 * Error result value carrying a required code and message plus optional response info. equals and
 * hashCode use all three fields. toString renders the object as pretty-printed JSON through Gson
 * under the names Code, Message and Response Info.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ErrorResponse extends BaseResult {
    @SerializedName("Code")
    private final ErrorCode code;
    @SerializedName("Message")
    private final String message;
    @SerializedName("Response Info")
    private final ResponseInfo responseInfo;

    public ErrorResponse(ErrorCode errorCode, String str, ResponseInfo info) {
        super();
        // A null code or message fails here with NullPointerException; responseInfo may be null.
        Objects.requireNonNull(errorCode);
        Objects.requireNonNull(str);
        this.code = errorCode;
        this.message = str;
        this.responseInfo = info;
    }

    public final ErrorCode getCode() {
        return this.code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResponse)) {
            return false;
        }
        ErrorResponse errorResponse = (ErrorResponse) obj;
        // code is compared by reference, while message and responseInfo go through
        // Assertions.areEqual.
        return this.code == errorResponse.code && Assertions.areEqual(this.message, errorResponse.message) && Assertions.areEqual(this.responseInfo, errorResponse.responseInfo);
    }

    @Override
    public final int hashCode() {
        // A null responseInfo adds 0, so it hashes the same as the code and message alone.
        return HashUtil.combine(this.message, this.code.hashCode() * 31) + (this.responseInfo == null ? 0 : this.responseInfo.hashCode());
    }

    @Override
    public final String toString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new AndroidBundleTypeAdapterFactory());
        ErrorCodeAdapter errorCodeAdapter = new ErrorCodeAdapter();
        // registerTypeAdapter also registers the adapter as an instance creator when it
        // implements InstanceCreator.
        gsonBuilder.registerTypeAdapter(ErrorCode.class, errorCodeAdapter);
        gsonBuilder.setPrettyPrinting();
        // serializeNulls writes a null Response Info as null instead of dropping the key.
        gsonBuilder.serializeNulls();
        return gsonBuilder.create().toJson(this);
    }
}
