/*
 * Single-method interface whose get returns an untyped value.
 */
package app.util3;

public interface Supplier {
     Object get();
}
