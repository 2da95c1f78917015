package descriptors;

import java.util.Collection;

import ad.c_2;

/**
 * Descriptor that can look up constructors and nested classes.
 */
public interface ClassifierDescriptor extends DeclarationDescriptor {

  ClassDescriptor findConstructor(c_2 constructor);

  Collection<ClassDescriptor> getNestedClasses();

  void loadMembers();
}
