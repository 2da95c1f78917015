/*
 * Combines ClassScope, PropertyDescriptor and ParameterOwner with flag queries, an FqName, member
 * collections and two no-argument methods, initialize and complete. The signatures fix the element
 * types: getEnumEntries yields ConstructorDescriptor, getTypeAliases yields
 * FunctionDescriptorFull, and getNestedClassifiers yields ReceiverDescriptor.
 */
package descriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassData extends ClassScope, PropertyDescriptor, ParameterOwner {

  boolean isActual();

  boolean isExpect();

  Collection<Name> getNames();

  Collection<FunctionLike> getProperties();

  boolean isData();

  FqName getFqName();

  Collection<FunctionLike> getFunctions();

  boolean isOpen();

  void initialize();

  ClassData getCompanion();

  Collection<ConstructorDescriptor> getEnumEntries();

  Collection<FunctionDescriptorFull> getTypeAliases();

  void complete();

  boolean isInner();
  Collection<PropertyLike> getSealedSubclasses();

  Collection<ReceiverDescriptor> getNestedClassifiers();
}
