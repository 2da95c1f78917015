package callback;

import android.support.v4.media.c_2;

import bb.o;

import mb.l_2;

import app.util2.p0_2;

import nb.e_2;

/**
 * Holds an optional onClose callback.
 */
public final class CloseCallbacks<T> {

    /**
     * Always null, because both constructors leave it unset. So toString shows "null", equals
     * compares null with null, and hashCode returns 0.
     */
    public final l_2<T, o> onClose = null;

    @Override
    public final String toString() {
        StringBuilder sb = c_2.a("Callbacks(onClose=");
        sb.append(onClose);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloseCallbacks)) {
            return false;
        }

        boolean result;
        // Null-aware comparison of the callbacks, so any two instances are equal while the field
        // stays null.
        result = p0_2.c(this.onClose, ((CloseCallbacks) other).onClose) ? true : false;
        return result;
    }

    @Override
    public final int hashCode() {
        l_2<T, o> onClose = this.onClose;
        int result = 0;
        if (onClose != null) {
            result = onClose.hashCode();
        }
        return result;
    }

    /**
     * Every argument is ignored, and the onClose passed in is not stored.
     */
    public CloseCallbacks(l_2 onClose, int i, e_2 marker) {
    }

    public CloseCallbacks() {
    }

}
