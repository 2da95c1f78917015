/*
 * Base for delegated properties that run a hook before each write.
 */
package app.delegates;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public abstract class ObservableProperty<V> {

    public V value;

    public ObservableProperty(V initialValue) {
        this.value = initialValue;
    }

    /**
     * The default hook only checks the property; subclasses override it to react to writes.
     */
    public void onChange(KProperty property) {
        Intrinsics.checkParameterIsNotNull(property, "property");
    }

    public final V getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        return this.value;
    }

    public final void setValue(KProperty property, Object value) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        // The hook runs before the assignment, so it still sees the old value in the field; null
        // values are accepted.
        onChange(property);
        this.value = (V) value;
    }

}
