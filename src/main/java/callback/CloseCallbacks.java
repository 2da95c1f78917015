/*
 * Value holder for an optional onClose callback whose equals, hashCode and toString are all based
 * on that one field.
 */
package callback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds an optional onClose callback.
 */
public final class CloseCallbacks<T> {

    public final Function1<T, Unit> onClose = null;

    @Override
    public final String toString() {
        // Produces text such as Callbacks(onClose=null), because StringBuilder appends a null
        // reference as the word null.
        StringBuilder sb = new StringBuilder("Callbacks(onClose=");
        sb.append(onClose);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this check admits only CloseCallbacks instances, which keeps
        // equals symmetric.
        if (!(other instanceof CloseCallbacks)) {
            return false;
        }

        boolean result;
        // Intrinsics.areEqual is null-safe, so two instances with null callbacks compare equal.
        result = Intrinsics.areEqual(this.onClose, ((CloseCallbacks) other).onClose) ? true : false;
        return result;
    }

    @Override
    public final int hashCode() {
        Function1<T, Unit> onClose = this.onClose;
        int result = 0;
        // A null callback hashes to 0, which is consistent with equals treating two nulls as
        // equal.
        if (onClose != null) {
            result = onClose.hashCode();
        }
        return result;
    }

    public CloseCallbacks(Function1 onClose, int i, DefaultConstructorMarker marker) {
    }

    public CloseCallbacks() {
    }

}
