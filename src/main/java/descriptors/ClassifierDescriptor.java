/*
 * Declaration descriptor that looks up a ClassDescriptor by FqName, lists nested ClassDescriptors
 * and has a no-result loadMembers.
 */
package descriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ClassifierDescriptor extends DeclarationDescriptor {

  ClassDescriptor findConstructor(FqName constructor);

  Collection<ClassDescriptor> getNestedClasses();

  void loadMembers();
}
