/*
 * Describes a publication offered to a preflight account; it is serializable and can look up its
 * logo over HTTP. Both the constructor and readObject call init, which injects dependencies from
 * the application graph and rebuilds the state that is not serialized: the logo signal, the flags,
 * and a runnable that asks the delivery endpoint for the logo redirect and stores the result
 * through setLogo. setLogo dispatches on the signal only when something changes. getEdsPublication
 * loads or creates the matching Publication reference on its first call.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.preflight;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.Publication;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.NetworkExecutor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class PreflightPublication implements Serializable, Comparable<PreflightPublication>
{
    private static final long serialVersionUID = 1L;

    private String _id;
    private String _title;
    private String _name;
    private String _href;
    private String _logoUrl;
    private Runnable _updateLogoUrlRunnable;
    private String _logoEdgeAuthToken;
    private ArrayList<String> _permissions = null;
    /**
     * Created in init rather than serialized, so listeners must subscribe again after a load.
     */
    private SignalFactory.SignalImpl<String> _logoChanged = null;

    /**
     * These initializers do not run on deserialization, which is why init creates the flags again.
     */
    private AtomicBoolean _isRecent = new AtomicBoolean(false);
    private AtomicBoolean _hasLoadedEdsPublication = new AtomicBoolean(false);
    private AtomicBoolean _isLogoUrlUpdating = new AtomicBoolean(false);

    @Inject NetworkExecutor _netExecutor;
    @Inject SettingsService _settingsService;
    @Inject HttpUtils _httpUtils;
    @Inject EntityFactory _entityFactory;
    @Inject static SignalFactory _signalFactory;

    private UnversionedReference<Publication> _edsPublication = null;

    /**
     * Without href the path defaults to "/publication/" plus the id. For id "p1" and segment "s"
     * the result is "/publication/p1?deviceSegment=s".
     */
    public PreflightPublication(String id, String title, String name, String href, ArrayList<String> permissions)
    {
        this._id = id;
        this._title = title;
        this._name = name;

        if (href != null) { this._href = href; }
        else { this._href = "/publication/" + id; }

        this._permissions = permissions;

        // Must run before the append below, because _settingsService is only set by the injection
        // inside init.
        init();
        this._href += "?deviceSegment=" + this._settingsService.getSegmentName();
    }


    private void init()
    {
        // Fills the instance fields; the static _signalFactory must already be set.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        this._logoChanged = _signalFactory.createSignal();
        this._isRecent = new AtomicBoolean(false);
        this._hasLoadedEdsPublication = new AtomicBoolean(false);
        this._isLogoUrlUpdating = new AtomicBoolean(false);

        this._updateLogoUrlRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                Response response = null;

                try
                {
                    Request request = PreflightPublication.this._httpUtils
                        .createRequestBuilder()
                        .url(PreflightPublication.this._settingsService.getDeliveryEndpoint() + "/publication/" + PreflightPublication.this._id + "/logo")
                        .build();

                    // Redirects are turned off so the Location header of the 3xx response can be
                    // read instead of followed.
                    response = PreflightPublication.this._httpUtils.getHttpClient().newBuilder().followRedirects(false).build().newCall(request).execute();

                    if (response.isRedirect())
                    {
                        String fullUrl = response.header("Location");
                        // For a Location ending in "logo.png?edgeAuthToken=abc", the url keeps
                        // everything before the last '?' and the token is "abc". A response that
                        // is not a redirect leaves the logo unchanged.
                        int queryStart = fullUrl.lastIndexOf("?");
                        String urlWithoutQueryParams = queryStart >= 0 ? fullUrl.substring(0, queryStart) : fullUrl;
                        String edgeAuthToken = HttpUrl.parse(fullUrl).queryParameter("edgeAuthToken");
                        PreflightPublication.this.setLogo(urlWithoutQueryParams, edgeAuthToken);
                    }
                }
                catch (IOException e)
                {
                    DpsLog.d(DpsLogCategory.PREFLIGHT, "Logo check failed for %s", PreflightPublication.this._id);
                }
                finally
                {
                    // Closing the body releases the connection.
                    if (response != null && response.body() != null) { response.body().close(); }

                    // Cleared in finally so that refreshLogo can start another check even after a
                    // failure; _isRecent is set whether or not the check succeeded.
                    PreflightPublication.this._isLogoUrlUpdating.set(false);

                    PreflightPublication.this._isRecent.set(true);
                }
            }
        };
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // readObject must read the values in this exact order; the leading long is read and
        // discarded there.
        out.writeLong(serialVersionUID);
        out.writeObject(this._id);
        out.writeObject(this._title);
        out.writeObject(this._name);
        out.writeObject(this._href);
        out.writeObject(this._permissions);
        out.writeObject(this._logoUrl);
        out.writeObject(this._logoEdgeAuthToken);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.readLong();

        this._id = (String)in.readObject();
        this._title = (String)in.readObject();
        this._name = (String)in.readObject();
        this._href = (String)in.readObject();
        this._permissions = (ArrayList<String>)in.readObject();

        // The logo fields come last, so streams that lack them still load with both fields left
        // unset.
        try
        {
            this._logoUrl = (String)in.readObject();
            this._logoEdgeAuthToken = (String)in.readObject();
        }
        catch (Exception e) { /* Não é problema, simplesmente significa que a versão atual não possui essa informação */ }

        // The constructor does not run here, so the stored href, which already holds its query, is
        // not suffixed again.
        init();
    }

    @Override
    public int compareTo(PreflightPublication another)
    {
        return this._title.compareToIgnoreCase(another._title);
    }

    public String getId()
    {
        return this._id;
    }

    public String getTitle()
    {
        return this._title;
    }

    public String getLogoUrl()
    {
        return this._logoUrl;
    }

    public void setLogo(String url, String edgeAuthToken)
    {
        // Objects.equals handles null values, and returning early means listeners only see real
        // changes.
        if (Objects.equals(this._logoUrl, url) && Objects.equals(this._logoEdgeAuthToken, edgeAuthToken)) { return; }

        this._logoUrl = url;
        this._logoEdgeAuthToken = edgeAuthToken;

        // MasterAccount's handler reacts to this dispatch by clearing its _persisted flag.
        this._logoChanged.dispatch(this._logoUrl);
    }

    public String getLogoEdgeAuthToken()
    {
        return this._logoEdgeAuthToken;
    }

    public ArrayList<String> getPermissions()
    {
        return this._permissions;
    }

    public Signal<String> getLogoChangedSignal()
    {
        return this._logoChanged;
    }

    /**
     * True after at least one logo check has finished, whether it succeeded or failed.
     */
    public boolean isRecent()
    {
        return this._isRecent.get();
    }

    public UnversionedReference<Publication> getEdsPublication()
    {
        // Locking on the flag makes concurrent callers wait until the first load is done instead
        // of reading a null reference.
        synchronized (this._hasLoadedEdsPublication)
        {
            if (this._hasLoadedEdsPublication.compareAndSet(false, true))
            {
                // For id "abc" the database key is "urn:abc".
                String projectId = "urn:" + this._id;

                synchronized (UnversionedReference.DATABASE_LOCK)
                {
                    try { this._edsPublication = UnversionedReference.getDao().queryForId(projectId); }
                    catch (SQLException e) { DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load unversioned Publication reference from database"); }
                }

                // If the row is missing or the query failed, a new Publication is created and
                // saved in the background, and its reference is returned without waiting for the
                // write.
                if (this._edsPublication == null)
                {
                    Publication publication = this._entityFactory.createPublication(this._id, this._href);

                    publication.backgroundPersist();

                    this._edsPublication = publication.getPublication();
                }
            }
        }

        // Later calls return the reference cached by the first call without querying again.
        return this._edsPublication;
    }

    public void refreshLogo()
    {
        // compareAndSet allows only one check to be queued at a time; the runnable clears the flag
        // when it finishes.
        if (this._isLogoUrlUpdating.compareAndSet(false, true)) { this._netExecutor.execute(this._updateLogoUrlRunnable); }
    }
}
