/*
 * Resolves a type key to its Java class name and memoizes the result in a shared concurrent map. A
 * null receiver is rejected before lookup, and later calls for the same key skip CoroutineResults
 * entirely.
 */
package classnames;

import java.util.concurrent.ConcurrentHashMap;

import app.support.Intrinsics;

import runtime.CoroutineResults;

import types.TypeKey;

public abstract class TypeNames {
    // Caches the resolved Java class name per type key
    public static final ConcurrentHashMap<TypeKey, String> cache = new ConcurrentHashMap<>();

    public static final String getClassName(TypeKey $this$className) {
        Intrinsics.checkNotNullParameter($this$className, "<this>");
        ConcurrentHashMap<TypeKey, String> concurrentHashMap = cache;
        String computeIfAbsent = (String) concurrentHashMap.get($this$className);
        // The get and put are separate steps, so concurrent first calls for one key can each
        // resolve the name before one is stored.
        if (computeIfAbsent == null) {
            computeIfAbsent = CoroutineResults.toJavaClass($this$className).getName();
            concurrentHashMap.put($this$className, computeIfAbsent);
        }
        return computeIfAbsent;
    }
}
