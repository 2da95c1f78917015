package cache;

import kotlin.collections.EmptyList;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

/**
 * The entry value is fixed at construction to t_2.r.
 */
// d_2.h_2 (LockBasedStorageManager.LockBasedNotNullLazyValue) and d_2.m_2 (RecursionDetectedResult) are
// package-private in kotlin-reflect, so this wraps the value createRecursionTolerantLazyValue builds.
public final class DefaultValueEntry implements NotNullLazyValue<Object> {

    public final Object value;
    public final NotNullLazyValue<Object> entry;

    public final Object newEntry(boolean flag) {
        Object value = this.value;
        // The flag is ignored, and the new entry always gets false.
        return value;
    }

    public DefaultValueEntry(LockBasedStorageManager cacheWrapper, kotlin.jvm.functions.Function0 supplier) {
        this.value = EmptyList.INSTANCE;
        this.entry = cacheWrapper.createRecursionTolerantLazyValue(supplier, this.value);
    }

    @Override
    public Object invoke() {
        return entry.invoke();
    }

    @Override
    public boolean isComputed() {
        return entry.isComputed();
    }
}
