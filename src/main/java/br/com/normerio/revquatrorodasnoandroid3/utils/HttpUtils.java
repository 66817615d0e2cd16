/*
 * Wraps the injected OkHttpClient and adds stateless helpers: building requests, filling URI
 * templates, and reading a response's Content-Type and Date headers. expandTemplates scans the
 * template from left to right and hands the text inside each pair of braces to expandExpression.
 * expandExpression looks each name up in the map and passes its value through encode. The only
 * field is the client, so no call order is needed and nothing carries over between calls.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP helpers: the application's client, request builders, URI templates and response checks.
 */
public class HttpUtils {

    /**
     * These are the characters that encode copies unchanged; every other byte becomes a %XX
     * escape.
     */
    private static final String UNRESERVED =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~";
    /**
     * Upper-case digits for the escapes, so '/' becomes %2F, never %2f.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * The shared client supplied by the graph; getHttpClient hands out this same instance.
     */
    private final OkHttpClient _httpClient;

    @Inject
    public HttpUtils(OkHttpClient httpClient) {
        _httpClient = httpClient;
    }

    public OkHttpClient getHttpClient() {
        return _httpClient;
    }

    public Request.Builder createRequestBuilder() {
        return new Request.Builder();
    }

    /**
     * Expands the RFC 6570 expressions {@code {a,b}} and {@code {?a,b}} of a template. Values are
     * percent-encoded, keeping only the unreserved characters; a name without a value is left out.
     * For example "x{?a,b}" with a = "1 2" and no b gives "x?a=1%202".
     */
    public String expandTemplates(String template, Map<String, String> values) {
        if (template == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(template.length());
        int position = 0;
        while (position < template.length()) {
            int open = template.indexOf('{', position);
            // The close brace is searched for from the open brace onward. An unmatched '{' makes
            // the rest of the template, the brace included, literal text.
            int close = open < 0 ? -1 : template.indexOf('}', open);
            if (open < 0 || close < 0) {
                result.append(template, position, template.length());
                break;
            }
            result.append(template, position, open);
            // The first '}' after a '{' ends the expression, so "{a{b}" gives the expression "a{b"
            // and looks up the name "a{b".
            result.append(expandExpression(template.substring(open + 1, close), values));
            // Scanning resumes after the '}', so the text between expressions is copied as is:
            // "a{x}b" with x = "1" gives "a1b".
            position = close + 1;
        }
        return result.toString();
    }

    private static String expandExpression(String expression, Map<String, String> values) {
        // Only a leading '?' selects the query form; any other leading character, such as '+' or
        // '#', stays part of the first name, so "{+a}" looks up "+a".
        boolean query = expression.startsWith("?");
        String names = query ? expression.substring(1) : expression;
        List<String> parts = new ArrayList<String>();
        for (String name : names.split(",")) {
            name = name.trim();
            // A null map behaves like an empty one, so every name is dropped.
            String value = values != null ? values.get(name) : null;
            // Empty names from stray commas, as in "{a,,b}", and names with no value are skipped
            // without leaving a separator behind.
            if (name.isEmpty() || value == null) {
                continue;
            }
            // Only the value is encoded; the name goes in as written, after trimming.
            parts.add(query ? name + "=" + encode(value) : encode(value));
        }
        // When no name has a value, the whole expression vanishes, '?' included: "x{?a}" with no a
        // gives "x".
        if (parts.isEmpty()) {
            return "";
        }
        StringBuilder expanded = new StringBuilder();
        if (query) {
            expanded.append('?');
        }
        // Query parts are joined with '&' after a single '?', plain parts with ','. "{a,b}" with a
        // = "1" and b = "2" gives "1,2", and "{?a,b}" gives "?a=1&b=2".
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                expanded.append(query ? '&' : ',');
            }
            expanded.append(parts.get(i));
        }
        return expanded.toString();
    }

    private static String encode(String value) {
        byte[] bytes;
        try {
            // The value is encoded as UTF-8 bytes, so "é" becomes two escapes, %C3%A9.
            bytes = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
        StringBuilder encoded = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            // Masking the sign maps bytes above 0x7F to 128–255, so they always fall to the escape
            // branch.
            char c = (char) (b & 0xFF);
            if (c < 0x80 && UNRESERVED.indexOf(c) >= 0) {
                encoded.append(c);
            } else {
                // Each nibble of the signed byte is masked to 4 bits, so 0xC3 picks HEX[12] and
                // HEX[3] and gives %C3.
                encoded.append('%').append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
            }
        }
        return encoded.toString();
    }

    /**
     * Whether the response's Content-Type has the expected type and subtype (any case); parameters
     * are not compared.
     */
    public boolean isContentTypeValid(Response response, String expectedMime) {
        // A missing header, or one that MediaType.parse rejects, gives false; so does a null or
        // unparsable expected type.
        String contentType = response.header("Content-Type");
        MediaType actual = contentType == null ? null : MediaType.parse(contentType);
        MediaType expected = expectedMime == null ? null : MediaType.parse(expectedMime);
        // "application/json; charset=utf-8" matches "APPLICATION/JSON" because only type and
        // subtype are compared, without regard to case.
        return actual != null && expected != null && actual.type().equalsIgnoreCase(expected.type())
                && actual.subtype().equalsIgnoreCase(expected.subtype());
    }

    /**
     * The time in the response's Date header, or 0 when there is none.
     */
    public long getMillisecondsFromDateHeader(Response response) {
        // Headers.getDate parses the HTTP date format and gives null when the header is absent or
        // does not parse, so both cases return 0.
        Date date = response.headers().getDate("Date");
        return date == null ? 0 : date.getTime();
    }
}
