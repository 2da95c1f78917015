/*
 * Names the nullable lazy value type that CacheFactory.createSupplier returns.
 */
package cache;

public interface ValueSupplier<T> extends kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue<T> {

}
