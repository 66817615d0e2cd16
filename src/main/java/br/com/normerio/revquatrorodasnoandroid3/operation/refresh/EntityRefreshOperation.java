/*
 * Fetches an entity's current metadata from the delivery service and stores it. doWork builds the
 * delivery URL and sends an entitled request with the entity's versioned mime type. It parses a
 * valid response into a descriptor, copies the edge-auth token headers onto it, and lets
 * subclasses handle dependencies through processDependencies. It then either updates the entity in
 * place or records a different entity as the latest version. A bad status or content type is
 * logged as an update error and thrown as a DistributionException. processDependencies runs before
 * anything is persisted, so a subclass that throws there aborts the refresh.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.refresh;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.ViewerExceptionCode;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementHelper;
import br.com.normerio.revquatrorodasnoandroid3.logging.LoggingService;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.Entity;
import br.com.normerio.revquatrorodasnoandroid3.model.Publication;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicContentDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;
import br.com.normerio.revquatrorodasnoandroid3.operation.VersionedEntityMimeTypes;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.DistributionException;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.PerformanceLogger;

import javax.inject.Inject;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Refreshes the metadata of an {@link Entity} from the EDS.
 *
 */
public class EntityRefreshOperation extends Operation<OperationProgress> {

    @Inject
    HttpUtils _httpUtils;

    @Inject
    SettingsService _settingsService;

    @Inject
    EntityFactory _entityFactory;

    @Inject
    LoggingService _loggingService;

    @Inject
    VersionedEntityMimeTypes _versionedMimeTypes;

    @Inject
    EntitlementHelper _entitlementHelper;

    @Inject
    EntityDeliveryServiceParser _entityParser;

    /**
     * The entity being refreshed; it is also what getThreadDescription reports.
     */
    private final Entity _entity;

    public EntityRefreshOperation(final Entity entity) {
        super(true);
        _entity = entity;
    }

    @Override
    protected void doWork() throws Throwable {
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Started: %s", DpsLog.getName(_entity));
        DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Refresh Started: %s", DpsLog.getName(_entity));

        // Timing spans are opened only in performance mode, keyed by category and the entity ids
        // so that the matching end call below closes the same span.
        if( MainApplication.isPerformance())
        {
            if( _entity instanceof Publication )
                PerformanceLogger.startTimeStamp( "PUBLICATION", "Publication Request" + PerformanceLogger.ENTITY_ID + _entity.getEntityId() + _entity.getId());
            else
                PerformanceLogger.startTimeStamp("ENTITY_REQUEST", "Entity Request" + PerformanceLogger.ENTITY_ID + _entity.getEntityId() + _entity.getId());
        }

        String href = _entity.getSelfHref();

        // For a collection with a known latest-version href, the request goes to that href; every
        // other entity uses its self href.
        String latestHref = _entity.getLatestVersionHref();
        if ( _entity instanceof Collection && latestHref != null ) {
            href = latestHref;
        }

        // Taken before the request and passed, together with the response's Date header, to the
        // expiry conversion below.
        long requestTimestampMillis = System.currentTimeMillis();
        String metadataUrl = _settingsService.createDeliveryUrl(href);
        String mimeType = _versionedMimeTypes.getMimeType(_entity);
        EntitlementHelper.TokenResponse tokenResponse = _entitlementHelper.performMetadataHttpRequest(metadataUrl, _entity, mimeType);

        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Response: %s", DpsLog.getName(_entity));
        DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Refresh Response: %s", DpsLog.getName(_entity));

        if( MainApplication.isPerformance())
        {
            if( _entity instanceof Publication )
                PerformanceLogger.endTimeStamp( "PUBLICATION", "Publication Request" + PerformanceLogger.ENTITY_ID + _entity.getEntityId() + _entity.getId() );
            else
                PerformanceLogger.endTimeStamp("ENTITY_REQUEST", "Entity Request" + PerformanceLogger.ENTITY_ID + _entity.getEntityId() + _entity.getId());
        }

        // The body is closed in the finally block on every path, including the thrown exceptions,
        // which releases the HTTP response resources.
        ResponseBody body = tokenResponse.response.body();
        try {
            // Both a success status and the expected content type are required; a 200 with a
            // different content type still ends in the DistributionException of the else branch.
            if (tokenResponse.response.isSuccessful() && _httpUtils.isContentTypeValid(tokenResponse.response, mimeType)) {
                EntityDescriptor desc = _entity.jsonToDescriptor(body.byteStream());

                DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Done Parsing: %s", DpsLog.getName(_entity));
                DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Refresh Parsed: %s", DpsLog.getName(_entity));

                // A null descriptor from parsing ends the refresh without error and without
                // changes.
                if(desc != null) {
                    // Add EdgeAuth token headers to descriptor for persisting.
                    desc.edgeAuthToken = tokenResponse.response.header("x-dps-edgeauth-token");
                    desc.edgeAuthTokenExpiration = Long.valueOf(tokenResponse.response.header("x-dps-edgeauth-expires-at"));
                    desc.edgeAuthTokenScope = tokenResponse.response.header("x-dps-edgeauth-scope");
                    _entityParser.convertEdgeAuthTokenExpirationToTimestampAndDuration(desc, requestTimestampMillis, _httpUtils.getMillisecondsFromDateHeader(tokenResponse.response));
                    // Runs before the isSame check and before any persist, so a subclass can
                    // adjust the descriptor or stop the refresh by throwing.
                    processDependencies(desc);
                    // A descriptor that differs from the stored entity becomes a separate entity,
                    // except for search collections, which always take the in-place update branch.
                    if (!_entity.isSame(desc) && (!(_entity instanceof Collection) || !((Collection)_entity).isSearch())) {
                        // A differing dynamic-content descriptor is treated as a bad response and
                        // aborts the refresh.
                        if (desc instanceof DynamicContentDescriptor) {
                            throw createDistributionException(tokenResponse.requestUrl, tokenResponse.response);
                        }
                        Entity existingEntity = _entityFactory.getOrCreateEntity(desc);
                        existingEntity.persist();
                        // The unversioned reference keyed by the old entity id is pointed at the
                        // new entity. One is created only when none exists and the new entity is
                        // unversioned; otherwise a missing reference leaves nothing to update.
                        UnversionedReference<Entity> ref = UnversionedReference.getDao().queryForId(_entity.getEntityId());
                        if (ref == null && !existingEntity.isVersioned()) {
                            ref = _entityFactory.getOrCreateUnversionedReference(_entity.getEntityId(), _entity);
                        }
                        if (ref != null) {
                            ref.setLatest(existingEntity);
                        }
                    } else {
                        // Same entity, or a search collection: the descriptor is applied to the
                        // existing object using this operation's key, and the object is then
                        // saved.
                        _entity.updateWith(_key, this, desc, false);
                        _entity.persist();
                    }
                }
            }
            else {
                throw createDistributionException(tokenResponse.requestUrl, tokenResponse.response);
            }
        } finally {
            if (body != null) {
                body.close();
            }
        }

        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Done: %s", DpsLog.getName(_entity));
        DpsLog.i(DpsLogCategory.CONTENT_UPDATE, "Refresh Done: %s", DpsLog.getName(_entity));
    }

    /**
     * Processes the given descriptor's dependencies
     */
    protected void processDependencies(final EntityDescriptor newDesc) throws Throwable {

    }

    /**
     * Logs an UpdateError client event carrying the HTTP status as text, for example "404", and
     * the response summary, then returns the exception for the caller to throw.
     */
    private DistributionException createDistributionException(String requestUrl, Response response) {
        String errorMessage = "Invalid EDS response: " + response.toString();
        LoggingService.ClientEventPayload clientEventPayload = new LoggingService.ClientEventPayload();
        clientEventPayload.httpStatusCode = Integer.toString(response.code());
        clientEventPayload.message = errorMessage;
        _loggingService.createLogBuilder()
                .setEntityId(_entity.getId())
                .setClientEvent(LoggingService.ClientEvent.UpdateError)
                .setClientEventErrorType(LoggingService.ClientEventErrorType.unexpectedResponse)
                .setPayload(clientEventPayload)
                .send();

        return new DistributionException(
                ViewerExceptionCode.BAD_RESPONSE,
                errorMessage,
                null,
                requestUrl,
                response.code());
    }

    @Override
    public String getThreadDescription() {
        return _entity.toString();
    }

}
