/*
 * A SourceElement that also exposes a JavaElement through getLock.
 */
package lock;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface LockProvider extends SourceElement {

    JavaElement getLock();
}
