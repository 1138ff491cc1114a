/*
 * Tracks objects shared with the host under numeric ids, and keeps four maps in step. Lookup goes
 * by identity, so two equal but distinct objects get separate entries. The id and reference maps
 * hold weak references; strongInstances keeps each object reachable. detach removes an id from the
 * first three maps only.
 */
package webview;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.IdentityHashMap;

import checks.Checks;

/**
 * Instances shared with the host, each under a numeric id.
 */
public final class InstanceRegistry {
    public final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();
    public final HashMap<Long, WeakReference<Object>> instances = new HashMap<>();
    /**
     * WeakReference does not override equals, so this map is keyed by reference identity, and only
     * the object created in addInstance finds the entry.
     */
    public final HashMap<WeakReference<Object>, Long> references = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    public boolean closed;

    public void addInstance(Object instance, Long identifier) {
        WeakReference<Object> reference = new WeakReference<>(instance);
        this.identifiers.put(instance, identifier);
        this.instances.put(identifier, reference);
        this.references.put(reference, identifier);
        this.strongInstances.put(identifier, instance);
    }

    // The strong reference stays until the caller drops it.
    public Object detach(Long identifier) {
        WeakReference<Object> reference = this.instances.remove(identifier);
        if (reference == null) {
            // An unknown or already detached id returns null and changes nothing.
            return null;
        }
        this.references.remove(reference);
        Object instance = reference.get();
        this.identifiers.remove(instance);
        return instance;
    }

    public void ensureOpen() {
        // Once closed is set, this throws IllegalStateException.
        Checks.checkState(!this.closed);
    }
}
