/*
 * Holds the wait time read from a JSON response and gives it value equality, a matching hash and a
 * readable string form. parse scans the top-level object for the nextRequestWaitMillis key. It
 * accepts the value either as a JSON number or as a numeric string, and it closes the reader on
 * every exit path.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {

    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse parse(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        String message = "Response is missing nextRequestWaitMillis field.";
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // The method returns on the first matching key. Values under other keys, including
                // nested objects, are skipped, so the scan never leaves the top level.
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    if (jsonReader.peek() == JsonToken.STRING) {
                        // A string value such as "3000" goes through Long.parseLong, which throws
                        // NumberFormatException on non-numeric text.
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // This is reached when the object ends without the key, including for an empty object
            // {}.
            throw new IOException(message);
        } finally {
            jsonReader.close();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogResponse)) {
            return false;
        }
        if (this.nextRequestWaitMillis == ((LogResponse) obj).nextRequestWaitMillis) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.nextRequestWaitMillis;
        // The high 32 bits are folded into the low ones before the XOR with 1000003. Equal wait
        // times therefore always produce equal hashes, matching equals.
        return ((int) (value ^ (value >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogResponse{nextRequestWaitMillis=");
        return StringHelper.appendLong(this.nextRequestWaitMillis, "}", sb);
    }
}
