/*
 * Declares factory methods that turn Kotlin Function0 initializers and Function1 loaders into lazy
 * values, caches and memoizing functions, in both nullable and not-null kinds.
 */
package cache;

import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues;
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNotNullValues;
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

/** Factory for lazy values, caches and memoizing functions. */
public interface CacheFactory {

    /**
     * Returns a ValueSupplier, which is a nullable lazy value, so unlike createLazyValue its
     * result may be null.
     */
    public <T> ValueSupplier<T> createSupplier(kotlin.jvm.functions.Function0<? extends T> initializer);

    <K, V> CacheWithNotNullValues<K, V> createCache();

    /**
     * This uses raw types, so the result's value type is not checked against the initializer or
     * compute function.
     */
    NotNullLazyValue createComputingValue(kotlin.jvm.functions.Function0 initializer, kotlin.jvm.functions.Function1 compute);

    <T> NotNullLazyValue<T> createLazyValue(kotlin.jvm.functions.Function0<? extends T> initializer);

    <K, V> MemoizedFunctionToNotNull<K, V> createLoadingCache(kotlin.jvm.functions.Function1<? super K, ? extends V> loader);

    <K, V> ResultMapper<K, V> createLoadingMap(kotlin.jvm.functions.Function1<? super K, ? extends V> loader);

    NotNullLazyValue createValue(kotlin.jvm.functions.Function0 initializer);

    <K, V> CacheWithNullableValues<K, V> createMap();
}
