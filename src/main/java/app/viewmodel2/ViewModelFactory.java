/*
 * View model factory that resolves instances from a Koin scope instead of constructing them, using
 * the class key, qualifier and parameter supplier held in args. b ignores its extras and returns
 * a's result, and c hands off to PathUtils.create.
 */
package app.viewmodel2;

import paths.PathUtils;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.l1_2;

import app.support.Intrinsics;

import functional.NoArgFunction;

import qualifiers.LookupQuery;

import menus.PopupMenu2;

import continuations.ContinuationBase;

import scope.lookup.KoinScope;

import types.TypeKey;

public final class ViewModelFactory implements l1_2 {
    public final KoinScope scope;
    public final PopupMenu2 args;

    public ViewModelFactory(KoinScope scope, PopupMenu2 args) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
        this.args = args;
    }

    @Override
    public final h1_2 a(Class modelClass) {
        // The requested modelClass is not used; the result is whatever args.clazz resolves to in
        // the scope.
        TypeKey typeKey = (TypeKey) args.clazz;
        LookupQuery lookupQuery = (LookupQuery) args.qualifier;
        return (h1_2) scope.resolve((NoArgFunction) args.parameters, typeKey, lookupQuery);
    }

    @Override
    public final h1_2 b(Class modelClass, ContinuationBase extras) {
        return a(modelClass);
    }

    @Override
    public final h1_2 c(TypeKey modelClass, ContinuationBase extras) {
        return PathUtils.create(this, modelClass, extras);
    }
}
