package descriptors;

import java.util.Collection;

import ad.c_2;
import ad.f_2;

/**
 * Aggregates class scope, property and parameter views; exposes modifiers, members, companion,
 * enum entries and sealed subclasses.
 */
public interface ClassData extends ClassScope, PropertyDescriptor, ParameterOwner {

  boolean isActual();

  boolean isExpect();

  Collection<f_2> getNames();

  Collection<FunctionLike> getProperties();

  boolean isData();

  c_2 getFqName();

  Collection<FunctionLike> getFunctions();

  boolean isOpen();

  /**
   * Paired with complete; their ordering is not enforced by this interface.
   */
  void initialize();

  ClassData getCompanion();

  Collection<ConstructorDescriptor> getEnumEntries();

  Collection<FunctionDescriptorFull> getTypeAliases();

  void complete();

  boolean isInner();
  Collection<PropertyLike> getSealedSubclasses();

  Collection<ReceiverDescriptor> getNestedClassifiers();
}
