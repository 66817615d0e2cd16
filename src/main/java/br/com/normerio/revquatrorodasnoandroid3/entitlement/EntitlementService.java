/*
 * Tracks the current project id and, for that project, the sign-in base URL read from the
 * entitlement service's project info. setProjectId clears the cached URL and schedules
 * refreshProjectInfo on the background executor. The refresh fetches the project JSON, streams it
 * through a Jackson parser for one top-level field, and stores the result only if the project
 * hasn't changed meanwhile. The fields are volatile because the refresh runs off the caller's
 * thread, and a synchronized set holds refused entitlement ids, which clearNonEntitlements
 * empties.
 */
package br.com.normerio.revquatrorodasnoandroid3.entitlement;

import android.content.Context;
import android.net.Uri;

import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationProvider;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Knows the current project and its project info from the entitlement service, and keeps the
 * entity ids whose entitlement was refused.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {

    /** Reads the project info; injected statically with the module's factory. */
    @Inject
    static JsonFactory _jsonFactory;

    private final Context _context;
    private final SettingsService _settingsService;
    private final HttpUtils _httpUtils;
    private final BackgroundExecutor _executor;

    /**
     * Written by setProjectId and read by the background refresh; volatile makes each write
     * visible across threads without a lock.
     */
    private volatile String _projectId = null;
    /**
     * Null means not loaded yet, or cleared for a new project; a failed refresh leaves it null.
     */
    private volatile String _webAuthenticationBaseURL = null;
    /**
     * Collections.synchronizedSet makes single calls such as clear lock the set; iterating over it
     * needs an explicit lock on the set.
     */
    private final Set<String> _nonEntitlements = Collections.synchronizedSet(new HashSet<String>());

    @Inject
    public EntitlementService(Context context, SettingsService settingsService, HttpUtils httpUtils, BackgroundExecutor executor) {
        _context = context;
        _settingsService = settingsService;
        _httpUtils = httpUtils;
        _executor = executor;
    }

    /**
     * Makes the given project the current one. A new project drops the old project info and loads
     * its own in the background, so that the sign-in address is known before the user asks for it.
     */
    public void setProjectId(String projectId) {
        // Null-aware equality: setting the same project again, or null twice, changes nothing and
        // starts no request.
        if (projectId == null ? _projectId == null : projectId.equals(_projectId)) {
            return;
        }
        _projectId = projectId;
        // Cleared at once, so the old project's URL isn't returned while the new project's info
        // loads.
        _webAuthenticationBaseURL = null;
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshProjectInfo();
                } catch (IOException e) {
                    // A failure is only logged; the URL stays null until a later refresh succeeds.
                    DpsLog.e(DpsLogCategory.ENTITLEMENT, e, "Project info refresh failed");
                }
            }
        });
    }

    /** The application's package name. */
    public String getBundleId() {
        return _context.getPackageName();
    }

    /** The RFC 6570 template of the sign-in page, from the project info; null until it is loaded. */
    public String getWebAuthenticationBaseURL() {
        return _webAuthenticationBaseURL;
    }

    /** Forgets every refused entitlement, so that each is asked again. */
    public void clearNonEntitlements() {
        _nonEntitlements.clear();
    }

    /** Loads the current project's info from {@code <EntitlementEndpoint>/projects/<projectId>}. */
    public void refreshProjectInfo() throws IOException {
        // Read once into a local, so the request and the final comparison use the same id even if
        // setProjectId runs meanwhile.
        String projectId = _projectId;
        String endpoint = _settingsService.getString("EntitlementEndpoint");
        if (projectId == null || endpoint == null) {
            // Thrown rather than returned, so the background caller logs it the same way as a
            // network failure.
            throw new IOException("No project or no entitlement endpoint: " + projectId + ", " + endpoint);
        }
        // Uri.encode percent-escapes the id so it stays one path segment; for example, "a b"
        // becomes "a%20b" and a '/' is escaped as well.
        String url = endpoint + "/projects/" + Uri.encode(projectId);
        Request request = _httpUtils.createRequestBuilder().url(url).get().build();
        Response response = _httpUtils.getHttpClient().newCall(request).execute();
        try {
            ResponseBody body = response.body();
            // Any non-2xx status counts as a failure; the finally block still closes the response.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Project info request failed with HTTP " + response.code() + ": " + url);
            }
            String baseUrl = parseWebAuthenticationBaseURL(body.byteStream());
            // A project chosen meanwhile keeps its own info.
            if (projectId.equals(_projectId)) {
                _webAuthenticationBaseURL = baseUrl;
            }
        } finally {
            response.close();
        }
    }

    /** Reads the top-level webAuthenticationBaseURL field of a project info object. */
    private String parseWebAuthenticationBaseURL(InputStream in) throws IOException {
        JsonParser parser = _jsonFactory.createParser(in);
        try {
            // Anything but an object at the top level is rejected, and so is empty input, where
            // nextToken returns null.
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(parser, "Project info is not a JSON object");
            }
            String baseUrl = null;
            // The loop stops at the object's END_OBJECT; only top-level fields are read, and any
            // other field's nested value is skipped whole by skipChildren.
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String name = parser.currentName();
                JsonToken value = parser.nextToken();
                // An explicit null is passed over and keeps any earlier value; if the field
                // appears twice, the later value replaces the earlier one.
                if ("webAuthenticationBaseURL".equals(name) && value != JsonToken.VALUE_NULL) {
                    baseUrl = parser.getValueAsString();
                } else {
                    parser.skipChildren();
                }
            }
            return baseUrl;
        } finally {
            // With Jackson's default settings, closing the parser also closes the body stream it
            // reads from.
            parser.close();
        }
    }
}
