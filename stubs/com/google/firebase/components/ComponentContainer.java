// Stand-in for com.google.firebase.components.ComponentContainer (firebase-components, not served
// by Maven Central): what a component factory reads its dependencies from. Only the members the
// tree calls.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);

    <T> Provider<T> getProvider(Class<T> anInterface);
}
