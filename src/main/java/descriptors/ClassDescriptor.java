package descriptors;

import java.util.Collection;

import ad.b_2;

/**
 * Class-level descriptor with id, constructors, container and cache reset.
 */
public interface ClassDescriptor extends DeclarationDescriptor {

  void clearCaches();

  b_2 getClassId();

  Collection<ConstructorLike> getConstructors();

  void reset();

  ClassData getContainer();
}
