/*
 * Holds a delegated property value that must be written before it is read.
 */
package app.delegates;


import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class LateInitProperty<T> {

    public T value;

    public final T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        T t = this.value;
        // A null field means "not yet set", so reading then throws IllegalStateException naming
        // the property.
        if (t == null) {
            throw new IllegalStateException(new StringBuilder("Property ").append(property.getName()).append(" should be initialized before get.").toString());
        }
        return t;
    }

    public final void setValue(KProperty property, Object value) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        // A null value is rejected here, so writes through this method never put the field back to
        // null.
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.value = (T) value;
    }

}
