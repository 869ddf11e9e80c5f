/*
 * Static helpers for URL query strings. They parse a query into a sorted map, and encode or decode
 * single components in UTF-8. percentEncodeRfc3986 builds on urlEncode and rewrites the spots
 * where form encoding differs from RFC 3986. Each helper maps a null input to an empty string or
 * an empty map.
 */
package oauth;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

/**
 * Utilities for parsing and encoding URLs.
 */
public abstract class UrlUtils {

    /**
     * Splits on & and then on =, collecting into a TreeMap. Keys come out sorted, and a repeated
     * key keeps its last value.
     */
    public static TreeMap parseQuery(String query, boolean decode) {
        TreeMap params =
                new TreeMap();
        if (query == null) {
            return params;
        }

        String[] pairs = query.split("&");
        for (String pair : pairs) {
            String[] fields = pair.split("=");
            // Any other field count keeps only a non-empty key, with an empty value. "a=" and
            // "a=b=c" both give a -> "", because split drops trailing empties and "a=b=c" yields
            // three fields.
            if (fields.length == 2) {
                if (decode) {
                    params.put(urlDecode(fields[0]), urlDecode(fields[1]));
                } else {
                    params.put(fields[0], fields[1]);
                }
            } else if (!TextUtils.isEmpty(fields[0])) {
                // treat keys with no value as though the value is an empty string
                if (decode) {
                    params.put(urlDecode(fields[0]), "");
                } else {
                    params.put(fields[0], "");
                }
            }
        }
        return params;
    }

    /**
     * getRawQuery keeps percent escapes intact, so the decode flag alone decides whether they are
     * decoded.
     */
    public static TreeMap parseUriQuery(URI uri, boolean decode) {
        return parseQuery(uri.getRawQuery(), decode);
    }

    public static String percentEncodeRfc3986(String s) {
        if (s == null) {
            return "";
        }
        final StringBuilder out = new StringBuilder();
        final String encoded = urlEncode(s);
        final int encodedLength = encoded.length();
        for (int i = 0; i < encodedLength; i++) {
            final char c = encoded.charAt(i);
            // URLEncoder leaves * alone, writes a space as + and escapes ~ as %7E. These branches
            // change that to RFC 3986 form, so "a b*~" goes from a+b*%7E to a%20b%2A~.
            if (c == '*') {
                out.append("%2A");
            } else if (c == '+') {
                out.append("%20");
            } else if (c == '%' && (i + 2) < encodedLength
                    && encoded.charAt(i + 1) == '7' && encoded.charAt(i + 2) == 'E') {
                out.append('~');
                // Skips the two hex digits that were just replaced by ~.
                i += 2;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    public static String urlDecode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Also turns + into a space. A malformed % escape makes URLDecoder throw
            // IllegalArgumentException, which is not caught here.
            return URLDecoder.decode(value, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }

        try {
            return URLEncoder.encode(value, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
