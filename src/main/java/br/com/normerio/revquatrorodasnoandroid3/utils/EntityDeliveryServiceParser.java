/*
 * Parses delivery-service JSON in two stages. read and readValue turn the stream into plain maps,
 * lists and scalars, and the private builders then map those onto descriptor objects. toDescriptor
 * picks the descriptor class from entityType and fills the shared fields. It uses toElements for
 * element pages and toLink for links, and toLink calls back into toDescriptor for card templates.
 * Every shape or type mismatch becomes an EntityDeliveryServiceParserException, so callers handle
 * one checked exception. A separate helper converts a descriptor's edge auth token expiry to local
 * time.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import br.com.normerio.revquatrorodasnoandroid3.model.vo.CardTemplateDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicBannerDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicContentDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.LayoutDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.LinkDescriptor;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reads the delivery service's entity JSON into descriptors. An entity is an object with
 * "entityType", "entityName", "entityId", "version" and "_links" (relation to an object with
 * "href" and other fields; "self" is the entity's own href). A collection adds "isSearch",
 * "searchKeyword", "readingPosition", "openTo", "elements" (a page: "totalNumberOfItems", "next",
 * "items", each an entity) and "contentVisibility" ("contentVisibilityMap"). A dynamic content adds
 * "isFitToScreen" and "format". A "cardTemplates" link lists card template entities.
 */
public class EntityDeliveryServiceParser {

    /**
     * read uses this factory, so field injection must finish before any parse call.
     */
    @Inject
    JsonFactory _jsonFactory;

    @Inject
    public EntityDeliveryServiceParser() {
    }

    /**
     * Only a "dynamicBanner" entity passes this check; an "article" yields a plain
     * DynamicContentDescriptor and is rejected.
     */
    public DynamicBannerDescriptor parseDynamicBanner(InputStream json) throws EntityDeliveryServiceParserException {
        return parse(json, DynamicBannerDescriptor.class);
    }

    /**
     * Reads one entity, which must be of the expected descriptor type.
     */
    public <D extends EntityDescriptor> D parse(InputStream json, Class<D> expected) throws EntityDeliveryServiceParserException {
        // toDescriptor either throws or returns a descriptor, so desc is never null here.
        EntityDescriptor desc = toDescriptor(asMap(read(json)), null);
        // isInstance accepts subclasses; asking for DynamicContentDescriptor, for example, also
        // accepts a banner.
        if (!expected.isInstance(desc)) {
            throw new EntityDeliveryServiceParserException("Expected a " + expected.getSimpleName() + ", got entity type " + desc.entityType);
        }
        return expected.cast(desc);
    }

    /**
     * Reads a page of a collection's elements.
     */
    public CollectionDescriptor.Elements parseElementsPage(InputStream json) throws EntityDeliveryServiceParserException {
        // The document's top level must be the page object itself, holding totalNumberOfItems,
        // next and items.
        return toElements(asMap(read(json)));
    }

    /**
     * Turns the expiry the service sent (seconds since the epoch on its clock) into the local time
     * in milliseconds, with the duration measured against the response's Date header (0 when there
     * is none: the request time stands in).
     */
    public void convertEdgeAuthTokenExpirationToTimestampAndDuration(EntityDescriptor desc, long requestTimestampMillis,
                                                                     long dateHeaderMillis) {
        if (desc.edgeAuthTokenExpiration == null) {
            return;
        }
        // Example: an expiry of 1,000,060 seconds against a Date header of 1,000,000,000 ms gives
        // 1,000,060,000 - 1,000,000,000 = 60,000 ms.
        long serviceNow = dateHeaderMillis > 0 ? dateHeaderMillis : requestTimestampMillis;
        // A token that has already expired by the service's clock gets a duration of 0 rather than
        // a negative one.
        long duration = Math.max(0, desc.edgeAuthTokenExpiration * 1000L - serviceNow);
        desc.edgeAuthTokenDuration = duration;
        // The expiry is re-based on the local request time, so service clock skew drops out; with
        // a 60,000 ms duration it becomes requestTimestampMillis + 60,000. The field changes from
        // seconds to milliseconds, so calling this twice on one descriptor gives a wrong result.
        desc.edgeAuthTokenExpiration = requestTimestampMillis + duration;
    }

    private EntityDescriptor toDescriptor(Map<String, Object> json, String defaultType) throws EntityDeliveryServiceParserException {
        String type = json.containsKey("entityType") ? string(json, "entityType") : defaultType;
        // Matching ignores case under a fixed locale, so "DynamicBanner" selects the banner
        // branch, while entityType keeps the original spelling. A missing type with no default
        // becomes "" and ends in the unknown-type exception.
        String kind = type == null ? "" : type.toLowerCase(Locale.US);
        EntityDescriptor desc;
        if (kind.equals("collection")) {
            CollectionDescriptor cd = new CollectionDescriptor();
            // Only a JSON true counts; a missing value, null, or the string "true" all give false.
            cd.isSearch = Boolean.TRUE.equals(json.get("isSearch"));
            cd.searchKeyword = string(json, "searchKeyword");
            cd.readingPosition = string(json, "readingPosition");
            cd.openTo = string(json, "openTo");
            if (json.get("elements") != null) {
                cd.elements = toElements(asMap(json.get("elements")));
            }
            if (json.get("contentVisibility") != null) {
                cd.contentVisibilityResponse = new CollectionDescriptor.ContentVisibilityResponse();
                // A contentVisibility object without a map still leaves an empty response object
                // in place, and its contentVisibilityMap field is not set.
                Object map = asMap(json.get("contentVisibility")).get("contentVisibilityMap");
                if (map != null) {
                    Map<String, Boolean> visibility = new HashMap<String, Boolean>();
                    for (Map.Entry<String, Object> entry : asMap(map).entrySet()) {
                        // Each visibility value is true only for a JSON true; anything else,
                        // including null, is stored as false.
                        visibility.put(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
                    }
                    cd.contentVisibilityResponse.contentVisibilityMap = visibility;
                }
            }
            desc = cd;
        } else if (kind.equals("article") || kind.equals("dynamicbanner")) {
            // Both kinds share the dynamic-content fields, and the banner is the subtype, so one
            // block fills either.
            DynamicContentDescriptor dcd = kind.equals("article") ? new DynamicContentDescriptor() : new DynamicBannerDescriptor();
            dcd.isFitToScreen = Boolean.TRUE.equals(json.get("isFitToScreen"));
            dcd.format = string(json, "format");
            desc = dcd;
        } else if (kind.equals("layout")) {
            desc = new LayoutDescriptor();
        } else if (kind.equals("cardtemplate")) {
            desc = new CardTemplateDescriptor();
        } else if (kind.equals("publication") || kind.equals("sharedresource")) {
            desc = new EntityDescriptor();
        } else {
            // Any other type, such as "image", aborts the whole parse; within a page, one unknown
            // item fails the entire page.
            throw new EntityDeliveryServiceParserException("Unknown entity type " + type);
        }
        desc.entityType = type;
        desc.entityName = string(json, "entityName");
        desc.entityId = string(json, "entityId");
        if (desc.entityId == null) {
            // The id is required for every type, but the name and version may stay null.
            throw new EntityDeliveryServiceParserException("A " + type + " entity without an entityId");
        }
        desc.version = string(json, "version");
        // Links are filled before selfHref is read, because getLinkHref looks the self link up in
        // desc.links.
        if (json.get("_links") != null) {
            for (Map.Entry<String, Object> entry : asMap(json.get("_links")).entrySet()) {
                desc.links.put(entry.getKey(), toLink(asMap(entry.getValue())));
            }
        }
        desc.selfHref = desc.getLinkHref("self");
        return desc;
    }

    private LinkDescriptor toLink(Map<String, Object> json) throws EntityDeliveryServiceParserException {
        LinkDescriptor link = new LinkDescriptor();
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            if (entry.getKey().equals("href")) {
                // string throws when href is present but not a string, for example a number.
                link.href = string(json, "href");
            } else if (entry.getKey().equals("cardTemplates")) {
                List<CardTemplateDescriptor> templates = new ArrayList<CardTemplateDescriptor>();
                for (Object item : asList(entry.getValue())) {
                    // Templates without their own entityType default to "cardTemplate". One that
                    // names another type, such as "collection", fails the instanceof check and
                    // throws.
                    EntityDescriptor template = toDescriptor(asMap(item), "cardTemplate");
                    if (!(template instanceof CardTemplateDescriptor)) {
                        throw new EntityDeliveryServiceParserException("A card template list holds a " + template.entityType);
                    }
                    templates.add((CardTemplateDescriptor) template);
                }
                link.otherData.put("cardTemplates", templates);
            } else {
                // Other fields are kept as parsed, so their values may be maps, lists, numbers,
                // booleans or null.
                link.otherData.put(entry.getKey(), entry.getValue());
            }
        }
        return link;
    }

    private CollectionDescriptor.Elements toElements(Map<String, Object> json) throws EntityDeliveryServiceParserException {
        CollectionDescriptor.Elements elements = new CollectionDescriptor.Elements();
        Object total = json.get("totalNumberOfItems");
        // A total that is missing or not a number leaves null. A fractional number is truncated,
        // so 12.7 becomes 12.
        elements.totalNumberOfItems = total instanceof Number ? ((Number) total).intValue() : null;
        elements.nextHref = string(json, "next");
        if (json.get("items") != null) {
            for (Object item : asList(json.get("items"))) {
                // Items get no default type, so each one must carry its own entityType.
                elements.items.add(toDescriptor(asMap(item), null));
            }
        }
        return elements;
    }

    private static String string(Map<String, Object> json, String name) throws EntityDeliveryServiceParserException {
        Object value = json.get(name);
        // A missing key or a JSON null returns null; any other non-string, such as "version": 3,
        // throws.
        if (value != null && !(value instanceof String)) {
            throw new EntityDeliveryServiceParserException("\"" + name + "\" is not a string");
        }
        return (String) value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) throws EntityDeliveryServiceParserException {
        // Null also fails this check, so a JSON null where an object is expected throws rather
        // than returning null.
        if (!(value instanceof Map)) {
            throw new EntityDeliveryServiceParserException("Expected a JSON object, got " + value);
        }
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value) throws EntityDeliveryServiceParserException {
        if (!(value instanceof List)) {
            throw new EntityDeliveryServiceParserException("Expected a JSON array, got " + value);
        }
        return (List<Object>) value;
    }

    /**
     * The whole document as maps, lists, strings, numbers, booleans and nulls.
     */
    private Object read(InputStream json) throws EntityDeliveryServiceParserException {
        try (JsonParser parser = _jsonFactory.createParser(json)) {
            // A stream with no tokens at all throws here. Only the first value is read, so
            // anything after it is ignored.
            if (parser.nextToken() == null) {
                throw new EntityDeliveryServiceParserException("Empty JSON document");
            }
            return readValue(parser);
        } catch (IOException e) {
            throw new EntityDeliveryServiceParserException("Unreadable JSON", e);
        }
    }

    private static Object readValue(JsonParser parser) throws IOException {
        JsonToken token = parser.currentToken();
        switch (token) {
            case START_OBJECT:
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                // The loop ends at the first token that is not a field name, which is END_OBJECT.
                // Each nextToken moves onto the value so that readValue starts on it. A repeated
                // key keeps its first position in the map but takes the later value.
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    String name = parser.currentName();
                    parser.nextToken();
                    map.put(name, readValue(parser));
                }
                return map;
            case START_ARRAY:
                List<Object> list = new ArrayList<Object>();
                // Each pass starts readValue on the element's first token; nested containers
                // consume their own closing token before returning.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(readValue(parser));
                }
                return list;
            case VALUE_STRING:
                return parser.getText();
            case VALUE_NUMBER_INT:
            case VALUE_NUMBER_FLOAT:
                // Jackson returns the smallest fitting type, such as Integer, Long, BigInteger or
                // Double, so callers test against Number.
                return parser.getNumberValue();
            case VALUE_TRUE:
                return Boolean.TRUE;
            case VALUE_FALSE:
                return Boolean.FALSE;
            case VALUE_NULL:
                return null;
            default:
                // Being an IOException, this reaches read and is wrapped there as an
                // unreadable-JSON failure.
                throw new IOException("Unexpected " + token + " in JSON");
        }
    }
}
