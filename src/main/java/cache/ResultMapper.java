/*
 * Names the nullable memoizing function type that CacheFactory.createLoadingMap returns.
 */
package cache;

public interface ResultMapper<P, R> extends kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNullable<P, R> {

}
