/*
 * A Map backed by a TreeMap ordered by KeyComparator(15), seeded at construction with a value
 * under key 0. get and remove do not match keys exactly. They walk the keys in map order and stop
 * at the first key the query compares greater than or equal to, falling back to the last key. put,
 * putAll, containsKey and the views go straight to the TreeMap. The outcome therefore depends on
 * the comparator's ordering. If it orders keys 10, 5, 0, a query of 7 skips 10 and yields 5's
 * value.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class FloorTreeMap implements Map {

    /**
     * The field initializer for map runs before this body, so the TreeMap already exists here. The
     * seed key is an Integer, so a query whose compareTo cannot take an Integer, such as a String,
     * throws ClassCastException in get and remove.
     */
    public FloorTreeMap(Object obj) {
        put(0, obj);
    }

    public final TreeMap map = new TreeMap(new KeyComparator(15));

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Uses the exact comparator lookup, unlike get. containsKey(7) can be false while get(7)
        // returns a value, and a key mapped to null reports as absent.
        return this.map.get(obj) != null;
    }

    @Override
    public final boolean containsValue(Object obj) {
        return false;
    }

    @Override
    public final Set entrySet() {
        return this.map.entrySet();
    }

    // Returns the value of the first key, in map order, that the given key is not below; else the last one's
    @Override
    public final Object get(Object obj) {
        // Returns null for a non-Comparable query and for an empty map.
        if (!(obj instanceof Comparable)) {
            return null;
        }
        Comparable themObj = (Comparable) obj;
        if (map.isEmpty()) {
            return null;
        }
        Iterator iterator = map.keySet().iterator();
        Object obj2 = iterator.next();
        // The loop never compares the last key; it is the fallback. A map with a single key
        // returns that key's value for any Comparable query.
        while (iterator.hasNext()) {
            if (themObj.compareTo((Comparable)obj2) >= 0) {
                return map.get((Comparable)obj2);
            }
            obj2 = iterator.next();
        }
        return map.get((Comparable)obj2);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Set keySet() {
        return this.map.keySet();
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        // A key that is not Comparable fails this cast with ClassCastException.
        return this.map.put((Comparable) obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        // Entries go straight into the TreeMap, without the cast that put applies.
        this.map.putAll(map);
    }

    /**
     * Picks its key with the same search as get, so remove(7) can delete an entry stored under a
     * different key, such as 5.
     */
    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof Comparable)) {
            return null;
        }
        Comparable themObj = (Comparable) obj;
        if (map.isEmpty()) {
            return null;
        }
        Iterator iterator = map.keySet().iterator();
        Object obj2 = iterator.next();
        while (iterator.hasNext()) {
            if (themObj.compareTo((Comparable)obj2) >= 0) {
                return map.remove((Comparable)obj2);
            }
            obj2 = iterator.next();
        }
        return map.remove((Comparable)obj2);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Collection values() {
        return this.map.values();
    }

}
