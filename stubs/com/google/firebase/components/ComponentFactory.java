// Stand-in for com.google.firebase.components.ComponentFactory (firebase-components, not served
// by Maven Central): builds a component's instance from its container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
