package cache;

import cache.a_2;
import cache.b_2;
import cache.h_2;
import cache.j_2;

/** Factory for lazy values, caches and memoizing functions. */
public interface CacheFactory {

    /**
     * The create methods take an initializer (mb.a_2) or a loader (mb.l_2). createComputingValue
     * takes both, and createCache and createMap take neither.
     */
    public <T> ValueSupplier<T> createSupplier(mb.a_2<? extends T> initializer);

    <K, V> b_2<K, V> createCache();

    j_2 createComputingValue(mb.a_2 initializer, mb.l_2 compute);

    <T> j_2<T> createLazyValue(mb.a_2<? extends T> initializer);

    <K, V> h_2<K, V> createLoadingCache(mb.l_2<? super K, ? extends V> loader);

    <K, V> ResultMapper<K, V> createLoadingMap(mb.l_2<? super K, ? extends V> loader);

    j_2 createValue(mb.a_2 initializer);

    <K, V> a_2<K, V> createMap();
}
