package descriptors;

import ad.f_2;

/**
 * Parameter descriptor with name, default type and vararg flag.
 */
public interface ValueParameterDescriptor
    extends ClassifierDescriptor {

  f_2 getName();

  BaseDescriptor getDefaultType();

  boolean isVararg();
}
