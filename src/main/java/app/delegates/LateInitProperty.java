package app.delegates;

import android.support.v4.media.StringBuilders;

import util.Checks;

import reflect.KProperty;

public final class LateInitProperty<T> {

    public T value;

    /**
     * Throws IllegalStateException, naming the property, while value is still null.
     */
    public final T getValue(Object thisRef, KProperty<?> property) {
        Checks.checkParameterIsNotNull(property, "property");
        T t = this.value;
        if (t == null) {
            throw new IllegalStateException(StringBuilders.of("Property ").append(property.getName()).append(" should be initialized before get.").toString());
        }
        return t;
    }

    public final void setValue(KProperty property, Object value) {
        Checks.checkParameterIsNotNull(property, "property");
        Checks.checkParameterIsNotNull(value, "value");
        // The cast is unchecked, so a value of the wrong type only fails later where T is used.
        this.value = (T) value;
    }

}
