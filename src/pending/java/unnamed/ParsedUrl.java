package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;

public final class ParsedUrl {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public final String fragment;
    public final boolean isHttps;
    public final String password;
    public final ArrayList pathSegments;
    public final int port;
    public final List queryNamesAndValues;
    public final String scheme;
    public final String url;
    public final String username;
    public final String host;

    public ParsedUrl(String scheme, String username, String password, String host, int port, ArrayList pathSegments, ArrayList queryNamesAndValues, String fragment, String url) {
        this.scheme = scheme;
        this.username = username;
        this.password = password;
        this.host = host;
        this.port = port;
        this.pathSegments = pathSegments;
        this.queryNamesAndValues = queryNamesAndValues;
        this.fragment = fragment;
        this.url = url;
        this.isHttps = scheme.equals("https");
    }

    public final String encodedPassword() {
        if (this.password.length() == 0) {
            return "";
        }
        int schemeEnd = this.scheme.length() + 3;
        String url = this.url;
        return url.substring(StringsKt.indexOf(url, ':', schemeEnd, false) + 1, StringsKt.indexOf(url, '@', 0, false));
    }

    public final String encodedPath() {
        int schemeEnd = this.scheme.length() + 3;
        String url = this.url;
        int pathStart = StringsKt.indexOf(url, '/', schemeEnd, false);
        return url.substring(pathStart, Util.delimiterOffset(url, pathStart, url.length(), ""));
    }

    public final ArrayList pathSegments() {
        int schemeEnd = this.scheme.length() + 3;
        String url = this.url;
        int segmentStart = StringsKt.indexOf(url, '/', schemeEnd, false);
        int pathEnd = Util.delimiterOffset(url, segmentStart, url.length(), "");
        ArrayList segments = new ArrayList();
        while (segmentStart < pathEnd) {
            int nameStart = segmentStart + 1;
            int segmentEnd = Util.delimiterOffset(url, nameStart, pathEnd, '/');
            segments.add(url.substring(nameStart, segmentEnd));
            segmentStart = segmentEnd;
        }
        return segments;
    }

    public final String query() {
        if (this.queryNamesAndValues == null) {
            return null;
        }
        String url = this.url;
        int queryStart = StringsKt.indexOf(url, '?', 0, false) + 1;
        return url.substring(queryStart, Util.delimiterOffset(url, queryStart, url.length(), '#'));
    }

    public final String encodedUsername() {
        if (this.username.length() == 0) {
            return "";
        }
        int schemeEnd = this.scheme.length() + 3;
        String url = this.url;
        return url.substring(schemeEnd, Util.delimiterOffset(url, schemeEnd, url.length(), ""));
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParsedUrl) && ((ParsedUrl) obj).url.equals(this.url);
    }

    @Override
    public final String toString() {
        return this.url;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String redact() {
        w92 builder;
        try {
            builder = new w92();
            builder.c(this, "");
        } catch (IllegalArgumentException unused) {
            builder = null;
        }
        builder.b = HttpUrl.canonicalize("", "", false, false, false, true);
        builder.c = HttpUrl.canonicalize("", "", false, false, false, true);
        return builder.a().url;
    }

    public final URI toUri() {
        w92 urlBuilder = new w92();
        String scheme = this.scheme;
        urlBuilder.a = scheme;
        urlBuilder.b = encodedUsername();
        urlBuilder.c = encodedPassword();
        urlBuilder.d_3 = this.host;
        int defaultPort = scheme.equals("http") ? 80 : scheme.equals("https") ? 443 : -1;
        int currentPort = this.port;
        urlBuilder.e = currentPort != defaultPort ? currentPort : -1;
        ArrayList segments = urlBuilder.f;
        segments.clear();
        segments.addAll(pathSegments());
        String query = query();
        urlBuilder.g = query != null ? HttpUrl.queryStringToNamesAndValues(HttpUrl.canonicalize(query, "", true, false, true, true)) : null;
        String encodedFragment;
        if (this.fragment == null) {
            encodedFragment = null;
        } else {
            String url = this.url;
            encodedFragment = url.substring(StringsKt.indexOf(url, '#', 0, false) + 1);
        }
        urlBuilder.h = encodedFragment;
        String builderHost = urlBuilder.d_3;
        String cleanedHost;
        if (builderHost != null) {
            Pattern compile = Pattern.compile("");
            cleanedHost = compile.matcher(builderHost).replaceAll("");
        } else {
            cleanedHost = null;
        }
        urlBuilder.d_3 = cleanedHost;
        int size = segments.size();
        for (int index = 0; index < size; index++) {
            segments.set(index, HttpUrl.canonicalize((String) segments.get(index), "", true, true, false, true));
        }
        List queryList = urlBuilder.g;
        if (queryList != null) {
            int querySize = queryList.size();
            for (int index = 0; index < querySize; index++) {
                String part = (String) queryList.get(index);
                queryList.set(index, part != null ? HttpUrl.canonicalize(part, "\\^`{|}", true, true, true, true) : null);
            }
        }
        String builderFragment = urlBuilder.h;
        urlBuilder.h = builderFragment != null ? HttpUrl.canonicalize(builderFragment, "", true, true, false, false) : null;
        String builtUrl = urlBuilder.toString();
        try {
            return new URI(builtUrl);
        } catch (URISyntaxException e) {
            URI uri;
            try {
                // Retry without control and whitespace characters
                Pattern compile = Pattern.compile("[\\u0000-\\u001F\\u007F-\\u009F\\p{javaWhitespace}]");
                String stripped = compile.matcher(builtUrl).replaceAll("");
                uri = URI.create(stripped);
            } catch (Exception unused) {
                ErrorReporter.report(e);
                return null;
            }
            return uri;
        }
    }
}
