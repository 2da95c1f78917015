/*
 * Declaration descriptor exposing a ClassId, ConstructorLike members, a ClassData container, and
 * two no-result methods, clearCaches and reset.
 */
package descriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ClassDescriptor extends DeclarationDescriptor {

  void clearCaches();

  ClassId getClassId();

  Collection<ConstructorLike> getConstructors();

  void reset();

  ClassData getContainer();
}
