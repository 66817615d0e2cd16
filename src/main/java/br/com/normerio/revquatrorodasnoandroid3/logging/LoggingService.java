/*
 * Posts client events as JSON to the endpoint named by the LoggingEndpoint setting. A caller takes
 * a LogBuilder from createLogBuilder and fills in the entity id, event, error type and payload. It
 * then calls send, which reads the endpoint and serializes the event on the calling thread and
 * runs the HTTP POST on the background executor. Every failure, from a missing endpoint to a
 * rejected request, ends in a log line rather than an exception. Fields left null are left out of
 * the JSON.
 */
package br.com.normerio.revquatrorodasnoandroid3.logging;

import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends client events to the logging endpoint that the settings name ("LoggingEndpoint").
 */
public class LoggingService {

    /**
     * Package-private and read through SettingsService.getString, so an empty or blank value
     * counts as unset.
     */
    static final String LOGGING_ENDPOINT_KEY = "LoggingEndpoint";
    /**
     * The charset is declared so that OkHttp encodes the JSON string as UTF-8 in the request body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final SettingsService _settingsService;
    private final HttpUtils _httpUtils;
    private final BackgroundExecutor _executor;
    private final JsonFactory _jsonFactory;

    @Inject
    public LoggingService(SettingsService settingsService, HttpUtils httpUtils, BackgroundExecutor executor,
                          JsonFactory jsonFactory) {
        _settingsService = settingsService;
        _httpUtils = httpUtils;
        _executor = executor;
        _jsonFactory = jsonFactory;
    }

    public LogBuilder createLogBuilder() {
        return new LogBuilder();
    }

    public enum ClientEvent {
        UpdateError
    }

    public enum ClientEventErrorType {
        unexpectedResponse
    }

    /**
     * Details of a client event.
     */
    public static class ClientEventPayload {
        public String httpStatusCode;
        public String message;

        public ClientEventPayload() {
        }
    }

    /**
     * Collects one client event; {@link #send()} posts it in the background.
     */
    public class LogBuilder {
        /**
         * Each field stays null until its setter runs; null fields are left out of the JSON.
         */
        private String _entityId;
        private ClientEvent _clientEvent;
        private ClientEventErrorType _errorType;
        private ClientEventPayload _payload;

        /**
         * Package-private constructor: outside the package, builders come only from
         * createLogBuilder, and as an inner class each builder is tied to this service's settings,
         * client and executor.
         */
        LogBuilder() {
        }

        public LogBuilder setEntityId(String entityId) {
            _entityId = entityId;
            return this;
        }

        public LogBuilder setClientEvent(ClientEvent clientEvent) {
            _clientEvent = clientEvent;
            return this;
        }

        public LogBuilder setClientEventErrorType(ClientEventErrorType errorType) {
            _errorType = errorType;
            return this;
        }

        public LogBuilder setPayload(ClientEventPayload payload) {
            _payload = payload;
            return this;
        }

        /**
         * Posts the event as JSON on the background executor. A failure is only logged.
         */
        public void send() {
            // Read when send runs, so a value set through SettingsService.setValue after the
            // builder was made still applies.
            final String endpoint = _settingsService.getString(LOGGING_ENDPOINT_KEY);
            if (endpoint == null) {
                DpsLog.w(DpsLogCategory.CONTENT_UPDATE, "No %s set; client event %s not sent", LOGGING_ENDPOINT_KEY, _clientEvent);
                return;
            }
            final String json;
            try {
                // Serialized before scheduling, so the Runnable captures a fixed string and later
                // setter calls on this builder don't change what is sent.
                json = toJson();
            } catch (IOException e) {
                DpsLog.e(DpsLogCategory.CONTENT_UPDATE, e, "Failed to write client event %s", _clientEvent);
                return;
            }
            _executor.execute(new Runnable() {
                @Override
                public void run() {
                    post(endpoint, json);
                }
            });
        }

        /**
         * Example: entity "a1", event UpdateError, no error type and a payload whose status is
         * "500" give
         * {"entityId":"a1","clientEvent":"UpdateError","payload":{"httpStatusCode":"500"}}; enums
         * are written by name().
         */
        private String toJson() throws IOException {
            StringWriter writer = new StringWriter();
            JsonGenerator generator = _jsonFactory.createGenerator(writer);
            generator.writeStartObject();
            writeField(generator, "entityId", _entityId);
            writeField(generator, "clientEvent", _clientEvent != null ? _clientEvent.name() : null);
            writeField(generator, "errorType", _errorType != null ? _errorType.name() : null);
            if (_payload != null) {
                generator.writeObjectFieldStart("payload");
                writeField(generator, "httpStatusCode", _payload.httpStatusCode);
                writeField(generator, "message", _payload.message);
                generator.writeEndObject();
            }
            generator.writeEndObject();
            // Closing the generator flushes its buffered output into the writer; before that, the
            // string can be incomplete.
            generator.close();
            return writer.toString();
        }
    }

    /**
     * Null values are skipped, so absent fields are left out instead of being written as JSON
     * null.
     */
    private static void writeField(JsonGenerator generator, String name, String value) throws IOException {
        if (value != null) {
            generator.writeStringField(name, value);
        }
    }

    private void post(String endpoint, String json) {
        Request request = _httpUtils.createRequestBuilder()
                .url(endpoint)
                .post(RequestBody.create(JSON, json))
                .build();
        Response response = null;
        try {
            // execute() blocks the thread, which is why post runs only from the executor's
            // Runnable.
            response = _httpUtils.getHttpClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                DpsLog.w(DpsLogCategory.CONTENT_UPDATE, "Client event rejected: %s", response);
            }
        } catch (IOException | RuntimeException e) {
            DpsLog.e(DpsLogCategory.CONTENT_UPDATE, e, "Failed to send a client event to %s", endpoint);
        } finally {
            // Closing the body releases the response's connection; a call that threw leaves
            // response null, so there is nothing to close.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }
}
