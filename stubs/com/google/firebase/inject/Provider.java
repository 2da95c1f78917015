// Stand-in for com.google.firebase.inject.Provider (firebase-components, not served by Maven
// Central): a lazily supplied dependency.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
