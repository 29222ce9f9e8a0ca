/*
 * Builds the root scope for a Koin instance on construction. A b_2 made from the shared
 * rootQualifier and the given _koin becomes rootScope, and its a value is recorded in scopeKeys.
 */
package app.di;

import e3.h_2;

import scope.lookup.b_2;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates and registers the root scope of a Koin instance.
 */
public final class KoinScopeRegistry {

    /**
     * Static, so every registry's root scope is built with this one qualifier instance.
     */
    public static final g8.a_2 rootQualifier = new g8.a_2();

    public final b_2 rootScope;
    public final HashSet scopeKeys;

    public KoinScopeRegistry(h_2 _koin) {
        y1.b_2.j(_koin, "_koin");
        this.scopeKeys = new HashSet();

        ConcurrentHashMap scopes = new ConcurrentHashMap();
        b_2 newScope = new b_2(rootQualifier, _koin);
        this.rootScope = newScope;
        this.scopeKeys.add(newScope.a);
        scopes.put(newScope.b, newScope);
    }
}
