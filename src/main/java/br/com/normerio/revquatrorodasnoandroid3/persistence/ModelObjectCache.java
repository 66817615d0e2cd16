/*
 * Implements ORMLite's ObjectCache with one concurrent map per model class, mapping ids to the
 * objects held. A dao registers its class first; until then get returns null and put is ignored,
 * while silentPut registers the class on the fly. Clearing empties the maps but keeps them, so
 * registrations outlive clear and clearAll.
 */
package br.com.normerio.revquatrorodasnoandroid3.persistence;

import com.j256.ormlite.dao.ObjectCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

/**
 * The object cache of every model dao: one live instance per class and id, so a query returns the
 * object the app already holds. Entries are strong references.
 */
public class ModelObjectCache implements ObjectCache {

    /**
     * Both levels are concurrent maps, so lookups need no lock; only the creation of a class map
     * is serialized.
     */
    private final Map<Class<?>, Map<Object, Object>> _classMaps = new ConcurrentHashMap<Class<?>, Map<Object, Object>>();

    @Inject
    public ModelObjectCache() {
    }

    @Override
    public <T> void registerClass(Class<T> clazz) {
        getClassMap(clazz, true);
    }

    @Override
    public <T, ID> T get(Class<T> clazz, ID id) {
        Map<Object, Object> map = getClassMap(clazz, false);
        // A null id or an unregistered class counts as a miss, never an error.
        if (map == null || id == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T value = (T) map.get(id);
        return value;
    }

    @Override
    public <T, ID> void put(Class<T> clazz, ID id, T data) {
        Map<Object, Object> map = getClassMap(clazz, false);
        // A null id or null object is dropped silently, as is any put for a class that no dao
        // registered.
        if (map != null && id != null && data != null) {
            map.put(id, data);
        }
    }

    /**
     * Puts an object whether or not its class was registered by a dao, e.g. a model object right
     * after its post-construction.
     */
    public <T> void silentPut(Class<T> clazz, String id, T data) {
        if (id != null && data != null) {
            getClassMap(clazz, true).put(id, data);
        }
    }

    @Override
    public <T, ID> void remove(Class<T> clazz, ID id) {
        Map<Object, Object> map = getClassMap(clazz, false);
        if (map != null && id != null) {
            map.remove(id);
        }
    }

    @Override
    public <T, ID> T updateId(Class<T> clazz, ID oldId, ID newId) {
        Map<Object, Object> map = getClassMap(clazz, false);
        if (map == null || oldId == null || newId == null) {
            return null;
        }
        // Moves the cached object to its new id. If nothing sat under the old id, nothing is added
        // and null is returned.
        Object value = map.remove(oldId);
        if (value == null) {
            return null;
        }
        map.put(newId, value);
        @SuppressWarnings("unchecked")
        T result = (T) value;
        return result;
    }

    @Override
    public <T> void clear(Class<T> clazz) {
        Map<Object, Object> map = getClassMap(clazz, false);
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void clearAll() {
        for (Map<Object, Object> map : _classMaps.values()) {
            map.clear();
        }
    }

    @Override
    public <T> int size(Class<T> clazz) {
        Map<Object, Object> map = getClassMap(clazz, false);
        return map == null ? 0 : map.size();
    }

    @Override
    public int sizeAll() {
        int size = 0;
        // Sums the entries across classes; for example, 3 articles and 2 layouts give 5.
        for (Map<Object, Object> map : _classMaps.values()) {
            size += map.size();
        }
        return size;
    }

    private Map<Object, Object> getClassMap(Class<?> clazz, boolean create) {
        Map<Object, Object> map = _classMaps.get(clazz);
        if (map == null && create) {
            // Double-checked: the second get inside the lock stops two threads that both missed
            // from each installing a map, which would lose one map's entries.
            synchronized (_classMaps) {
                map = _classMaps.get(clazz);
                if (map == null) {
                    map = new ConcurrentHashMap<Object, Object>();
                    _classMaps.put(clazz, map);
                }
            }
        }
        return map;
    }
}
