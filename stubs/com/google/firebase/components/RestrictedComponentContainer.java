// Stand-in for com.google.firebase.components.RestrictedComponentContainer (firebase-components,
// not served by Maven Central; package-private there): the container handed to factories, which
// gives out only declared dependencies. Only the members the tree calls; this one hands out nothing.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;

public final class RestrictedComponentContainer implements ComponentContainer {
    @Override
    public <T> T get(Class<T> anInterface) {
        // Firebase throws DependencyException for an undeclared interface; here every one gives
        // null.
        return null;
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> anInterface) {
        return () -> null;
    }

    public <T> Set<T> setOf(Class<T> anInterface) {
        return Collections.emptySet();
    }
}
