/*
 * Keeps the in-memory list of master accounts in step with the database and the accounts service.
 * On construction it reads the stored accounts on the calling thread. refreshAccounts later
 * fetches JSON on the network executor and parses it with a streaming Jackson parser. Each account
 * is then injected, post-constructed and saved in the background before the sorted list is
 * published and the stored accounts the service left out are deleted. Each load builds a new
 * unmodifiable list and swaps the volatile reference, so readers only ever see whole lists.
 */
package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.MasterAccount;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.PreflightPublication;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.NetworkExecutor;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.ObjectGraph;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The master accounts and their projects. The stored accounts are loaded when the model is
 * created; {@link #refreshAccounts()} replaces them with the accounts service's answer.
 */
@Singleton
public class PreflightModel {

    /**
     * Static injection must happen before the first PreflightModel is built, because the
     * constructor uses this field to create the signal.
     */
    @Inject static SignalFactory _signalFactory;

    /**
     * Used to inject the accounts that ORMLite or the parser created.
     */
    private final ObjectGraph _graph;
    private final SettingsService _settingsService;
    private final OkHttpClient _httpClient;
    private final JsonFactory _jsonFactory;
    private final NetworkExecutor _networkExecutor;

    /**
     * Sorted by title and never modified in place: a refresh swaps in a new list.
     */
    private volatile List<MasterAccount> _accounts = Collections.emptyList();

    private final SignalFactory.SignalImpl<Void> _accountsChanged;

    @Inject
    public PreflightModel(ObjectGraph graph, SettingsService settingsService, OkHttpClient httpClient, JsonFactory jsonFactory, NetworkExecutor networkExecutor) {
        _graph = graph;
        _settingsService = settingsService;
        _httpClient = httpClient;
        _jsonFactory = jsonFactory;
        _networkExecutor = networkExecutor;
        _accountsChanged = _signalFactory.createSignal();

        // This runs a database query on whichever thread the injector builds this model on.
        loadStoredAccounts();
    }

    /**
     * The accounts ordered by title. The list is unmodifiable.
     */
    public List<MasterAccount> getAccounts() {
        return _accounts;
    }

    /**
     * Dispatched on the network thread after each refresh ends, whether or not the list changed.
     */
    public Signal<Void> getAccountsChangedSignal() {
        return _accountsChanged;
    }

    /**
     * Loads the accounts from the accounts service in the background. A failure is logged and the
     * current list stays.
     */
    public void refreshAccounts() {
        _networkExecutor.execute(this::fetchAccounts);
    }

    private void loadStoredAccounts() {
        List<MasterAccount> stored;
        try {
            synchronized (MasterAccount.DATABASE_LOCK) {
                // The query result is copied into an ArrayList so it can be sorted and wrapped.
                stored = new ArrayList<>(MasterAccount.getDao().queryForAll());
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.PREFLIGHT, e, "Unable to load the stored master accounts");
            // On failure the list stays empty and nothing is signalled.
            return;
        }

        for (MasterAccount account : stored) {
            prepare(account);
        }
        Collections.sort(stored);
        _accounts = Collections.unmodifiableList(stored);
    }

    /**
     * Accounts built by ORMLite or by the parser are not injected (they never inject themselves).
     */
    private void prepare(MasterAccount account) {
        _graph.inject(account);
        // The check stops postConstruct from running again on an account that no longer needs it.
        if (account.shouldPostConstruct()) {
            account.postConstruct();
        }
    }

    private void fetchAccounts() {
        // The endpoint comes from settings under the key AccountsEndpoint and is also used in the
        // failure log.
        String url = _settingsService.getString("AccountsEndpoint");

        try {
            List<MasterAccount> accounts;
            Request request = new Request.Builder().url(url).build();
            try (Response response = _httpClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // A failing status becomes an IOException, so it shares the logging path with
                    // network errors and with Jackson parse errors, which are IOExceptions too.
                    throw new IOException("HTTP " + response.code() + " from " + url);
                }
                // The body is parsed completely before the try block closes the response.
                accounts = parseAccounts(response.body().byteStream());
            }

            for (MasterAccount account : accounts) {
                // Each account is injected and post-constructed before backgroundPersist is called
                // on it.
                prepare(account);
                account.backgroundPersist();
            }
            Collections.sort(accounts);
            // The new list is published before stale rows are deleted, so a failed deletion still
            // leaves readers with the service's accounts.
            _accounts = Collections.unmodifiableList(accounts);
            DpsLog.d(DpsLogCategory.PREFLIGHT, "Loaded %d master accounts", accounts.size());

            // The stored accounts that the service no longer returns are deleted.
            synchronized (MasterAccount.DATABASE_LOCK) {
                Dao<MasterAccount, String> dao = MasterAccount.getDao();
                List<String> gone = new ArrayList<>();
                // Only the id column is read, since only the ids are needed.
                for (MasterAccount stored : dao.queryBuilder().selectColumns("id").query()) {
                    gone.add(dao.extractId(stored));
                }
                for (MasterAccount account : accounts) {
                    // For example, stored ids a, b and c with returned ids b and d leave a and c
                    // to delete; d was handed to backgroundPersist above.
                    gone.remove(dao.extractId(account));
                }
                dao.deleteIds(gone);
            }
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.PREFLIGHT, e, "Unable to load the master accounts from %s", url);
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.PREFLIGHT, e, "Unable to delete the master accounts that are gone");
        } finally {
            // Runs after success and after either logged failure, so listeners hear exactly once
            // per refresh.
            _accountsChanged.dispatch(null);
        }
    }

    /**
     * Reads {"accounts":[{"id","title","permissions":[..],"publications":[{"id","title","name",
     * "href","permissions"}]}]}. Unknown fields are skipped.
     */
    private List<MasterAccount> parseAccounts(InputStream in) throws IOException {
        List<MasterAccount> accounts = new ArrayList<>();

        try (JsonParser parser = _jsonFactory.createParser(in)) {
            // A body that is not a JSON object fails here; an empty body gives a null token and
            // the message "Expected START_OBJECT but found null".
            expect(parser.nextToken(), JsonToken.START_OBJECT);
            // The loop ends at the closing brace, or at the end of input, which nextToken reports
            // as null.
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String field = parser.getCurrentName();
                JsonToken value = parser.nextToken();
                if ("accounts".equals(field) && value == JsonToken.START_ARRAY) {
                    // Each element that starts an object becomes one account; the loop stops at
                    // the array's end.
                    while (parser.nextToken() == JsonToken.START_OBJECT) {
                        accounts.add(parseAccount(parser));
                    }
                } else {
                    // For a scalar value skipChildren does nothing. For an object or array it
                    // moves past the whole value, including an "accounts" field that is not an
                    // array.
                    parser.skipChildren();
                }
            }
        }

        return accounts;
    }

    private MasterAccount parseAccount(JsonParser parser) throws IOException {
        String id = null;
        String title = null;
        ArrayList<String> permissions = new ArrayList<>();
        ArrayList<PreflightPublication> publications = new ArrayList<>();

        while (parser.nextToken() == JsonToken.FIELD_NAME) {
            String field = parser.getCurrentName();
            JsonToken value = parser.nextToken();
            if ("id".equals(field)) {
                // getValueAsString turns scalars into text, so a numeric id 42 becomes "42".
                id = parser.getValueAsString();
            } else if ("title".equals(field)) {
                title = parser.getValueAsString();
            } else if ("permissions".equals(field) && value == JsonToken.START_ARRAY) {
                permissions = parseStrings(parser);
            } else if ("publications".equals(field) && value == JsonToken.START_ARRAY) {
                while (parser.nextToken() == JsonToken.START_OBJECT) {
                    publications.add(parsePublication(parser));
                }
            } else {
                parser.skipChildren();
            }
        }

        // Publications are ordered by their own comparison before the account is built.
        Collections.sort(publications);
        return new MasterAccount(id, title, permissions, publications);
    }

    private PreflightPublication parsePublication(JsonParser parser) throws IOException {
        String id = null;
        String title = null;
        String name = null;
        String href = null;
        ArrayList<String> permissions = new ArrayList<>();

        while (parser.nextToken() == JsonToken.FIELD_NAME) {
            String field = parser.getCurrentName();
            JsonToken value = parser.nextToken();
            if ("permissions".equals(field) && value == JsonToken.START_ARRAY) {
                permissions = parseStrings(parser);
            } else if (value == JsonToken.START_ARRAY || value == JsonToken.START_OBJECT) {
                parser.skipChildren();
            } else if ("id".equals(field)) {
                id = parser.getValueAsString();
            } else if ("title".equals(field)) {
                title = parser.getValueAsString();
            } else if ("name".equals(field)) {
                name = parser.getValueAsString();
            } else if ("href".equals(field)) {
                href = parser.getValueAsString();
            }
        }

        return new PreflightPublication(id, title, name, href, permissions);
    }

    private static ArrayList<String> parseStrings(JsonParser parser) throws IOException {
        ArrayList<String> values = new ArrayList<>();
        // Reads until the closing bracket and keeps each element's text value in order, so
        // ["read", 7] yields "read" and "7".
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            values.add(parser.getValueAsString());
        }
        return values;
    }

    private static void expect(JsonToken token, JsonToken expected) throws IOException {
        // A mismatch becomes an IOException, which fetchAccounts logs.
        if (token != expected) {
            throw new IOException("Expected " + expected + " but found " + token);
        }
    }
}
