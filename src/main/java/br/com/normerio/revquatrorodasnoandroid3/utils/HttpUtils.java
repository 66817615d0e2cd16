package br.com.normerio.revquatrorodasnoandroid3.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP helpers: the application's client, request builders, URI templates and response checks.
 */
public class HttpUtils {

    private static final String UNRESERVED =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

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
     * Expands the RFC 6570 expressions {@code {a,b}}, {@code {?a,b}} and {@code {&a,b}} of a
     * template. Values are percent-encoded, keeping only the unreserved characters; a name without
     * a value is left out. For example "x{?a,b}" with a = "1 2" and no b gives "x?a=1%202".
     */
    public String expandTemplates(String template, Map<String, String> values) {
        if (template == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(template.length());
        int position = 0;
        while (position < template.length()) {
            int open = template.indexOf('{', position);
            int close = open < 0 ? -1 : template.indexOf('}', open);
            if (open < 0 || close < 0) {
                result.append(template, position, template.length());
                break;
            }
            result.append(template, position, open);
            result.append(expandExpression(template.substring(open + 1, close), values));
            position = close + 1;
        }
        return result.toString();
    }

    private static String expandExpression(String expression, Map<String, String> values) {
        char operator = expression.isEmpty() ? 0 : expression.charAt(0);
        boolean query = operator == '?' || operator == '&';
        String names = query ? expression.substring(1) : expression;
        List<String> parts = new ArrayList<String>();
        for (String name : names.split(",")) {
            name = name.trim();
            String value = values != null ? values.get(name) : null;
            if (name.isEmpty() || value == null) {
                continue;
            }
            parts.add(query ? name + "=" + encode(value) : encode(value));
        }
        if (parts.isEmpty()) {
            return "";
        }
        StringBuilder expanded = new StringBuilder();
        if (query) {
            expanded.append(operator);
        }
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
            bytes = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder encoded = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            char c = (char) (b & 0xFF);
            if (c < 0x80 && UNRESERVED.indexOf(c) >= 0) {
                encoded.append(c);
            } else {
                encoded.append('%').append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
            }
        }
        return encoded.toString();
    }

    /**
     * Whether the response's Content-Type is the expected media type. Case, white space and the
     * order of the parameters do not matter.
     */
    public boolean isContentTypeValid(Response response, String expectedMime) {
        String contentType = response.header("Content-Type");
        if (contentType == null || expectedMime == null) {
            return false;
        }
        return parseMediaType(contentType).equals(parseMediaType(expectedMime));
    }

    /**
     * "type/subtype" and each parameter, all in lower case, with quotes and blanks dropped.
     */
    private static Map<String, String> parseMediaType(String mediaType) {
        Map<String, String> parts = new HashMap<String, String>();
        String[] segments = mediaType.split(";");
        parts.put("", segments[0].trim().toLowerCase(Locale.US));
        for (int i = 1; i < segments.length; i++) {
            String segment = segments[i].trim();
            if (segment.isEmpty()) {
                continue;
            }
            int equals = segment.indexOf('=');
            String name = equals < 0 ? segment : segment.substring(0, equals);
            String value = equals < 0 ? "" : segment.substring(equals + 1).trim();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            parts.put(name.trim().toLowerCase(Locale.US), value.toLowerCase(Locale.US));
        }
        return parts;
    }

    /**
     * The time in the response's Date header, or 0 when there is none.
     */
    public long getMillisecondsFromDateHeader(Response response) {
        Date date = response.headers().getDate("Date");
        return date == null ? 0 : date.getTime();
    }
}
