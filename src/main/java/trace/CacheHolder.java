/*
 * One shared IndexedCallback built with 15, the same argument each TraceNode uses for its own
 * cache.
 */
package trace;

import common.IndexedCallback;

public abstract class CacheHolder {
    public static final IndexedCallback CACHE = new IndexedCallback(15);
}
