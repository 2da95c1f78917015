/*
 * Classifier whose getVisibility returns an FqName, with resetCache and a setScope that takes a
 * Kotlin Function1.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.jvm.functions.Function1;

public interface MutableDescriptor
    extends ClassifierDescriptor, DeclarationDescriptor {

  void resetCache();

  FqName getVisibility();

  void setScope(Function1 constructor);
}
