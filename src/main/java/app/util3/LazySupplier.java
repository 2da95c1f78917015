/*
 * Provider that forwards get to a delegate assigned later through the public field, throwing
 * IllegalStateException while that field is null.
 */
package app.util3;

public final class LazySupplier implements javax.inject.Provider {

    public javax.inject.Provider delegate;

    @Override
    public final Object get()
    {
        javax.inject.Provider d = delegate;
        if (d == null) {
            throw new IllegalStateException();
        }

        return d.get();
    }
}
