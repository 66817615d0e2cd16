/*
 * Every request goes through answer, which records it and then applies any one-shot failure set
 * for its exact path before routing. serve then reads the file and picks the response headers from
 * the file name and, for JSON, from its top-level entityType.
 */
package standin;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Delivery stand-in: a small working replacement for the delivery service, which serves the files
 * of a data folder on localhost, the way the app asks for them. It also stands in for the accounts,
 * entitlement and logging endpoints that the settings point at the same port.
 * <ul>
 * <li>GET /a/b serves the file a/b.json, else a/b (the query is ignored; a missing file is 404).
 * A JSON file with a top-level "entityType" is an entity: it goes out with the type
 * "application/vnd.delivery.&lt;entitytype in lower case&gt;.v1+json" and the edge-auth headers
 * (token, expiry in epoch seconds one hour on, scope); other files go out as they are.</li>
 * <li>GET /publication/&lt;id&gt;/logo redirects to /logos/&lt;id&gt;.png?edgeAuthToken=&lt;token&gt;
 * when logos/&lt;id&gt;.png exists (else 404); /logos/... is served only with the header
 * x-dps-edgeauth-token: &lt;token&gt; (else 403).</li>
 * <li>GET /entitlement/projects/&lt;id&gt; serves entitlement/&lt;id&gt;.json.</li>
 * <li>POST /log answers 200; every request is recorded.</li>
 * </ul>
 * Every answer carries a Date header.
 */
public final class DeliveryStandIn {

    private static final String TOKEN_HEADER = "x-dps-edgeauth-token";

    private final MockWebServer _server = new MockWebServer();
    private final File _dataDir;
    private final String _token = UUID.randomUUID().toString();
    private final Map<String, Integer> _failures = new ConcurrentHashMap<String, Integer>();
    private final List<RecordedRequest> _requests = new CopyOnWriteArrayList<RecordedRequest>();

    private DeliveryStandIn(File dataDir) {
        _dataDir = dataDir;
    }

    /**
     * Serves the folder on localhost at the port (0 picks a free one).
     */
    public static DeliveryStandIn start(File dataDir, int port) throws IOException {
        final DeliveryStandIn standIn = new DeliveryStandIn(dataDir);
        standIn._server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return standIn.answer(request);
            }
        });
        standIn._server.start(InetAddress.getByName("localhost"), port);
        return standIn;
    }

    public int getPort() {
        return _server.getPort();
    }

    public void shutdown() {
        try {
            _server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * How many requests so far had a path starting with the prefix.
     */
    public int requestCount(String pathPrefix) {
        int count = 0;
        for (RecordedRequest request : _requests) {
            if (request.getRequestUrl().encodedPath().startsWith(pathPrefix)) {
                count++;
            }
        }
        return count;
    }

    public List<RecordedRequest> requests() {
        return new ArrayList<RecordedRequest>(_requests);
    }

    /**
     * Answers the next request for that path (no query) with the status, once.
     */
    public void failNext(String path, int status) {
        _failures.put(path, status);
    }

    private MockResponse answer(RecordedRequest request) {
        _requests.add(request);
        String path = request.getRequestUrl().encodedPath();
        List<String> segments = request.getRequestUrl().pathSegments();
        // Removing the entry makes each failure fire once. The key is the encoded path, so
        // failNext("/a") also catches /a?x=1 but not /a/.
        Integer failure = _failures.remove(path);
        if (failure != null) {
            return respond(failure);
        }
        if (request.getMethod().equals("POST") && path.equals("/log")) {
            return respond(200);
        }
        try {
            if (segments.size() == 3 && segments.get(0).equals("publication") && segments.get(2).equals("logo")) {
                if (!file("logos", segments.get(1) + ".png").isFile()) {
                    return respond(404);
                }
                String location = "http://localhost:" + getPort() + "/logos/" + segments.get(1) + ".png?edgeAuthToken=" + _token;
                return respond(302).setHeader("Location", location);
            }
            // OkHttp gives the root path one empty segment, so get(0) does not throw. GET /
            // therefore falls through to file serving and ends as 404 unless the data folder holds
            // a file named .json.
            if (segments.get(0).equals("logos") && !_token.equals(request.getHeader(TOKEN_HEADER))) {
                return respond(403);
            }
            if (segments.size() == 3 && segments.get(0).equals("entitlement") && segments.get(1).equals("projects")) {
                return serve(file("entitlement", segments.get(2) + ".json"), segments);
            }
            String[] parts = segments.toArray(new String[0]);
            // For example, /a/b tries a/b.json first and falls back to a/b.
            parts[parts.length - 1] += ".json";
            File json = file(parts);
            return serve(json.isFile() ? json : file(segments.toArray(new String[0])), segments);
        } catch (IOException e) {
            return respond(500);
        }
    }

    private File file(String... segments) {
        File file = _dataDir;
        for (String segment : segments) {
            file = new File(file, segment);
        }
        return file;
    }

    private MockResponse serve(File file, List<String> segments) throws IOException {
        if (!file.isFile()) {
            return respond(404);
        }
        byte[] content = Files.readAllBytes(file.toPath());
        MockResponse response = respond(200).setBody(new Buffer().write(content));
        String name = file.getName();
        String entityType = name.endsWith(".json") ? entityType(content) : null;
        if (entityType != null) {
            response.setHeader("Content-Type", "application/vnd.delivery." + entityType.toLowerCase(Locale.US) + ".v1+json");
            response.setHeader(TOKEN_HEADER, _token);
            // The expiry is one hour ahead in epoch seconds (1000000 now gives 1003600). The scope
            // is the first path segment, so /a/b gets /a.
            response.setHeader("x-dps-edgeauth-expires-at", Long.toString(System.currentTimeMillis() / 1000 + 3600));
            response.setHeader("x-dps-edgeauth-scope", "/" + segments.get(0));
        } else if (name.endsWith(".json")) {
            response.setHeader("Content-Type", "application/json");
        } else if (name.endsWith(".html")) {
            response.setHeader("Content-Type", "text/html");
        } else if (name.endsWith(".png")) {
            response.setHeader("Content-Type", "image/png");
        } else {
            response.setHeader("Content-Type", "application/octet-stream");
        }
        return response;
    }

    private static MockResponse respond(int status) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return new MockResponse().setResponseCode(status).setHeader("Date", format.format(new Date()));
    }

    /**
     * The top-level "entityType" of a JSON object, or null.
     */
    private static String entityType(byte[] json) {
        try (JsonParser parser = new JsonFactory().createParser(json)) {
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                return null;
            }
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String name = parser.currentName();
                parser.nextToken();
                if (name.equals("entityType")) {
                    return parser.getValueAsString();
                }
                parser.skipChildren();
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
